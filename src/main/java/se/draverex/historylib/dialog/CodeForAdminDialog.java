/*
 * Collects a code typed by the user and hands it to the host. onAttach casts the host context to
 * CodeForAdminListener, and onCreateDialog inflates a layout holding a password field. The OK
 * button reads that field and calls providedCode, while Cancel passes nothing on.
 */
package se.draverex.historylib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.CodeForAdminListener;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class CodeForAdminDialog extends DialogFragment
{
    private CodeForAdminListener listener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            listener = (CodeForAdminListener) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()
                    + " must implement CodeForAdminListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The layout is inflated with no parent because setView places it inside the dialog's own
        // container.
        builder.setView(inflater.inflate(R.layout.dialog_for_admin, null))
                // Add action buttons
                .setPositiveButton(R.string.ok_button, (dialog, id) ->
                {
                    // The field is looked up through the dialog at click time because the inflated
                    // view is not kept; an empty field is passed on as an empty string.
                    String password = ((EditText)getDialog().findViewById(R.id.password)).getText().toString();

                    dialog.dismiss();
                    listener.providedCode(password);
                })
                .setNegativeButton(R.string.cancel_button, (dialog, id) -> { });

        return builder.create();
    }
}
