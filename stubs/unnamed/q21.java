// Stand-in for the Parcelable.Creator of LocationRequestUpdateData: minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class q21 implements Parcelable.Creator<LocationRequestUpdateData> {
    @Override
    public LocationRequestUpdateData createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public LocationRequestUpdateData[] newArray(int size) {
        return new LocationRequestUpdateData[size];
    }
}
