/*
 * Reports a playback error and asks whether to try again. newInstance stores the error text in the
 * arguments, and onAttach casts the host to PlaybackErrorDialogListener. onCreateDialog builds the
 * message from the error resource, the stored text and a retry question. Yes and No report
 * PLAYBACK_ERROR_DIALOG_POSITIVE or PLAYBACK_ERROR_DIALOG_NEGATIVE through
 * onPlaybackErrorDialogResult.
 */
package se.draverex.historylib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.PlaybackErrorDialogListener;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.annotation.NonNull;

public class PlaybackErrorDialog extends DialogFragment
{
    private PlaybackErrorDialogListener mListener;

    public static final int PLAYBACK_ERROR_DIALOG_POSITIVE = 0;
    public static final int PLAYBACK_ERROR_DIALOG_NEGATIVE = 1;

    /**
     * Creates a new instance of a {@link PlaybackErrorDialog}
     * @param errorMessage an string containing an error message that will be displayed in the dialog
     * @return a {@link PlaybackErrorDialog}
     */
    public static PlaybackErrorDialog newInstance(String errorMessage)
    {
        PlaybackErrorDialog result = new PlaybackErrorDialog();

        Bundle args = new Bundle();
        args.putString("errorMessage", errorMessage);
        result.setArguments(args);

        return result;
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        try
        {
            mListener = (PlaybackErrorDialogListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()
                    + " must implement PlaybackErrorDialogListener");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        String message = getString(R.string.error);

        if (getArguments() != null)
        {
            // The default applies when the key is missing or was stored as null, so
            // newInstance(null) yields "unknown error".
            String errorMessage = getArguments().getString("errorMessage", "unknown error");

            message += " " + errorMessage;
        }

        // For an error text of "timeout", the message becomes the error resource, a space,
        // "timeout", a blank line, and then the try-again resource followed by "?". Without
        // arguments, the error text and its space are omitted.
        message += "\n\n" + getString(R.string.state_try_again) + "?";

        return new AlertDialog.Builder(getContext(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.SoundError)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_button),
                        (dialog, id) -> mListener.onPlaybackErrorDialogResult(PLAYBACK_ERROR_DIALOG_POSITIVE))
                .setNegativeButton(getResources().getString(R.string.no_button),
                        (dialog, id) -> mListener.onPlaybackErrorDialogResult(PLAYBACK_ERROR_DIALOG_NEGATIVE))
                .create();
    }
}
