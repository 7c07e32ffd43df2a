// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.MockLocation): one position with its
// heading (degrees clockwise from north) and time; injected into NavigationController and sent
// around as a Serializable extra.
package com.galtanor.slsdk;

import java.io.Serializable;

public class MockLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private final IndoorPosition position;
    private final double direction;
    private final LocationTimestamp timestamp;

    public MockLocation(IndoorPosition position, double direction, LocationTimestamp timestamp) {
        this.position = position;
        this.direction = direction;
        this.timestamp = timestamp;
    }

    public IndoorPosition getPosition() {
        return position;
    }

    public double getDirection() {
        return direction;
    }

    public LocationTimestamp getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "MockLocation(" + position + ", direction " + direction + ", " + timestamp + ")";
    }
}
