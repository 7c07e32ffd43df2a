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

import unnamed.a4;
import unnamed.d40;
import unnamed.z3;

/**
 * Views of the imap layout. mapContainer and the root are the same RelativeLayout.
 */
public final class ImapBinding implements d40 {
  @z3
  private final RelativeLayout rootView;

  @z3
  public final FrameLayout buttonAreaMap;

  @z3
  public final LinearLayout iconsContainer;

  @z3
  public final LinearLayout levelPickerContainer;

  @z3
  public final RelativeLayout mapContainer;

  @z3
  public final MapView mapview;

  @z3
  public final ImageButton quizStandingButton;

  private ImapBinding(@z3 RelativeLayout rootView, @z3 FrameLayout buttonAreaMap,
      @z3 LinearLayout iconsContainer, @z3 LinearLayout levelPickerContainer,
      @z3 RelativeLayout mapContainer, @z3 MapView mapview,
      @z3 ImageButton quizStandingButton) {
    this.rootView = rootView;
    this.buttonAreaMap = buttonAreaMap;
    this.iconsContainer = iconsContainer;
    this.levelPickerContainer = levelPickerContainer;
    this.mapContainer = mapContainer;
    this.mapview = mapview;
    this.quizStandingButton = quizStandingButton;
  }

  @Override
  @z3
  public RelativeLayout getRoot() {
    return rootView;
  }

  @z3
  public static ImapBinding inflate(@z3 LayoutInflater inflater) {
    // Inflates without a parent, and the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @z3
  public static ImapBinding inflate(@z3 LayoutInflater inflater, @a4 ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the layout root. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.imap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @z3
  public static ImapBinding bind(@z3 View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups stop at the first missing id, and that id names the failure.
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

      // mapContainer needs no lookup, so id keeps its previous value. A root that is not a
      // RelativeLayout has already thrown ClassCastException at that cast, before mapview is
      // looked up.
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

      return new ImapBinding((RelativeLayout) rootView, buttonAreaMap, iconsContainer,
          levelPickerContainer, mapContainer, mapview, quizStandingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
