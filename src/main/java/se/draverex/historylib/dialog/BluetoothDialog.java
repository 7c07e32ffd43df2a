/*
 * Shows one of two Bluetooth dialogs, chosen by an id: a notice that Bluetooth is not available,
 * or a prompt whose yes button launches the system request to turn Bluetooth on. newInstance keeps
 * the id both in a field and in the arguments, and onCreateDialog switches on it to pick the
 * dialog.
 */
package se.draverex.historylib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import se.draverex.historylib.R;

import androidx.fragment.app.DialogFragment;

public class BluetoothDialog extends DialogFragment
{
	public final static int REQUEST_ENABLE_BT	= 0;
	public static final int BLUETOOTH_NOT_AVAILIBLE = 1;
	public static final int ENABLE_BLUETOOTH = 2;
	private static final String ARG_ID = "id";
	private int mId;
	
	public static BluetoothDialog newInstance(int i)
	{
		BluetoothDialog result = new BluetoothDialog();
		result.mId = i;
		Bundle args = new Bundle();
		args.putInt(ARG_ID, i);
		result.setArguments(args);
		return result;
	}

    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The argument copy takes precedence because arguments survive fragment recreation, while
		// a recreated fragment's field starts at its default; the field is only the fallback.
		if (getArguments() != null)
			mId = getArguments().getInt(ARG_ID, mId);
		switch (mId)
		{
			case BLUETOOTH_NOT_AVAILIBLE:
				return new AlertDialog.Builder(getActivity())
						.setMessage(R.string.bluetooth_not_available)
						.setPositiveButton(getResources().getString(R.string.ok_button),
								(dialog, id) -> dialog.dismiss()).create();
				
			case ENABLE_BLUETOOTH:
				return new AlertDialog.Builder(getActivity())
						.setTitle(R.string.bluetooth_enable_title)
						.setMessage(R.string.bluetooth_enable_message)
						.setPositiveButton(R.string.yes_button, (dialog, which) -> {
							dialog.dismiss();
							Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	                        // The enable request is started from this fragment with request code
	                        // REQUEST_ENABLE_BT.
	                        startActivityForResult(enableBtIntent,REQUEST_ENABLE_BT);
						})
						.setNegativeButton(R.string.no_button, (dialog, which) -> dialog.dismiss())
						.create();
			default:
				return null;
		}

	}
}
