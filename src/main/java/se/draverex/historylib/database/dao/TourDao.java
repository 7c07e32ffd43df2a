/*
 * Declares the Room queries for the tours table: an observable list of all tours, plain loads by
 * id, by tour code and language, or by exclusion of ids, and insert, update, delete, row count and
 * distinct languages.
 */
package se.draverex.historylib.database.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import se.draverex.historylib.database.entity.Tour;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface TourDao {

    /**
     * Room re-runs this query and emits a new list to observers whenever the tours table changes.
     */
    @Query("SELECT * FROM tours")
    LiveData<List<Tour>> loadLiveTours();

    @Query("SELECT * FROM tours")
    List<Tour> loadTours();

    /**
     * Returns the row id that the insert produced.
     */
    @Insert
    long insert(Tour tour);

    /**
     * Gives back a list holding at most one tour, which is empty when the id is absent.
     */
    @Query("SELECT * from tours where id = :tourId LIMIT 1")
    List<Tour> loadTourById(long tourId);

    @Update
    void update(Tour tour);

    @Delete
    void delete(Tour tour);

    @Delete
    void delete(List<Tour> tours);

    @Query("SELECT * FROM tours WHERE hms_tour_id = :hmsTourId AND language = :language")
    List<Tour> loadTourWith(String hmsTourId, String language);

    /**
     * Room expands the id list into one placeholder per element.
     */
    @Query("SELECT * FROM tours WHERE id NOT IN (:tourIds)")
    List<Tour> loadTourIdNotIn(List<Long> tourIds);

    /**
     * COUNT(title) skips rows whose title is NULL, so it can be lower than the total row count.
     */
    @Query("SELECT COUNT(title) FROM tours ")
    int getNumberOfRows();

    @Query("Select distinct language from tours")
    List<String> getDistinctLanguages();
}
