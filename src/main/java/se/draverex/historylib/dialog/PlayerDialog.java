/*
 * Shows a fixed message with two buttons and reports which one was pressed to the host activity:
 * onAttach casts the activity to HiDialogListener, and each button calls onPlayerDialogResult with
 * its own result code.
 */
package se.draverex.historylib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.HiDialogListener;

import androidx.fragment.app.DialogFragment;

public class PlayerDialog extends DialogFragment
{
	/**
	 * Codes passed to onPlayerDialogResult: the stay button sends RESULT_REPLAY and the continue
	 * button sends RESULT_CONTINUE.
	 */
	public static final int RESULT_REPLAY = 0;
	public static final int RESULT_CONTINUE = 1;
	private HiDialogListener mListener;
	
	public static final int AUDIO_COMPLETE_DIALOG = 1;
	public static final int HELP_DIALOG = 2;
	public static final int REQUEST_DIALOG_FRAGMENT=1;
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
        try
        {
            // Attach runs before onCreateDialog, so mListener is set before any button exists; a
            // host without the interface fails here.
            mListener = (HiDialogListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
	}
	
	@Override
	public Dialog onCreateDialog (Bundle savedBundleInstance)
	{
		return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
				.setMessage(R.string.player_story_completed)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.player_complete_dialog_stay),
						new DialogInterface.OnClickListener()
						{
	                        public void onClick(DialogInterface dialog, int id)
	                        {
                        		mListener.onPlayerDialogResult(RESULT_REPLAY);
	                        }
						})
				.setNegativeButton(getResources().getString(R.string.player_complete_dialog_continue),
						new DialogInterface.OnClickListener()
						{
	                        public void onClick(DialogInterface dialog, int id)
	                        {
                        		mListener.onPlayerDialogResult(RESULT_CONTINUE);
	                        }
						})		
				.create();
	}
}
