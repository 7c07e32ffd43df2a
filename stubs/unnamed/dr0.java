// Stand-in for Play services' AbstractSafeParcelable (not served here): minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.Parcelable;

public abstract class dr0 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
