/*
 * Binds the geohunting_dual layout, which has the same ten child ids and view types as
 * GeohuntingBinding, to typed final fields under a LinearLayout root instead of a RelativeLayout.
 * Code that uses only the child fields can treat the two bindings alike, but getRoot returns a
 * different type, so their roots cannot be handled as one type. inflate creates the detached tree
 * and defers to bind. bind checks ids in a fixed order and returns only when all ten views exist.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class GeohuntingDualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout buttonAreaGeohunting;

  @NonNull
  public final Button collectRewardButton;

  @NonNull
  public final ImageView geohuntingImage;

  @NonNull
  public final TextView geohuntingInfo;

  @NonNull
  public final ImageView geohuntingRewardArrow;

  @NonNull
  public final TextView geohuntingTitle1;

  @NonNull
  public final TextView geohuntingTitle2;

  @NonNull
  public final Button mapButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private GeohuntingDualBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull FrameLayout buttonAreaGeohunting, @NonNull Button collectRewardButton,
      @NonNull ImageView geohuntingImage, @NonNull TextView geohuntingInfo,
      @NonNull ImageView geohuntingRewardArrow, @NonNull TextView geohuntingTitle1,
      @NonNull TextView geohuntingTitle2, @NonNull Button mapButton, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.background = background;
    this.buttonAreaGeohunting = buttonAreaGeohunting;
    this.collectRewardButton = collectRewardButton;
    this.geohuntingImage = geohuntingImage;
    this.geohuntingInfo = geohuntingInfo;
    this.geohuntingRewardArrow = geohuntingRewardArrow;
    this.geohuntingTitle1 = geohuntingTitle1;
    this.geohuntingTitle2 = geohuntingTitle2;
    this.mapButton = mapButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeohuntingDualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeohuntingDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params for the LinearLayout root; attachment itself
    // is left to the check below.
    View root = inflater.inflate(R.layout.geohunting_dual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ten ids. findViewById also matches rootView itself,
   * so a root that carries one of these ids is returned for that lookup and must then pass that
   * lookup's cast.
   */
  @NonNull
  public static GeohuntingDualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break leaves this block, skips the return and lands on the exception below. Control never
    // simply falls out of the block, because its last statement is a return.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_area_geohunting;
      FrameLayout buttonAreaGeohunting = (FrameLayout) rootView.findViewById(id);
      if (buttonAreaGeohunting == null) {
        break missingId;
      }

      id = R.id.collect_reward_button;
      Button collectRewardButton = (Button) rootView.findViewById(id);
      if (collectRewardButton == null) {
        break missingId;
      }

      id = R.id.geohunting_image;
      ImageView geohuntingImage = (ImageView) rootView.findViewById(id);
      if (geohuntingImage == null) {
        break missingId;
      }

      id = R.id.geohunting_info;
      TextView geohuntingInfo = (TextView) rootView.findViewById(id);
      if (geohuntingInfo == null) {
        break missingId;
      }

      id = R.id.geohunting_reward_arrow;
      ImageView geohuntingRewardArrow = (ImageView) rootView.findViewById(id);
      if (geohuntingRewardArrow == null) {
        break missingId;
      }

      id = R.id.geohunting_title_1;
      TextView geohuntingTitle1 = (TextView) rootView.findViewById(id);
      if (geohuntingTitle1 == null) {
        break missingId;
      }

      id = R.id.geohunting_title_2;
      TextView geohuntingTitle2 = (TextView) rootView.findViewById(id);
      if (geohuntingTitle2 == null) {
        break missingId;
      }

      id = R.id.map_button;
      Button mapButton = (Button) rootView.findViewById(id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. A tree whose children all match but whose root is
      // another ViewGroup fails here with ClassCastException.
      return new GeohuntingDualBinding((LinearLayout) rootView, background, buttonAreaGeohunting,
          collectRewardButton, geohuntingImage, geohuntingInfo, geohuntingRewardArrow,
          geohuntingTitle1, geohuntingTitle2, mapButton, scrollView);
    }
    // Only the first missing id is reported. For example, if geohunting_info and map_button are
    // both absent, the message names geohunting_info, because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
