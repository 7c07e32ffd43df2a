/*
 * Room DAO contract for quiz questions tied to a place and a level, with batch writes and lookups
 * by place id, optionally narrowed by level name.
 */
package se.draverex.historylib.database.dao;

import java.util.List;

import se.draverex.historylib.database.entity.QuizLevelQuestion;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface QuizLevelQuestionDao {

    /**
     * onConflict 1 is Room's REPLACE, so inserting a question whose key already exists overwrites
     * it, while updateAll keeps the default abort behaviour.
     */
    @Insert(onConflict = 1)
    void insertAll(QuizLevelQuestion... quizLevelQuestions);

    @Update
    void updateAll(QuizLevelQuestion... quizLevelQuestions);

    @Delete
    void delete(QuizLevelQuestion quizLevelQuestion);

    /**
     * Returns at most one row, or null when nothing matches; a null levelName never matches in
     * SQL.
     */
    @Query("SELECT * FROM quiz_level_questions WHERE placeId = :placeId AND levelName = :levelName LIMIT 1")
    QuizLevelQuestion loadQuizLevelQuestionsFor(long placeId, String levelName);

    @Query("SELECT * FROM quiz_level_questions WHERE placeId = :placeId")
    List<QuizLevelQuestion> loadQuizLevelQuestions(long placeId);
}
