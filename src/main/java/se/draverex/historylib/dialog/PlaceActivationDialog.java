/*
 * Shows a fixed title and message from string resources with a single OK button that dismisses the
 * dialog; it takes no arguments or listener and reports nothing to the host.
 */
package se.draverex.historylib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import se.draverex.historylib.R;

import androidx.fragment.app.DialogFragment;

public class PlaceActivationDialog extends DialogFragment
{	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
	{
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
				.setTitle(R.string.place_dialog_need_trigger_title)
                .setMessage(R.string.place_dialog_need_trigger_msg)
                .setPositiveButton(R.string.ok_button, (dialog, id) -> dialog.dismiss())
                .create();
    }

}
