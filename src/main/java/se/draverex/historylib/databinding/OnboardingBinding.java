/*
 * Binds the onboarding layout, whose root is a MotionLayout holding a single required imageView.
 * inflate builds the tree from R.layout.onboarding and passes the root to bind. bind looks up the
 * image, then exposes the root twice: through getRoot and as the relativeLayout field, both the
 * same MotionLayout object.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MotionLayout relativeLayout;

  private OnboardingBinding(@NonNull MotionLayout rootView, @NonNull ImageView imageView,
      @NonNull MotionLayout relativeLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is a separate addView so a null
    // parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs after the imageView lookup, so a missing image is reported by id before a
      // non-MotionLayout root throws ClassCastException.
      MotionLayout relativeLayout = (MotionLayout) rootView;

      return new OnboardingBinding((MotionLayout) rootView, imageView, relativeLayout);
    }
    // Only one lookup can fail here, so the message always names imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
