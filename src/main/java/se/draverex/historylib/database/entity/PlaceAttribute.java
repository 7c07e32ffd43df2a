/*
 * Stores text values for a place, one per attribute type: because the pair of columns is the whole
 * key, at most one row can exist for any given combination.
 */
package se.draverex.historylib.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A typed value of one place in the place_attribute table, keyed by placeId and attributeType.
 */
@Entity(tableName = "place_attribute", primaryKeys = {"placeId", "attributeType"})
public class PlaceAttribute {
    // There is no generated id, so both key columns must be set before insert. A type or place id
    // left unset is stored as 0, and a second such row collides with the first.
    @ColumnInfo(name = "attributeType")
    private int attributeType;

    @ColumnInfo(name = "value")
    private String value;

    @ColumnInfo(name = "placeId")
    private long placeId;

    public PlaceAttribute() {
    }

    public int getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(int attributeType) {
        this.attributeType = attributeType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }
}
