/*
 * Offers a connect and a don't-connect choice for Wi‑Fi and passes the answer to the host through
 * HiDialogListener. onAttach casts the host context to the listener, and onCreateDialog builds the
 * dialog with the two buttons. Each button calls onWifiDialogDialogResult with its own code.
 */
package se.draverex.historylib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.HiDialogListener;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.annotation.NonNull;

public class WifiDialog extends DialogFragment
{

    /**
     * Derived from the class name, so its value is "WifiDialog".
     */
    public static final String TAG = WifiDialog.class.getSimpleName();

    /**
     * Result codes for onWifiDialogDialogResult: WIFI_DIALOG_RESULT_CONNECT comes from the connect
     * button and WIFI_DIALOG_RESULT_DONT_CONNECT from the other.
     */
    public static final int WIFI_DIALOG_RESULT_CONNECT = 0;
    public static final int WIFI_DIALOG_RESULT_DONT_CONNECT = 1;

    private HiDialogListener mListener;

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        try
        {
            // A host that does not implement HiDialogListener fails here on attach rather than
            // later at a button press; since attach precedes onCreateDialog, the listener is set
            // before the buttons can call it.
            mListener = (HiDialogListener) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.wifi_dialog_title)
                .setMessage(R.string.wifi_dialog_message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.wifi_dialog_connect),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                mListener.onWifiDialogDialogResult(WIFI_DIALOG_RESULT_CONNECT);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.wifi_dialog_dont_connect),
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                mListener.onWifiDialogDialogResult(WIFI_DIALOG_RESULT_DONT_CONNECT);
                            }
                        })
                .create();
    }
}
