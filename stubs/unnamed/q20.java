// Stand-in for androidx.transition's package-private ViewGroupOverlayImpl: minimal type written so that the first commit's library-internal file unnamed/OverlayWrapper.java compiles.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface q20 {
    void a(View view);

    void b(Drawable drawable);

    void c(View view);

    void d(Drawable drawable);
}
