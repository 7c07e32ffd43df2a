/*
 * Binds the intro_view layout to typed final fields beneath a RelativeLayout root: a background
 * image, an intro WebView, a start-tour FloatingActionButton, and two RelativeLayouts, videoLayout
 * and nonVideoLayout. inflate builds the detached tree and passes it to bind. bind finds every
 * child by id once and builds the binding only when all five exist.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class IntroViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final WebView introWeb;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final FloatingActionButton startTourButton;

  @NonNull
  public final RelativeLayout videoLayout;

  private IntroViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull WebView introWeb, @NonNull RelativeLayout nonVideoLayout,
      @NonNull FloatingActionButton startTourButton, @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.background = background;
    this.introWeb = introWeb;
    this.nonVideoLayout = nonVideoLayout;
    this.startTourButton = startTourButton;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not reach the inflater; the view is added to parent below, so passing
    // true with a null parent causes NullPointerException.
    View root = inflater.inflate(R.layout.intro_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroViewBinding bind(@NonNull View rootView) {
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

      // Ids mix naming styles: nonVideoLayout and videoLayout are camelCase, while intro_web and
      // start_tour_button are snake_case, so field names match only some of the ids.
      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = (RelativeLayout) rootView.findViewById(id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.start_tour_button;
      // FloatingActionButton comes from the Material Components library. The cast throws
      // ClassCastException unless the view with this id is that class or a subclass.
      FloatingActionButton startTourButton = (FloatingActionButton) rootView.findViewById(id);
      if (startTourButton == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = (RelativeLayout) rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout. The nested videoLayout and nonVideoLayout are
      // separate RelativeLayouts found by id.
      return new IntroViewBinding((RelativeLayout) rootView, background, introWeb, nonVideoLayout,
          startTourButton, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
