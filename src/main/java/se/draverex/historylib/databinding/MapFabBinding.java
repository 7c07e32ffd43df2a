/*
 * Wraps the map floating action button layout, whose root view is the button itself, so bind needs
 * no child lookups. inflate builds the tree from R.layout.map_fab, and bind casts the root and
 * stores that one object both as the root and as mapFab.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class MapFabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton mapFab;

  private MapFabBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton mapFab) {
    this.rootView = rootView;
    this.mapFab = mapFab;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFabBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is the only thing that stops a null
    // root from ending up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any class other than FloatingActionButton.
    FloatingActionButton mapFab = (FloatingActionButton) rootView;
    return new MapFabBinding((FloatingActionButton) rootView, mapFab);
  }
}
