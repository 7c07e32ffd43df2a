/*
 * Room DAO contract for attribute rows of a place, addressed by place id plus attribute type;
 * PlaceAttributeDao_Impl turns these declarations into SQL.
 */
package se.draverex.historylib.database.dao;

import java.util.List;

import se.draverex.historylib.database.entity.PlaceAttribute;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface PlaceAttributeDao {

    /**
     * LIMIT 1 gives at most one row, and null when the place has no attribute of that type.
     */
    @Query("SELECT * FROM place_attribute WHERE placeId = :placeId AND attributeType = :attributeType LIMIT 1")
    PlaceAttribute loadPlaceAttributeFor(long placeId, int attributeType);

    @Query("SELECT * FROM place_attribute WHERE placeId = :placeId")
    List<PlaceAttribute> loadPlaceAttributeFor(long placeId);

    /**
     * onConflict 1 is Room's REPLACE strategy, which the implementation runs as INSERT OR REPLACE
     * and UPDATE OR REPLACE.
     */
    @Insert(onConflict = 1)
    void insert(PlaceAttribute... placeAttributes);

    @Update(onConflict = 1)
    void updateAll(PlaceAttribute... placeAttributes);

    @Delete
    void delete(PlaceAttribute placeAttribute);
}
