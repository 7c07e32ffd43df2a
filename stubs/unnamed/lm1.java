// Stand-in for an obfuscated fused-location binder interface: minimal type written so that the first commit's library-internal file unnamed/LocationRequestUpdateData.java compiles.
package unnamed;

import android.os.IInterface;

public interface lm1 extends IInterface {
}
