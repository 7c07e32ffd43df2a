/*
 * Tells the user something tied to a named Wi‑Fi network and offers only an OK button. newInstance
 * stores the network name in the arguments, onCreate reads it back, and onCreateDialog inserts it
 * into the message. No result is sent to the host.
 */
package se.draverex.historylib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import se.draverex.historylib.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class HiSyncDialog extends DialogFragment
{
    public static final int HISYNC_DIALOG_RESULT_DONT_START = 1;
    private String mWifiName;

    /**
     * Use this factory, because onCreate reads "wifiName" from the arguments without checking that
     * they exist.
     */
    public static HiSyncDialog newInstance(final String wifiName)
    {
        HiSyncDialog result = new HiSyncDialog();
        
        Bundle args = new Bundle();
        args.putString("wifiName", wifiName);
        result.setArguments(args);
        
        return result;
     }
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mWifiName = getArguments().getString("wifiName");
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
               .setTitle(R.string.hisync_dialog_title)
               .setMessage(getString(R.string.hisync_dialog_message, mWifiName))
               .setCancelable(false)
               .setPositiveButton(getResources().getString(R.string.ok_button), (dialog, id) -> HiSyncDialog.this.dismiss());

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
