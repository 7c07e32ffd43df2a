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

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Views of the geohunting_dual layout. Fields and ids match GeohuntingBinding, and only the root
 * type differs, here a LinearLayout.
 */
public final class GeohuntingDualBinding implements d40 {
  @z3
  private final LinearLayout rootView;

  @z3
  public final ImageView background;

  @z3
  public final FrameLayout buttonAreaGeohunting;

  @z3
  public final Button collectRewardButton;

  @z3
  public final ImageView geohuntingImage;

  @z3
  public final TextView geohuntingInfo;

  @z3
  public final ImageView geohuntingRewardArrow;

  @z3
  public final TextView geohuntingTitle1;

  @z3
  public final TextView geohuntingTitle2;

  @z3
  public final Button mapButton;

  @z3
  public final ScrollView scrollView;

  private GeohuntingDualBinding(@z3 LinearLayout rootView, @z3 ImageView background,
      @z3 FrameLayout buttonAreaGeohunting, @z3 Button collectRewardButton,
      @z3 ImageView geohuntingImage, @z3 TextView geohuntingInfo,
      @z3 ImageView geohuntingRewardArrow, @z3 TextView geohuntingTitle1,
      @z3 TextView geohuntingTitle2, @z3 Button mapButton, @z3 ScrollView scrollView) {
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
  @z3
  public LinearLayout getRoot() {
    return rootView;
  }

  @z3
  public static GeohuntingDualBinding inflate(@z3 LayoutInflater inflater) {
    // Detached inflate, so the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  @z3
  public static GeohuntingDualBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so inflate returns the layout root, not the parent. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.geohunting_dual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static GeohuntingDualBinding bind(@z3 View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so each id must be unique in the
      // layout or only one of the duplicates gets bound.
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

      // The order of the lookups decides which id the exception names when several are missing.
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

      // Casting the root to LinearLayout throws ClassCastException for any other root type, such
      // as the RelativeLayout that GeohuntingBinding expects.
      return new GeohuntingDualBinding((LinearLayout) rootView, background, buttonAreaGeohunting,
          collectRewardButton, geohuntingImage, geohuntingInfo, geohuntingRewardArrow,
          geohuntingTitle1, geohuntingTitle2, mapButton, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
