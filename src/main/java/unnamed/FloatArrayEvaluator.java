/*
 * Linearly interpolates each element between two float arrays for Android property animations, and
 * can write into one preallocated array.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class FloatArrayEvaluator implements TypeEvaluator<float[]> {

    private float[] a;

    public FloatArrayEvaluator(float[] a) {
        this.a = a;
    }

    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {

        float[] r;
        if (a != null) {
            r = a;
        } else {
            r = new float[startValue.length];
        }

        for (int i = 0; i < r.length; i++) {
            r[i] = startValue[i] + fraction * (endValue[i] - startValue[i]);
        }

        return r;
    }
}
