// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.LocationEventHandler): the events of
// the positioning engine.
package com.galtanor.slsdk;

public interface LocationEventHandler {
    /** A new position, with the heading in degrees clockwise from north. */
    void didUpdateLocation(IndoorPosition position, double direction, LocationTimestamp timestamp);

    void didUpdateHeading(double degree, NavigationDirection direction);

    void didFail(String message);

    /** The engine has loaded its map and runs. */
    void didFinishLoading();

    void didUpdateMotionType(MotionType type);

    void wifiNotEnabled();

    void bluetoothNotEnabled();
}
