/*
 * A single shared Drawable that draws nothing, ignores alpha and color filters, reports itself as
 * transparent and returns one shared constant state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;

public final class EmptyDrawable extends Drawable {
    private static final EmptyDrawable instance = new EmptyDrawable();
    private static final rz0 constantState = new rz0(null);

    /**
     * Private, so the instance that getInstance returns is the only one that exists.
     */
    private EmptyDrawable() {
    }

    public static EmptyDrawable getInstance() {
        return instance;
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        // Every call returns the same static rz0 object, built once with a null argument.
        return constantState;
    }
}
