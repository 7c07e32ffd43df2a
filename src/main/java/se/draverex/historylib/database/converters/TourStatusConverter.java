/*
 * Room converters that store TourStatus as its int id and map the stored int back to the enum.
 */
package se.draverex.historylib.database.converters;

import se.draverex.historylib.enums.TourStatus;

import androidx.room.TypeConverter;

public class TourStatusConverter {

    @TypeConverter
    public static int toInt(TourStatus tourStatus) {
        return tourStatus == null ? 0 : tourStatus.getTourStatusId();
    }

    @TypeConverter
    public static TourStatus toTourStatus(int tourStatusId) {
        // Zero is what toInt writes for a null status, so a stored null is read back as
        // NOT_DOWNLOADED; other ids go through TourStatus.valueOf.
        return tourStatusId == 0 ? TourStatus.NOT_DOWNLOADED : TourStatus.valueOf(tourStatusId);
    }
}
