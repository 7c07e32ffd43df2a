/*
 * Binds a quiz level row to Room through private fields and their accessors, giving each level a
 * generated id, the id of the tour it belongs to, and a name and color kept as text.
 */
package se.draverex.historylib.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A quiz level of a tour in the quiz_levels table.
 */
@Entity(tableName = "quiz_levels")
public class QuizLevel {
    /**
     * An id left at 0 is treated as unset, and the database assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    /**
     * No foreign key is declared, so the database does not check that this tour exists.
     */
    @ColumnInfo(name = "tourId")
    private long tourId;

    @ColumnInfo(name = "levelName")
    private String levelName;

    @ColumnInfo(name = "levelColor")
    private String levelColor;

    public QuizLevel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTourId() {
        return tourId;
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }
}
