/*
 * Wraps the reduced_player layout: a placeTitle TextView, a ProgressBar, play and rewind
 * ImageButtons and the nested button_area_player ConstraintLayout, under a ConstraintLayout root.
 * inflate creates the view tree and passes its root to bind, which looks up five ids in a fixed
 * order. A returned binding holds every one of those views; if any is absent, bind throws a
 * NullPointerException naming the first id not found and builds no binding.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class ReducedPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from the root; both have the same type, so this field and
   * getRoot must not be mixed up.
   */
  @NonNull
  public final ConstraintLayout buttonAreaPlayer;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final ProgressBar playerLoadProgress;

  @NonNull
  public final ImageButton playerPlayButton;

  @NonNull
  public final ImageButton rewindButton;

  private ReducedPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAreaPlayer, @NonNull TextView placeTitle,
      @NonNull ProgressBar playerLoadProgress, @NonNull ImageButton playerPlayButton,
      @NonNull ImageButton rewindButton) {
    this.rootView = rootView;
    this.buttonAreaPlayer = buttonAreaPlayer;
    this.placeTitle = placeTitle;
    this.playerLoadProgress = playerLoadProgress;
    this.playerPlayButton = playerPlayButton;
    this.rewindButton = rewindButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the layout detached with no parent layout params; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ReducedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReducedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the inflater returns the reduced_player root and not parent.
    View root = inflater.inflate(R.layout.reduced_player, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReducedPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in this order; e.g. with player_load_progress and rewind_button both absent,
      // the message names player_load_progress.
      id = R.id.button_area_player;
      ConstraintLayout buttonAreaPlayer = rootView.findViewById(id);
      if (buttonAreaPlayer == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = rootView.findViewById(id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.player_load_progress;
      ProgressBar playerLoadProgress = rootView.findViewById(id);
      if (playerLoadProgress == null) {
        break missingId;
      }

      id = R.id.player_play_button;
      ImageButton playerPlayButton = rootView.findViewById(id);
      if (playerPlayButton == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      ImageButton rewindButton = rootView.findViewById(id);
      if (rewindButton == null) {
        break missingId;
      }

      // All five views were found, but the cast of rootView can still throw ClassCastException if
      // the root isn't a ConstraintLayout.
      return new ReducedPlayerBinding((ConstraintLayout) rootView, buttonAreaPlayer, placeTitle,
          playerLoadProgress, playerPlayButton, rewindButton);
    }
    // getResourceName turns the int id into a package:type/entry string; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
