// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.NavigationDirection): the compass
// quarter a heading points to.
package com.galtanor.slsdk;

public enum NavigationDirection {
    NORTH, EAST, SOUTH, WEST;

    /** The quarter of a heading in degrees clockwise from north. */
    public static NavigationDirection fromDegrees(double degrees) {
        double d = ((degrees % 360.0d) + 360.0d) % 360.0d;
        if (d >= 315.0d || d < 45.0d) {
            return NORTH;
        } else if (d < 135.0d) {
            return EAST;
        } else if (d < 225.0d) {
            return SOUTH;
        }
        return WEST;
    }
}
