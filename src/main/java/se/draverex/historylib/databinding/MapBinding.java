/*
 * Gives callers typed, final references to the views of the map layout, so each view is found once
 * instead of by repeated id lookups. Both inflate overloads build the view tree from R.layout.map
 * and pass its root to bind. bind finds four required children, reuses the root itself as
 * mapContainer, and either returns a binding or throws naming the first absent id. A binding
 * reflects the tree only as it was at bind time.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class MapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonAreaMap;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ImageButton quizStandingButton;

  private MapBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonAreaMap,
      @NonNull LinearLayout iconsContainer, @NonNull RelativeLayout mapContainer,
      @NonNull MapView mapview, @NonNull ImageButton quizStandingButton) {
    this.rootView = rootView;
    this.buttonAreaMap = buttonAreaMap;
    this.iconsContainer = iconsContainer;
    this.mapContainer = mapContainer;
    this.mapview = mapview;
    this.quizStandingButton = quizStandingButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params sized for that parent
    // while still returning the root itself; when attachToParent is true the caller must pass a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_area_map;
      LinearLayout buttonAreaMap = rootView.findViewById(id);
      if (buttonAreaMap == null) {
        break missingId;
      }

      id = R.id.icons_container;
      LinearLayout iconsContainer = rootView.findViewById(id);
      if (iconsContainer == null) {
        break missingId;
      }

      // The root doubles as mapContainer, so both references hold the same object, and the cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout mapContainer = (RelativeLayout) rootView;

      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.quiz_standing_button;
      ImageButton quizStandingButton = rootView.findViewById(id);
      if (quizStandingButton == null) {
        break missingId;
      }

      return new MapBinding((RelativeLayout) rootView, buttonAreaMap, iconsContainer, mapContainer,
          mapview, quizStandingButton);
    }
    // id keeps the value assigned just before the break; for example, if button_area_map is found
    // and icons_container is not, the message names icons_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
