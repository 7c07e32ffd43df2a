/*
 * Holds the result of one sync request in immutable fields and passes it between Android
 * components as a Parcelable. The JSON constructor reads id, elapsed and total from the response,
 * while placeLatency and syncStart come from the caller. The Parcel constructor and writeToParcel
 * use the same field order, so a round trip restores every value.
 */
package se.draverex.historylib.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONObject;

public class HiSyncData implements Parcelable {


	final public int id;

	final public int elapsed;

	final public int total;

	final public int placeLatency;

	final public long syncStart;

	private static final String TAG = HiSyncData.class.getSimpleName();

	private static final String SYNC_RESULT_ID = "Id";

	private static final String SYNC_RESULT_ELAPSED = "Elapsed";

	private static final String SYNC_RESULT_TOTAL = "Total";

	public HiSyncData(JSONObject jsonObject, int placeLatency, long syncStart) {
		// A missing or non-numeric key falls back to -1, so -1 in id, elapsed or total means the
		// response did not supply that value.
		id = jsonObject.optInt(SYNC_RESULT_ID, -1);
		elapsed = jsonObject.optInt(SYNC_RESULT_ELAPSED, -1);
		total = jsonObject.optInt(SYNC_RESULT_TOTAL, -1);
		this.placeLatency = placeLatency;
		this.syncStart = syncStart;

		Log.d(TAG, "New sync data received: \n-----------------------------------" +
				" \n -Id: " + id +
				"\n -Elapsed: " + elapsed +
				"\n -Total: " + total +
				"\n -PlaceLatency: " + placeLatency +
				"\n -SyncStart: " + syncStart +
				"\n-----------------------------------" +
				" \n");
	}

	/**
	 * Reads in the order writeToParcel writes: three ints for id, elapsed and total, one int for
	 * placeLatency, then a long for syncStart.
	 */
	public HiSyncData(Parcel in){
		id = in.readInt();
		elapsed = in.readInt();
		total = in.readInt();
		placeLatency = in.readInt();
		syncStart = in.readLong();
	}

	public static final Parcelable.Creator<HiSyncData> CREATOR = new Creator<HiSyncData>() {

		@Override
		public HiSyncData[] newArray(int size) {
			return new HiSyncData[size];
		}

		@Override
		public HiSyncData createFromParcel(Parcel source) {
			return new HiSyncData(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(elapsed);
		dest.writeInt(total);
		dest.writeInt(placeLatency);
		dest.writeLong(syncStart);
	}
}
