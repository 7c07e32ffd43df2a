// Stand-in for a Play-services Drawable.ConstantState (not served here): minimal type written so that the first commit's library-internal file unnamed/EmptyDrawable.java compiles.
package unnamed;

import android.graphics.drawable.Drawable;

public class rz0 extends Drawable.ConstantState {
    public rz0(Object owner) {
    }

    @Override
    public Drawable newDrawable() {
        return EmptyDrawable.getInstance();
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
