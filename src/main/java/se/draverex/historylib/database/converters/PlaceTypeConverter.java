/*
 * Room converters that store PlaceType as its int type field and map the stored int back to the
 * enum.
 */
package se.draverex.historylib.database.converters;

import se.draverex.historylib.enums.PlaceType;

import androidx.room.TypeConverter;

public class PlaceTypeConverter {

    @TypeConverter
    public static int toInt(PlaceType placeType) {
        return placeType == null ? 0 : placeType.type;
    }

    @TypeConverter
    public static PlaceType toPlaceType(int placeTypeId) {
        // Zero is what toInt writes for a null PlaceType, so a stored null comes back as
        // GUIDEPLACE; other ids go to PlaceType.fromId.
        return placeTypeId == 0 ? PlaceType.GUIDEPLACE : PlaceType.fromId(placeTypeId);
    }
}
