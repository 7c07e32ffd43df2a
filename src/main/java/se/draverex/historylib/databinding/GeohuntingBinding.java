/*
 * Maps the geohunting layout onto ten typed, final fields under a RelativeLayout root: three
 * images, a button area, reward and map buttons, title and info texts, and a scroll view. inflate
 * builds the tree without attaching it directly and passes it to bind. bind walks the ids in a
 * fixed order and stops at the first one with no matching view, so a layout missing several views
 * reveals them one at a time. A successful bind captures each reference once, so a child replaced
 * in the tree afterwards still appears here as the old object.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class GeohuntingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * This is a FrameLayout, so it can hold child views; bind only checks that it exists, not what
   * it contains.
   */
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

  private GeohuntingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeohuntingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeohuntingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.geohunting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeohuntingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // Ids are snake_case, for example button_area_geohunting for the field buttonAreaGeohunting,
      // while scrollView below uses one name for both. Search the layout by the id, not by the
      // field name.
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

      // All ten lookups have succeeded here. The cast requires a RelativeLayout root, so binding a
      // tree with another root type throws ClassCastException at this point.
      return new GeohuntingBinding((RelativeLayout) rootView, background, buttonAreaGeohunting,
          collectRewardButton, geohuntingImage, geohuntingInfo, geohuntingRewardArrow,
          geohuntingTitle1, geohuntingTitle2, mapButton, scrollView);
    }
    // id holds the last id tried, which is the one findViewById could not find. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
