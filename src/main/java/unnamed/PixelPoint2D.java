package unnamed;

import java.io.IOException;

/**
 * Mutable pixel coordinate. equals compares the exact bits of each component.
 */
public class PixelPoint2D {
    public double x;
    public double y;

    /**
     * Creates a new pixel coordinate with the given values.
     *
     * @param x the x component
     * @param y the y component
     */
    public PixelPoint2D(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Tries to parse given JSON object and generates a new pixel coordinate with it.
     *
     * @param jsonParser ready to use parser
     * @return a new pixel coordinate object
     * @throws IOException in case of parsing errors
     */
    public static PixelPoint2D parse(final q33 jsonParser) throws IOException, NavigationException {
        Double x = null;
        Double y = null;

        int cnt = 0;
        // Reads fields until the object closes. Field order is free, and unknown names are not
        // stored.
        while (jsonParser.l() != u33.END_OBJECT) {


            // Caps the loop at 1000 fields so malformed input cannot loop forever. The 1001st
            // field throws.
            if (cnt >= 1000) {
                throw new NavigationException("Hit the iteration threshold, parsing failed.");
            }
            final String name = jsonParser.s();

            // Moves from the field name to its value before reading it.
            jsonParser.l();
            if ("x".equals(name)) {
                x = jsonParser.a();
            } else if ("y".equals(name)) {
                y = jsonParser.a();
            } else {
                if (jsonParser.I() != null) {
                    jsonParser.k();
                }
            }
            cnt++;
        }
        // Both x and y are required. A missing one throws even if the other was read.
        if (x == null) {
            throw new MissingDataException("latitude field is missing");
        }
        if (y == null) {
            throw new MissingDataException("longitude field is missing");
        }
        return new PixelPoint2D(x, y);
    }

    /**
     * Checks whether a point is within a radius around this pixel.
     *
     * @param point  other point
     * @param radius radius in pixel
     * @return true if point is within the radius around this point, false if not
     */
    public boolean isWithin(final Object point, double radius) {
        // Only a PixelPoint2D of exactly this class can match. Subclasses and null give false, and
        // the same instance always gives true.
        boolean result = true;
        if (this == point) {
            result = true;
        } else if (point == null) {
            result = false;
        } else if (getClass() != point.getClass()) {
            result = false;
        } else {
            final PixelPoint2D p = (PixelPoint2D) point;
            double x1 = x - p.getX();
            double y1 = y - p.getY();
            // A distance equal to radius still counts as within; for example, (0,0) and (3,4) with
            // radius 5 give true.
            if (Math.sqrt(x1 * x1 + y1 * y1) > radius) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Gets the x component.
     *
     * @return the x component.
     */
    public double getX() {
        return x;
    }

    /**
     * Gets the y component.
     *
     * @return the y component.
     */
    public double getY() {
        return y;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        // Folds each 64-bit pattern into 32 bits by xoring its halves. This matches equals, which
        // also compares bit patterns.
        temp = Double.doubleToLongBits(x);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final PixelPoint2D other = (PixelPoint2D) obj;
            // Comparing bits makes NaN equal NaN and makes 0.0 differ from -0.0, which keeps
            // equals consistent with hashCode.
            if (Double.doubleToLongBits(x) != Double.doubleToLongBits(other.x)) {
                result = false;
            } else if (Double.doubleToLongBits(y) != Double.doubleToLongBits(other.y)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SLPixelPoint2D [x=").append(x).append(", y=").append(y).append("]");
        return builder.toString();
    }

}
