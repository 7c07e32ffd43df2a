/*
 * Binds the audio or media player controls layout: a button area, duration and position texts, a
 * loading progress bar, a play button and a seek bar, under a ConstraintLayout root. inflate
 * builds the tree from R.layout.player and passes it to bind. bind finds six children in a fixed
 * order, reuses the root as playerLayout midway, and throws naming the first missing id. Fields
 * are final, so the binding must be rebuilt if the tree is re-inflated.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonAreaPlayer;

  @NonNull
  public final TextView playerDuration;

  /**
   * Same object as the private rootView; both point at the layout's root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ProgressBar playerLoadProgress;

  @NonNull
  public final ImageButton playerPlayButton;

  @NonNull
  public final TextView playerPosition;

  @NonNull
  public final SeekBar playerSeekbar;

  private PlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonAreaPlayer, @NonNull TextView playerDuration,
      @NonNull ConstraintLayout playerLayout, @NonNull ProgressBar playerLoadProgress,
      @NonNull ImageButton playerPlayButton, @NonNull TextView playerPosition,
      @NonNull SeekBar playerSeekbar) {
    this.rootView = rootView;
    this.buttonAreaPlayer = buttonAreaPlayer;
    this.playerDuration = playerDuration;
    this.playerLayout = playerLayout;
    this.playerLoadProgress = playerLoadProgress;
    this.playerPlayButton = playerPlayButton;
    this.playerPosition = playerPosition;
    this.playerSeekbar = playerSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order is button_area_player, player_duration, then the root cast, then the remaining
      // four; when several ids are missing, the first in that sequence is the one reported.
      id = R.id.button_area_player;
      RelativeLayout buttonAreaPlayer = rootView.findViewById(id);
      if (buttonAreaPlayer == null) {
        break missingId;
      }

      id = R.id.player_duration;
      TextView playerDuration = rootView.findViewById(id);
      if (playerDuration == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id untouched, so a wrong root type throws
      // ClassCastException before player_load_progress and later ids are checked.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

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

      id = R.id.player_position;
      TextView playerPosition = rootView.findViewById(id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = rootView.findViewById(id);
      if (playerSeekbar == null) {
        break missingId;
      }

      // The root is cast a second time here; it cannot fail, because the same cast already
      // succeeded for playerLayout.
      return new PlayerBinding((ConstraintLayout) rootView, buttonAreaPlayer, playerDuration,
          playerLayout, playerLoadProgress, playerPlayButton, playerPosition, playerSeekbar);
    }
    // id still holds the last lookup attempted, so the message names the view that broke out, not
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
