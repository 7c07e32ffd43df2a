// Stand-in for androidx.transition's package-private ghost view implementation: minimal type written so that the first commit's library-internal file unnamed/GhostViewUtils.java compiles.
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public class Api28GhostView {
    public static GhostViewHandle addGhost(View view, ViewGroup viewGroup, Matrix matrix) {
        return null;
    }

    public static void removeGhost(View view) {
    }
}
