package se.draverex.historylib.bus.events;

import se.draverex.historylib.database.entity.Place;

/**
 * Posted by HmsForegroundService when its current place changes; a null place means the service
 * left the place.
 */
public class PlaceChangedEvent {
    private final Place place;

    public PlaceChangedEvent(final Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
