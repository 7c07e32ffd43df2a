// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.MotionType): whether the device
// stands still or moves.
package com.galtanor.slsdk;

public enum MotionType {
    STANDING, WALKING
}
