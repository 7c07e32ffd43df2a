/*
 * Room DAO contract for the places table: callers fetch places by their own ids or by tour,
 * optionally narrowed by place type or numpad id, and write single places or batches.
 */
package se.draverex.historylib.database.dao;

import java.util.List;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.enums.PlaceType;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface PlaceDao {

    @Query("SELECT * FROM places")
    List<Place> getAll();

    /**
     * LIMIT 1 picks one row if several share this id, and gives null when none matches.
     */
    @Query("SELECT * from places where hmsPlaceId = :hmsPlaceId LIMIT 1")
    Place loadPlaceByHmsPlaceId(String hmsPlaceId);

    /**
     * placeType is compared with the place_type_id column, so Room must bind the enum through a
     * type converter.
     */
    @Query("SELECT * from places where tourId = :tourId AND place_type_id = :placeType")
    List<Place> loadPlacesByTourIdAndPlaceType(long tourId, PlaceType placeType);

    @Query("SELECT * from places where tourId = :tourId")
    List<Place> loadPlacesByTourId(long tourId);

    @Query("SELECT * from places where id = :placeId LIMIT 1")
    Place loadPlaceById(long placeId);

    @Query("SELECT * from places where tourId = :tourId and numpadId = :numpadId LIMIT 1")
    Place loadPlacesByTourIdAndNumpadId(long tourId, int numpadId);

    @Query("SELECT * from places where tourId = :tourId")
    List<Place> loadPlacesByTourIdAndLevel(long tourId);

    /**
     * These inserts use Room's default ABORT strategy, so a key collision throws instead of
     * replacing the row.
     */
    @Insert
    void insertAll(Place... places);

    /**
     * Returns the row id of the newly inserted place.
     */
    @Insert
    long insert(Place place);

    @Delete
    void delete(Place place);

    /**
     * Update and delete find the row by the entity's primary key.
     */
    @Update
    void update(Place place);
}
