/*
 * Picks a ghost-view implementation by platform level: exactly API 28 uses Api28GhostView, and
 * every other level uses PortedGhostView.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GhostViewUtils {
    private GhostViewUtils() {
    }

    @Nullable
    public static GhostViewHandle addGhost(@NonNull View view, @NonNull ViewGroup viewGroup, @Nullable Matrix matrix) {
        // The check is equality, not a minimum; removeGhost repeats the same check, so a ghost is
        // removed by the same implementation that added it.
        if (Build.VERSION.SDK_INT == 28) {
            return Api28GhostView.addGhost(view, viewGroup, matrix);
        }
        return PortedGhostView.addGhost(view, viewGroup, matrix);
    }

    public static void removeGhost(View view) {
        if (Build.VERSION.SDK_INT == 28) {
            Api28GhostView.removeGhost(view);
            return;
        }
        PortedGhostView.removeGhost(view);
    }
}
