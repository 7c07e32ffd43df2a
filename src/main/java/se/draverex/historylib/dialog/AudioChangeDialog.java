/*
 * Asks the user whether to change the audio for one place and reports the answer to the host.
 * newInstance stores the place id in the arguments, onCreate reads it back, and onAttach casts the
 * host context to HiDialogListener. Each button then passes its result code together with that
 * place id to onAudioChangeResult. The listener reference is cleared when the dialog is dismissed.
 */
package se.draverex.historylib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.HiDialogListener;

import androidx.fragment.app.DialogFragment;
import androidx.annotation.NonNull;

public class AudioChangeDialog extends DialogFragment
{
	/**
	 * Result codes passed as the first argument of onAudioChangeResult: the accept button sends
	 * RESULT_ACCEPT and the decline button sends RESULT_DECLINE.
	 */
	public static final int RESULT_ACCEPT = 0;
	public static final int RESULT_DECLINE = 3;
	
	private long mPlaceId;
	private HiDialogListener mListener;
	
	/**
	 * Build instances here rather than with the constructor, because onCreate reads "placeId" from
	 * the arguments without a null check.
	 */
	public static AudioChangeDialog newInstance(final long place_id)
	{
		AudioChangeDialog result = new AudioChangeDialog();
        
        Bundle args = new Bundle();
        args.putLong("placeId", place_id);//place id
        result.setArguments(args);	  
        return result;
     }
	
	@Override
	public void onAttach(@NonNull Context context)
	{
        super.onAttach(context);
        try
        {
            // A host that lacks the listener interface fails here at attach time, before any
            // button can be pressed.
            mListener = (HiDialogListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	mPlaceId = getArguments().getLong("placeId");

    }
    
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
        		.setMessage(R.string.touractivity_change_audio_text)
                .setPositiveButton(getResources().getString(R.string.touractivity_change_audio_accept),
                		(dialog, id) -> mListener.onAudioChangeResult(RESULT_ACCEPT, mPlaceId))
                		
                .setNegativeButton(getResources().getString(R.string.touractivity_change_audio_decline),
                		(dialog, id) -> mListener.onAudioChangeResult(RESULT_DECLINE, mPlaceId))
                .create();
        
    }
    
    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
    	super.onDismiss(dialog);
    	// Drops the host reference once the dialog goes away, so the fragment keeps no link to the
    	// activity after dismissal.
    	mListener = null;
    }
}
