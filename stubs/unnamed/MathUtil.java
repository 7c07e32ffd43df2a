// Stand-in for the positioning SDK's math helpers: minimal type written so that the first commit's library-internal files unnamed/BearingCalculator.java, unnamed/DeviceInfo.java, unnamed/UploadManager.java, unnamed/WifiRadioMap.java compile.
package unnamed;

import java.util.ArrayList;

public final class MathUtil {
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long timestamp() {
        return System.currentTimeMillis();
    }

    public static double normalLikelihood(double x, int mean, double variance) {
        return Math.exp(-(x - mean) * (x - mean) / (2 * variance)) / Math.sqrt(2 * Math.PI * variance);
    }

    public static double regressionSlope(ArrayList<Double> x, ArrayList<Double> y, double x0, double y0) {
        double sxy = 0, sxx = 0;
        for (int i = 0; i < x.size(); i++) {
            sxy += (x.get(i) - x0) * (y.get(i) - y0);
            sxx += (x.get(i) - x0) * (x.get(i) - x0);
        }
        return sxx == 0 ? 0 : sxy / sxx;
    }

    public static double[] ones(int n) {
        double[] a = new double[n];
        java.util.Arrays.fill(a, 1.0);
        return a;
    }

    public static void multiplyInPlace(double[] a, double[] b) {
        for (int i = 0; i < a.length; i++) a[i] *= b[i];
    }

    public static double wrapAngle(double angle, double bound) {
        while (angle > bound) angle -= 2 * bound;
        while (angle <= -bound) angle += 2 * bound;
        return angle;
    }
}
