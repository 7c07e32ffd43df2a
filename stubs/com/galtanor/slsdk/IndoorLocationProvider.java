// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.IndoorLocationProvider): the source of
// the building's geometries, which tells its listeners when positions enter or leave them.
package com.galtanor.slsdk;

import java.util.List;

public interface IndoorLocationProvider {
    void addListener(IndoorLocationListener listener);

    void removeListener(IndoorLocationListener listener);

    List<IndoorGeometry> getGeometries();
}
