/*
 * Adapts a ViewGroup's ViewGroupOverlay to q20: a adds a view, c removes a view, b adds a drawable
 * and d removes a drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * ViewGroup.getOverlay exists only from API 18, hence the annotation.
 */
@RequiresApi(18)
public class OverlayWrapper implements q20 {
    private final ViewGroupOverlay overlay;

    public OverlayWrapper(@NonNull ViewGroup group) {
        // The overlay is taken once and kept, so all calls work on the overlay of the group passed
        // in.
        overlay = group.getOverlay();
    }

    @Override
    public void a(@NonNull View view) {
        overlay.add(view);
    }

    @Override
    public void d(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void b(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void c(@NonNull View view) {
        overlay.remove(view);
    }
}
