/*
 * Displays a fixed title and message from string resources, themed with HMSAlertDialogTheme, whose
 * single OK button just dismisses it; the fragment takes no arguments and reports no result.
 */
package se.draverex.historylib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import se.draverex.historylib.R;

import androidx.fragment.app.DialogFragment;

public class PlaceMustBeInOrderDialog extends DialogFragment
{	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.place_in_order_title)
                .setMessage(R.string.play_by_order_not_in_order_text)
                .setPositiveButton(R.string.ok_button, (dialog, id) -> dialog.dismiss())
                .create();
    }

}
