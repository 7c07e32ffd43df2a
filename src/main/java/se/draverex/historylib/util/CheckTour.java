/*
 * Classifies a tour's map as Indoor when Utils.multiOverlayFor returns a non-empty string, and as
 * Outdoor otherwise; Image is never returned here.
 */
package se.draverex.historylib.util;

import se.draverex.historylib.database.entity.Tour;

public class CheckTour {

    public enum MapType {
        Outdoor,
        Indoor,
        Image,
    }

    public static MapType determineMapType(Tour tour) {
        final String overlay = Utils.multiOverlayFor(tour);
        return (null != overlay && !overlay.isEmpty()) ? MapType.Indoor : MapType.Outdoor;
    }

}
