// Stand-in for the measurement library's preferences holder (not served here): minimal type written so that the first commit's library-internal file unnamed/PrefString.java compiles.
package unnamed;

import android.content.SharedPreferences;

public abstract class pz1 {
    public abstract SharedPreferences p();
}
