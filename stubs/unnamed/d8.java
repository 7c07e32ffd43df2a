// Stand-in for appcompat's package-private TintResources: minimal type written so that the first commit's library-internal file unnamed/ResourcesContextWrapper.java compiles.
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class d8 extends Resources {
    public d8(Context context, Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }
}
