/*
 * Gives each tour status an integer id, and a static map turns an id back into its constant. The
 * map is filled once, when the enum class loads.
 */
package se.draverex.historylib.enums;

import java.util.HashMap;
import java.util.Map;

public enum TourStatus {

    NOT_DOWNLOADED(1), DOWNLOADED(2), DOWNLOAD_FAILED(3), DOWNLOAD_IN_PROGRESS(4),
    UPDATE_AVAILABLE(5), AVAILABLE_FOR_PURCHASE(6);

    private int tourStatusId;

    private TourStatus(int id) {
        tourStatusId = id;
    }

    private static Map<Integer, TourStatus> map = new HashMap<Integer, TourStatus>();
    static {
        for (TourStatus legEnum : TourStatus.values()) {
            map.put(legEnum.tourStatusId, legEnum);
        }
    }

    /**
     * Looks a status up by id, so 2 gives DOWNLOADED and an unknown id gives null. This overloads
     * the name-based valueOf(String) and does not replace it.
     */
    public static TourStatus valueOf(int legNumber) {
        return map.get(legNumber);
    }

    public int getTourStatusId() {
        return tourStatusId;
    }

    public void setTourStatusId(int tourStatusId) {
        this.tourStatusId = tourStatusId;
    }

}
