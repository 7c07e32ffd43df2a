/*
 * Runs a numeric keypad screen that opens a place of the current tour by its keypad number. The
 * digit buttons append to one text view of at most four characters, and the erase button removes
 * its last character. The check button parses that text and rejects an empty or zero entry with a
 * dialog. Otherwise it looks up the place by the current tour's id and the number, then either
 * opens TourActivity on the place fragment or shows a not-found dialog.
 */
package se.draverex.historylib.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

import androidx.appcompat.app.AlertDialog;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * This activity puts up a numpad for input, and if the input is valid, it loads the specified place
 */
public class NumpadActivity extends AppCompatActivity {
  /**
   * Taken from the runtime class, so a subclass logs under its own name.
   */
  private final String TAG = getClass().getSimpleName();

  public Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;

  public ImageButton checkButton;
  public ImageButton eraseButton;

  public TextView    numpadTextView;
  public View numpadShadowView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.numpad);

    numpadShadowView = findViewById(R.id.numpadShadowView);
    button0 = findViewById(R.id.button0);
    button1 = findViewById(R.id.button1);
    button2 = findViewById(R.id.button2);
    button3 = findViewById(R.id.button3);
    button4 = findViewById(R.id.button4);
    button5 = findViewById(R.id.button5);
    button6 = findViewById(R.id.button6);
    button7 = findViewById(R.id.button7);
    button8 = findViewById(R.id.button8);
    button9 = findViewById(R.id.button9);
    eraseButton = findViewById(R.id.eraseButton);
    checkButton = findViewById(R.id.checkCodeButton);
    numpadTextView = findViewById(R.id.numpadTextView);

    // The shadow view gets elevation 1 and every key gets 2, so the keys are drawn above the
    // shadow.
    ViewCompat.setElevation(numpadShadowView, 1);
    ViewCompat.setElevation(button0, 2);
    ViewCompat.setElevation(button1, 2);
    ViewCompat.setElevation(button2, 2);
    ViewCompat.setElevation(button3, 2);
    ViewCompat.setElevation(button4, 2);
    ViewCompat.setElevation(button5, 2);
    ViewCompat.setElevation(button6, 2);
    ViewCompat.setElevation(button7, 2);
    ViewCompat.setElevation(button8, 2);
    ViewCompat.setElevation(button9, 2);
    ViewCompat.setElevation(eraseButton, 2);
    ViewCompat.setElevation(checkButton, 2);

    button0.setOnClickListener(v -> appendInput("0"));
    button1.setOnClickListener(v -> appendInput("1"));
    button2.setOnClickListener(v -> appendInput("2"));
    button3.setOnClickListener(v -> appendInput("3"));
    button4.setOnClickListener(v -> appendInput("4"));
    button5.setOnClickListener(v -> appendInput("5"));
    button6.setOnClickListener(v -> appendInput("6"));
    button7.setOnClickListener(v -> appendInput("7"));
    button8.setOnClickListener(v -> appendInput("8"));
    button9.setOnClickListener(v -> appendInput("9"));

    eraseButton.setOnClickListener(v -> removeInput());

    // The current tour is read again on each press, so the lookup always uses the tour that is
    // active at that moment.
    checkButton.setOnClickListener(v -> {
      Tour tour = Utils.getCurrentTour(getApplicationContext());

      // This stays -1 when parsing fails, which happens for empty text; the keys only add digits.
      int enteredNumber = -1;

      try {
        enteredNumber = Integer.parseInt(numpadTextView.getText().toString());
      } catch (NumberFormatException nfe) {
      }

      // Empty text gives -1, and "0000" parses to 0; both show the too-few message. "0042" parses
      // to 42 and goes on to the lookup.
      if(enteredNumber == -1 || enteredNumber == 0) {
        createDialog(R.string.numpad_too_few).show();
        return;
      }
      Place place = DatabaseHandler.getInstance().loadPlaceWithIdAndNumpadId(tour.getId(), enteredNumber);

      if (place != null) {
        Intent intent = new Intent(this, TourActivity.class);
        intent.putExtra("FRAGMENT_ID", HiConstants.PLACE_FRAGMENT_ID);
        intent.putExtra("HMS_PLACE_ID", place.getId());
        // Reorder-to-front brings a running TourActivity forward instead of stacking a new copy on
        // top of this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityIfNeeded(intent, 0);
      } else {
        // Place not found
        Dialog dialog = createDialog(R.string.numpad_not_found);
        dialog.show();
      }
      // Runs on both branches, so a missed lookup logs "place null".
      Log.d(TAG, "place " + place);
    });
  }

  /**
   * Caps the entry at four characters: "123" plus "4" gives "1234", and a further digit is
   * dropped.
   */
  private void appendInput(String input) {
    CharSequence text = numpadTextView.getText();

    if(text.length() < 4)
      numpadTextView.setText(text + input);
  }

  /**
   * Does nothing on empty text; otherwise drops only the last character.
   */
  private void removeInput() {
    CharSequence text = numpadTextView.getText();

    if(text.length() > 0)
      numpadTextView.setText(text.subSequence(0, text.length() - 1));
  }

  private Dialog createDialog(int msgResource) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(msgResource);

    // A null listener still closes the dialog when OK is tapped, so both dialogs only inform the
    // user.
    builder.setPositiveButton(R.string.ok_button, null);

    return builder.create();
  }
}
