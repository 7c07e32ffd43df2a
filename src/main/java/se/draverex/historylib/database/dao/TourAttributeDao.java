/*
 * Declares the Room operations on the tour_attribute table: bulk insert with replace, update,
 * delete, and lookups by tour or by tour and attribute type.
 */
package se.draverex.historylib.database.dao;

import java.util.List;

import se.draverex.historylib.database.entity.TourAttribute;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface TourAttributeDao {
    /**
     * Conflict strategy 1 turns into INSERT OR REPLACE in the generated SQL, so a clashing row is
     * overwritten.
     */
    @Insert(onConflict = 1)
    void insertAll(TourAttribute... titles);

    @Update
    void updateAll(TourAttribute... titles);

    @Delete
    void delete(TourAttribute title);

    @Query("SELECT * FROM tour_attribute WHERE tourId = :tourId")
    List<TourAttribute> loadTourAttributesFor(long tourId);

    /**
     * Returns null when the tour has no attribute of that type.
     */
    @Query("SELECT * FROM tour_attribute WHERE tourId = :tourId AND attributeType = :attributeType LIMIT 1")
    TourAttribute loadTourAttributeFor(long tourId, int attributeType);
}
