/*
 * Sends one HTTP request on a background thread to the URL given as the first execute argument,
 * with a Basic Authorization header. It returns the response body as a single string. The start
 * time and HTTP status are kept in fields during doInBackground. They are then handed, with the
 * body, to the registered listener in onPostExecute on the main thread.
 */
package se.draverex.historylib.sync;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;

public class HiSyncTask extends AsyncTask<String, Integer, String> {

	private static final String TAG = HiSyncTask.class.getSimpleName();
	private static final String USER_NAME = "hisync";
	private static final String PASSWORD = "PASSWORD_PLACEHOLDER";

	/**
	 * Covers only opening the connection: 1 * 1000 = 1000 ms.
	 */
	private static final int CONNECTION_TIMEOUT = 1 * 1000; //in ms

	private OnHiSyncResultListener mListener;
	private long mSyncStart = 0;
	private int mResultStatus = -1;

	@Override
	public String doInBackground(String... params) {
		try {
			Log.d(TAG, "Running HiSync-task");

			// Only params[0] is used. A malformed URL is caught by the outer catch, and the task
			// yields null.
			final URL url = new URL(params[0]);
			StringBuilder hiSyncJSONString = new StringBuilder();

			// Taken before the connection opens, so the syncStart the listener receives marks when
			// the request started, not when the response came back.
			mSyncStart = System.currentTimeMillis();

			HttpURLConnection urlConnection = null;
			try {
				urlConnection = (HttpURLConnection) url.openConnection();
				String authorisation = USER_NAME +":" + PASSWORD;
				urlConnection.setRequestProperty("Authorization", "Basic " + (new String(new Base64().encode(authorisation.getBytes()))));
				urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
				urlConnection.setChunkedStreamingMode(0);

				// Stays -1 if the connection fails before a status is read. HttpURLConnection
				// throws IOException from getInputStream for error statuses such as 404, so those
				// reach the catch with the status already stored.
				mResultStatus = urlConnection.getResponseCode();
				InputStream in = new BufferedInputStream(urlConnection.getInputStream());

				if (urlConnection.getResponseCode() == 200) { //OK
					BufferedReader r = new BufferedReader(new InputStreamReader(in));

					String tmpString;
					// readLine drops line breaks, so a body spread over several lines is joined
					// into one string.
					while ((tmpString=r.readLine()) != null) {
						hiSyncJSONString.append(tmpString);
					}
					return hiSyncJSONString.toString();
				}
			} catch (IOException e) {
				Log.w(TAG, "Failed to connect to hi-sync. " + e.getMessage());
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();
			}
		} catch (Exception e) {
			Log.w(TAG, "unknown exception " + e.getMessage());
		}
		// Reached for any status other than 200 and after any exception, so the listener then gets
		// a null result.
		return null;
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		// A cancelled task never calls back. mListener must be set before execute, or this call
		// throws.
		if (!isCancelled()) {
			mListener.onHiSyncResult(result, mResultStatus, mSyncStart);
		}
	}

	public void setListener(OnHiSyncResultListener listener) {
		mListener = listener;
	}

	public interface OnHiSyncResultListener {

		void onHiSyncResult(String result, int resultStatus, long syncStart);

	}
}
