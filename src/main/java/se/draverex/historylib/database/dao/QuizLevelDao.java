/*
 * Room DAO contract for the quiz levels of a tour, keyed by id and looked up by tour id and level
 * name; QuizLevelDao_Impl runs these declarations.
 */
package se.draverex.historylib.database.dao;

import java.util.List;

import se.draverex.historylib.database.entity.QuizLevel;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface QuizLevelDao {

    /**
     * Inserts replace on conflict while updates abort, so the two batch writes react differently
     * to a clash.
     */
    @Insert(onConflict = 1)
    void insertAll(QuizLevel... quizLevels);

    @Update
    void updateAll(QuizLevel... quizLevels);

    @Delete
    void delete(QuizLevel quizLevel);

    @Query("SELECT * FROM quiz_levels WHERE tourId = :tourId AND levelName = :levelName LIMIT 1")
    QuizLevel loadQuizLevelFor(long tourId, String levelName);

    @Query("SELECT * FROM quiz_levels WHERE tourId = :tourId")
    List<QuizLevel> loadTourQuizLevels(long tourId);
}
