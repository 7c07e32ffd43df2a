/*
 * Room converters between Date and epoch milliseconds; the boxed Long lets a null Date round-trip
 * as SQL NULL, for example 1000 maps to one second past the epoch.
 */
package se.draverex.historylib.database.converters;

import java.util.Date;

import androidx.room.TypeConverter;

public class DateTypeConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }
}
