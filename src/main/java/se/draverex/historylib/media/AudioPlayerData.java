/*
 * Immutable playback snapshot (ID, elapsed, total and a sync flag) that can be passed through a
 * Parcel. writeToParcel and the private Parcel constructor must keep the same field order: a long,
 * two ints, then one byte for the boolean.
 */
package se.draverex.historylib.media;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioPlayerData implements Parcelable {
	private static final String	TAG				= AudioPlayerData.class.getSimpleName();

	public final long				id;
	public final int				elapsed;
	public final int				total;
	public final boolean			isSynced;

	private final static String SYNC_RESULT_ID    = "Id";
	private final static String SYNC_RESULT_ELAPSED  = "Elapsed";
	private final static String SYNC_RESULT_TOTAL   = "Total";

	public AudioPlayerData(long id, int elapsed, int total, boolean isSynced) {
		this.id = id;
		this.elapsed = elapsed;
		this.total = total;
		this.isSynced = isSynced;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeInt(elapsed);
		out.writeInt(total);
		// The boolean is written as the byte 1 for true and 0 for false. Reading treats any
		// nonzero byte as true.
		out.writeByte((byte) (isSynced ? 1 : 0));

	}

	/**
	 * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
	 */
	public static final Creator<AudioPlayerData> CREATOR = new Creator<AudioPlayerData>() {
		@Override public AudioPlayerData createFromParcel(Parcel in) {
			return new AudioPlayerData(in);
		}

		@Override public AudioPlayerData[] newArray(int size) {
			return new AudioPlayerData[size];
		}
	};

	private AudioPlayerData(Parcel in) {
		id = in.readLong();
		elapsed = in.readInt();
		total = in.readInt();
		isSynced = in.readByte() != 0;
	}
}
