/*
 * Wraps the tour_activity layout, whose root is a RelativeLayout holding two FrameLayouts, two
 * nested RelativeLayouts, a FloatingActionButton and a DrawerLayout, each found by id. inflate
 * creates the tree and passes its root to bind, which resolves six ids in order and throws a
 * NullPointerException naming the first one missing. tourActivityMainLayout is never looked up: it
 * is the root itself, so that field and getRoot return the same object.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class TourActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerOverlay;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final RelativeLayout singleViewContainer;

  /**
   * Same instance as rootView; bind takes it from the root rather than by id, so it can never be
   * reported missing.
   */
  @NonNull
  public final RelativeLayout tourActivityMainLayout;

  @NonNull
  public final FloatingActionButton tourMenuButton;

  /**
   * The DrawerLayout sits inside the RelativeLayout root rather than being the root, so getRoot
   * does not return it.
   */
  @NonNull
  public final DrawerLayout tourSettingsDrawerLayout;

  private TourActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout containerOverlay, @NonNull RelativeLayout contentFrame,
      @NonNull RelativeLayout singleViewContainer, @NonNull RelativeLayout tourActivityMainLayout,
      @NonNull FloatingActionButton tourMenuButton,
      @NonNull DrawerLayout tourSettingsDrawerLayout) {
    this.rootView = rootView;
    this.container = container;
    this.containerOverlay = containerOverlay;
    this.contentFrame = contentFrame;
    this.singleViewContainer = singleViewContainer;
    this.tourActivityMainLayout = tourActivityMainLayout;
    this.tourMenuButton = tourMenuButton;
    this.tourSettingsDrawerLayout = tourSettingsDrawerLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the RelativeLayout root is returned and bind can cast it.
    View root = inflater.inflate(R.layout.tour_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourActivityBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Checks follow this order; if both content_frame and tour_menu_button are absent, the
      // message names content_frame.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_overlay;
      FrameLayout containerOverlay = rootView.findViewById(id);
      if (containerOverlay == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.single_view_container;
      RelativeLayout singleViewContainer = rootView.findViewById(id);
      if (singleViewContainer == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      RelativeLayout tourActivityMainLayout = (RelativeLayout) rootView;

      // The cast above runs before this lookup, so a root that isn't a RelativeLayout throws
      // ClassCastException even if the menu button or drawer is also missing.
      id = R.id.tour_menu_button;
      FloatingActionButton tourMenuButton = rootView.findViewById(id);
      if (tourMenuButton == null) {
        break missingId;
      }

      id = R.id.tour_settings_drawer_layout;
      DrawerLayout tourSettingsDrawerLayout = rootView.findViewById(id);
      if (tourSettingsDrawerLayout == null) {
        break missingId;
      }

      // rootView and tourActivityMainLayout passed here are the same object.
      return new TourActivityBinding((RelativeLayout) rootView, container, containerOverlay,
          contentFrame, singleViewContainer, tourActivityMainLayout, tourMenuButton,
          tourSettingsDrawerLayout);
    }
    // id still holds the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
