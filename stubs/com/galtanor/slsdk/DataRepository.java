// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.DataRepository): the location
// provider that holds the building's geometries (a run adds them with addGeometry) and, for each
// position the NavigationController reports, tells its listeners which geometries were left and
// which entered.
package com.galtanor.slsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataRepository implements IndoorLocationProvider {

    private final List<IndoorLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IndoorGeometry> geometries = new ArrayList<>();
    private final Set<IndoorGeometry> inside = new LinkedHashSet<>();

    public DataRepository() {
    }

    @Override
    public void addListener(IndoorLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(IndoorLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized void addGeometry(IndoorGeometry geometry) {
        if (!geometries.contains(geometry)) {
            geometries.add(geometry);
        }
    }

    /** Removes the geometry without a leave event. */
    public synchronized void removeGeometry(IndoorGeometry geometry) {
        geometries.remove(geometry);
        inside.remove(geometry);
    }

    @Override
    public synchronized List<IndoorGeometry> getGeometries() {
        return Collections.unmodifiableList(new ArrayList<>(geometries));
    }

    /** Called by NavigationController with each reported position: leaves first, then enters. */
    void updatePosition(IndoorPosition position) {
        List<IndoorGeometry> left = new ArrayList<>();
        List<IndoorGeometry> entered = new ArrayList<>();
        synchronized (this) {
            for (IndoorGeometry geometry : geometries) {
                boolean now = geometry.contains(position);
                boolean before = inside.contains(geometry);
                if (before && !now) {
                    inside.remove(geometry);
                    left.add(geometry);
                } else if (!before && now) {
                    inside.add(geometry);
                    entered.add(geometry);
                }
            }
        }
        for (IndoorGeometry geometry : left) {
            for (IndoorLocationListener listener : listeners) {
                listener.didLeaveGeometry(geometry);
            }
        }
        for (IndoorGeometry geometry : entered) {
            for (IndoorLocationListener listener : listeners) {
                listener.didEnterGeometry(geometry);
            }
        }
    }

    /** Called when positioning stops: no geometry counts as entered any more (no events). */
    synchronized void reset() {
        inside.clear();
    }
}
