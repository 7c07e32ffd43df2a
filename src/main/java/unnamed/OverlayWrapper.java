package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * ViewGroup.getOverlay exists from API level 18. Overlay content draws above the group's children
 * and takes no part in layout.
 */
@f4(18)
public class OverlayWrapper implements q20 {
    private final ViewGroupOverlay overlay;

    public OverlayWrapper(@z3 ViewGroup group) {
        overlay = group.getOverlay();
    }

    @Override
    public void a(@z3 View view) {
        overlay.add(view);
    }

    @Override
    public void d(@z3 Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void b(@z3 Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void c(@z3 View view) {
        overlay.remove(view);
    }
}
