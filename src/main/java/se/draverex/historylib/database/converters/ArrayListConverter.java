/*
 * Room type converters that store a list of strings as one JSON text column and rebuild the list
 * with Gson when the column is read.
 */
package se.draverex.historylib.database.converters;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;
import androidx.room.TypeConverter;
import com.google.gson.reflect.TypeToken;

public class ArrayListConverter {
    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        // An anonymous TypeToken subclass keeps the String element type, which erasure would
        // otherwise lose, so Gson can rebuild ArrayList<String>.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        Gson gson = new Gson();
        return gson.fromJson(value, listType);
    }
}
