/*
 * Gives each view a transition start delay in proportion to its distance from one side of the
 * scene root plus its offset from the epicenter along that side, scaled by the transition duration
 * and a speed divisor. getStartDelay gathers the view position and the root's screen bounds.
 * calculateDistance resolves START and END by layout direction and measures the distance.
 * getViewSize supplies the matching root width or height to normalize it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionValues;
import androidx.transition.VisibilityPropagation;

/**
 * Delays views by their distance from one side of the scene root and
 * from the epicenter.
 */
public class GravityPropagation extends VisibilityPropagation {
    /**
     * Default side. Only LEFT, TOP, RIGHT, BOTTOM, START and END give a nonzero distance; any
     * other value yields distance 0 and so a delay of 0.
     */
    private int gravity = Gravity.BOTTOM;
    /**
     * Divisor of the delay: larger values shorten every delay, and the setter rejects zero.
     */
    private float propagationSpeed = 3.0f;

    private int calculateDistance(View view, int viewCenterX, int viewCenterY,
            int epicenterX, int epicenterY, int left, int top, int right, int bottom) {
        int distance = 0;
        int gravity = this.gravity;
        // START and END are relative values, so they are first mapped to LEFT or RIGHT; in a
        // right-to-left layout START means RIGHT.
        if (gravity == Gravity.START) {
            if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                gravity = Gravity.RIGHT;
            } else {
                gravity = Gravity.LEFT;
            }
        } else if (gravity == Gravity.END) {
            if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                gravity = Gravity.LEFT;
            } else {
                gravity = Gravity.RIGHT;
            }
        }
        switch (gravity) {
            case Gravity.LEFT:
                distance = right - viewCenterX + Math.abs(epicenterY - viewCenterY);
                break;
            case Gravity.TOP:
                distance = bottom - viewCenterY + Math.abs(epicenterX - viewCenterX);
                break;
            case Gravity.RIGHT:
                distance = viewCenterX - left + Math.abs(epicenterY - viewCenterY);
                break;
            case Gravity.BOTTOM:
                distance = viewCenterY - top + Math.abs(epicenterX - viewCenterX);
                break;
        }
        return distance;
    }

    /**
     * Sets the side of the scene root used to measure the propagation distance.
     * Acceptable values are Gravity.TOP, Gravity.BOTTOM, Gravity.START, Gravity.END,
     * Gravity.LEFT and Gravity.RIGHT.
     *
     * @param gravity one of Gravity.TOP, Gravity.BOTTOM, Gravity.START, Gravity.END,
     * Gravity.LEFT, or Gravity.RIGHT
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
            TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }

        Rect epicenter = transition.getEpicenter();
        int propagationSign = -1;
        // A view that has end values but was not visible (0) at the start is appearing, so its end
        // position is measured and the delay keeps a positive sign.
        if (endValues != null && getViewVisibility(startValues) != 0) {
            // Use the end values when the view was not visible at the start
            propagationSign = 1;
            startValues = endValues;
        }

        int px = getViewX(startValues);
        int py = getViewY(startValues);

        int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();

        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the center of the root's screen bounds is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }

        // Distance divided by the root's width or height. For example, with BOTTOM gravity, a view
        // center 500 px below the root top and in line with the epicenter, in a 1000 px tall root,
        // gives 0.5.
        float fraction = calculateDistance(sceneRoot, px, py, epicenterX, epicenterY,
                left, top, right, bottom) / (float) getViewSize(sceneRoot);

        long duration = transition.getDuration();
        if (duration < 0) {
            duration = 300;
        }

        // With duration 300, sign -1, speed 3 and fraction 0.5, this returns round(-100 * 0.5) =
        // -50.
        return Math.round(duration * propagationSign / propagationSpeed * fraction);
    }

    public void setPropagationSpeed(float propagationSpeed) {
        if (propagationSpeed == 0) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        this.propagationSpeed = propagationSpeed;
    }

    private int getViewSize(ViewGroup sceneRoot) {
        switch (gravity) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.START:
            case Gravity.END:
                return sceneRoot.getWidth();
        }
        return sceneRoot.getHeight();
    }
}
