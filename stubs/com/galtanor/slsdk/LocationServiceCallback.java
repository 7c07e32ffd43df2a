// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.LocationServiceCallback): what a
// NavigationController listener receives: the engine events, and that the map outline is ready.
package com.galtanor.slsdk;

public interface LocationServiceCallback extends LocationEventHandler {
    void outlineReady();
}
