/*
 * Binds a quiz question row to Room: it holds the question text, four answer strings and the
 * number of the right one. The question is tied to a place by placeId and to a level by copies of
 * that level's name and color, not by any QuizLevel id. Room builds it with the empty constructor
 * and fills it through the setters.
 */
package se.draverex.historylib.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A quiz question of a place for one level in the quiz_level_questions table;
 * correctAnswer is the number (1 to 4) of the right answer.
 */
@Entity(tableName = "quiz_level_questions")
public class QuizLevelQuestion {
    /**
     * Left at 0, this id is treated as unset, and Room lets the database assign a fresh one on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "placeId")
    private long placeId;

    /**
     * Questions are tied to a level only by this text, so renaming a level in quiz_levels leaves
     * the questions already stored with the old name. They then no longer match the level by name.
     */
    @ColumnInfo(name = "levelName")
    private String levelName;

    @ColumnInfo(name = "levelColor")
    private String levelColor;

    @ColumnInfo(name = "question")
    private String question;

    @ColumnInfo(name = "answer1")
    private String answer1;

    @ColumnInfo(name = "answer2")
    private String answer2;

    @ColumnInfo(name = "answer3")
    private String answer3;

    @ColumnInfo(name = "answer4")
    private String answer4;

    /**
     * Nothing here checks the range. For example, a value of 3 points at answer3, while a question
     * whose value was never set keeps 0, which names none of the four answers.
     */
    @ColumnInfo(name = "correctAnswer")
    private int correctAnswer;

    public QuizLevelQuestion() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlaceId() {
        return placeId;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(int correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
