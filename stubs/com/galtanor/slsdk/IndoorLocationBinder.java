// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.IndoorLocationBinder): the local
// binder that SLIndoorLocationService hands to bound clients; it gives them the service.
package com.galtanor.slsdk;

import android.os.Binder;

import com.galtanor.slutilities.service.SLIndoorLocationService;

public class IndoorLocationBinder extends Binder {

    private final SLIndoorLocationService service;

    public IndoorLocationBinder(SLIndoorLocationService service) {
        this.service = service;
    }

    public SLIndoorLocationService getService() {
        return service;
    }
}
