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

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Views of the geohunting layout. GeohuntingDualBinding looks up the same ten ids but expects a
 * LinearLayout root, so each binding works only with its own layout.
 */
public final class GeohuntingBinding implements d40 {
  @z3
  private final RelativeLayout rootView;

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

  private GeohuntingBinding(@z3 RelativeLayout rootView, @z3 ImageView background,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @z3
  public static GeohuntingBinding inflate(@z3 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @z3
  public static GeohuntingBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while attaching stays a
    // separate step. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.geohunting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static GeohuntingBinding bind(@z3 View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing id, which is the one named in the
      // exception. A view found with the wrong type throws ClassCastException instead.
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

      // Unlike the other ids, scrollView is camel case in the layout.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
      // succeeded.
      return new GeohuntingBinding((RelativeLayout) rootView, background, buttonAreaGeohunting,
          collectRewardButton, geohuntingImage, geohuntingInfo, geohuntingRewardArrow,
          geohuntingTitle1, geohuntingTitle2, mapButton, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
