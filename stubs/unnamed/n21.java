// Stand-in for an obfuscated fused-location request (Parcelable): minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.Parcelable;

public abstract class n21 implements Parcelable {
}
