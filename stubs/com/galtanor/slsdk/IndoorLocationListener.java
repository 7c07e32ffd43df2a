// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.IndoorLocationListener): told when
// the reported position enters or leaves one of the location provider's geometries.
package com.galtanor.slsdk;

public interface IndoorLocationListener {
    void didEnterGeometry(IndoorGeometry geometry);

    void didLeaveGeometry(IndoorGeometry geometry);
}
