/*
 * Parcelable record that ties a beacon's UUID, major and minor to a place id, so a list of them
 * can travel in an Intent extra. writeToParcel and readFromParcel use the same field order, uuid,
 * major, minor, placeId, and any new field must keep both in step.
 */
package se.draverex.historylib.beaconservice;

import android.os.Parcel;
import android.os.Parcelable;

public class BeaconIdentifier implements Parcelable {
  public String uuid;
  public int major;
  public int minor;
  public int placeId;

  /**
   * Reads in exactly the order writeToParcel writes; a mismatch would shift every later value.
   */
  private static BeaconIdentifier readFromParcel(Parcel source) {
    BeaconIdentifier result = new BeaconIdentifier();
    result.uuid = source.readString();
    result.major = source.readInt();
    result.minor = source.readInt();
    result.placeId = source.readInt();
    return result;
  }
  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds only plain values and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(uuid);
    dest.writeInt(major);
    dest.writeInt(minor);
    dest.writeInt(placeId);
  }

  public static final Parcelable.Creator<BeaconIdentifier> CREATOR =
          new Parcelable.Creator<BeaconIdentifier>() {
            @Override
            public BeaconIdentifier createFromParcel(Parcel source) {
              return readFromParcel(source);
            }

            @Override
            public BeaconIdentifier[] newArray(int size) {
              return new BeaconIdentifier[size];
            }
          };
}
