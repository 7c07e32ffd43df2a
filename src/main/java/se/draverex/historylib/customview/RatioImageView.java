/*
 * Sizes the view to the full width it is offered and derives the height from the drawable's own
 * aspect ratio, ignoring the offered height.
 */
package se.draverex.historylib.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RatioImageView extends ImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int style){
        super(context, attrs, style);
    }

    @Override
    public void onMeasure(int widthMeaseureSpec, int heightMeasureSpec){
        int width = View.MeasureSpec.getSize(widthMeaseureSpec);
        // Example: width 300 with a 400x200 drawable gives 300*200/400 = 150; multiplying before
        // dividing keeps integer precision.
        int height = width * getDrawable().getIntrinsicHeight()/getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
