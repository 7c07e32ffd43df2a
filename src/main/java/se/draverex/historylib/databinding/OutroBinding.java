/*
 * Binds the outro layout: a ConstraintLayout root holding one required WebView, outro_web. inflate
 * builds the tree from R.layout.outro and hands the root to bind. bind finds the web view, casts
 * the root, and throws with the id's resource name if the web view is absent.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class OutroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView outroWeb;

  private OutroBinding(@NonNull ConstraintLayout rootView, @NonNull WebView outroWeb) {
    this.rootView = rootView;
    this.outroWeb = outroWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added only on request, so the returned binding's root is
    // the layout root, never the parent.
    View root = inflater.inflate(R.layout.outro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutroBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.outro_web;
      WebView outroWeb = rootView.findViewById(id);
      if (outroWeb == null) {
        break missingId;
      }

      // Reached only when outro_web was found; a root of any type other than ConstraintLayout
      // throws ClassCastException here.
      return new OutroBinding((ConstraintLayout) rootView, outroWeb);
    }
    // With a single lookup, id always equals R.id.outro_web when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
