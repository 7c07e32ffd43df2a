package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.R;

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Views of the intro_view layout. Both videoLayout and nonVideoLayout are required, so the layout
 * must contain both.
 */
public final class IntroViewBinding implements d40 {
  @z3
  private final RelativeLayout rootView;

  @z3
  public final ImageView background;

  @z3
  public final WebView introWeb;

  @z3
  public final RelativeLayout nonVideoLayout;

  @z3
  public final FloatingActionButton startTourButton;

  @z3
  public final RelativeLayout videoLayout;

  private IntroViewBinding(@z3 RelativeLayout rootView, @z3 ImageView background,
      @z3 WebView introWeb, @z3 RelativeLayout nonVideoLayout,
      @z3 FloatingActionButton startTourButton, @z3 RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.background = background;
    this.introWeb = introWeb;
    this.nonVideoLayout = nonVideoLayout;
    this.startTourButton = startTourButton;
    this.videoLayout = videoLayout;
  }

  @Override
  @z3
  public RelativeLayout getRoot() {
    return rootView;
  }

  @z3
  public static IntroViewBinding inflate(@z3 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @z3
  public static IntroViewBinding inflate(@z3 LayoutInflater inflater,
      @a4 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, reaches bind. addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.intro_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static IntroViewBinding bind(@z3 View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.intro_web;
      WebView introWeb = (WebView) rootView.findViewById(id);
      if (introWeb == null) {
        break missingId;
      }

      // nonVideoLayout and videoLayout keep camel-case ids, unlike the snake-case ids around them.
      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = (RelativeLayout) rootView.findViewById(id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.start_tour_button;
      // A view with this id that is not a FloatingActionButton throws ClassCastException here, not
      // the missing-view exception.
      FloatingActionButton startTourButton = (FloatingActionButton) rootView.findViewById(id);
      if (startTourButton == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = (RelativeLayout) rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new IntroViewBinding((RelativeLayout) rootView, background, introWeb, nonVideoLayout,
          startTourButton, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
