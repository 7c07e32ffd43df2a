// Stand-in for Play services' SafeParcelWriter (not served here): minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class fr0 {
    public static int a(Parcel dest) {
        return dest.dataPosition();
    }

    public static void b(Parcel dest, int start) {
    }

    public static void F(Parcel dest, int id, int value) {
    }

    public static void S(Parcel dest, int id, Parcelable value, int flags, boolean writeNull) {
    }

    public static void B(Parcel dest, int id, IBinder value, boolean writeNull) {
    }
}
