/*
 * Binds the imap layout, which hosts a Google Maps MapView, to typed final fields: a button area,
 * an icons container, a level picker container, a quiz standing button, the map view and a
 * mapContainer reference. inflate produces the detached tree and calls bind. bind resolves five
 * children by id and fails on the first absent one. mapContainer is not looked up by id, so it can
 * never cause the exception, and it always refers to the same object that getRoot returns.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class ImapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonAreaMap;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final LinearLayout levelPickerContainer;

  /**
   * This is the same object as rootView, so changes made through this field affect the whole
   * layout.
   */
  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final ImageButton quizStandingButton;

  private ImapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout buttonAreaMap,
      @NonNull LinearLayout iconsContainer, @NonNull LinearLayout levelPickerContainer,
      @NonNull RelativeLayout mapContainer, @NonNull MapView mapview,
      @NonNull ImageButton quizStandingButton) {
    this.rootView = rootView;
    this.buttonAreaMap = buttonAreaMap;
    this.iconsContainer = iconsContainer;
    this.levelPickerContainer = levelPickerContainer;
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
  public static ImapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the attachToParent check below decides when the tree joins
    // parent.
    View root = inflater.inflate(R.layout.imap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.button_area_map;
      FrameLayout buttonAreaMap = (FrameLayout) rootView.findViewById(id);
      if (buttonAreaMap == null) {
        break missingId;
      }

      id = R.id.icons_container;
      LinearLayout iconsContainer = (LinearLayout) rootView.findViewById(id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.level_picker_container;
      LinearLayout levelPickerContainer = (LinearLayout) rootView.findViewById(id);
      if (levelPickerContainer == null) {
        break missingId;
      }

      // The map container is the root layout itself.
      RelativeLayout mapContainer = (RelativeLayout) rootView;

      // bind only finds the MapView; none of its lifecycle methods, such as onCreate, are called
      // here.
      id = R.id.mapview;
      MapView mapview = (MapView) rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.quiz_standing_button;
      ImageButton quizStandingButton = (ImageButton) rootView.findViewById(id);
      if (quizStandingButton == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, and mapContainer holds the result of the
      // same cast, so both fields reference one RelativeLayout.
      return new ImapBinding((RelativeLayout) rootView, buttonAreaMap, iconsContainer,
          levelPickerContainer, mapContainer, mapview, quizStandingButton);
    }
    // At this point id can only be one of the five looked up above, because mapContainer has no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
