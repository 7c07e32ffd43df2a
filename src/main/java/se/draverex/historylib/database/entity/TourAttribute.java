/*
 * Room builds each row through the empty constructor and fills it with the setters. The two-column
 * key allows at most one value for each pair of tour and attribute type.
 */
package se.draverex.historylib.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A typed value of one tour in the tour_attribute table, keyed by tourId and attributeType.
 */
@Entity(tableName = "tour_attribute", primaryKeys = {"tourId", "attributeType"})
public class TourAttribute {
    @ColumnInfo(name = "attributeType")
    private int attributeType;

    // This is the only column outside the key. Room treats a String column without a NonNull mark
    // as nullable, so a row may store null here.
    @ColumnInfo(name = "value")
    private String value;

    @ColumnInfo(name = "tourId")
    private long tourId;

    public TourAttribute() {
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

    public long getTourId() {
        return tourId;
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
    }
}
