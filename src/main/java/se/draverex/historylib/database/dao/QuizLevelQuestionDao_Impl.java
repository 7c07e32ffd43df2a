/*
 * Reads and writes rows of the quiz_level_questions table as QuizLevelQuestion objects, using the
 * Room library. The constructor builds three statement adapters, one each for insert, delete and
 * update, and each pairs a fixed SQL string with a bind method that copies entity getters into
 * numbered placeholders. The write methods hand entities to these adapters inside a database
 * transaction. The two read methods bind their arguments into a pooled RoomSQLiteQuery, run it
 * through DBUtil and rebuild entities column by column, closing the cursor and releasing the query
 * in a finally block.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.QuizLevelQuestion;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements QuizLevelQuestionDao; all three adapters are created once per instance and reused for
 * every call.
 */
public final class QuizLevelQuestionDao_Impl implements QuizLevelQuestionDao {
  /**
   * The database that every query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and runs the INSERT OR REPLACE statement used by insertAll.
   */
  private final EntityInsertionAdapter<QuizLevelQuestion> __insertionAdapterOfQuizLevelQuestion;

  /**
   * Builds and runs the delete-by-id statement used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<QuizLevelQuestion> __deletionAdapterOfQuizLevelQuestion;

  /**
   * Builds and runs the UPDATE OR ABORT statement used by updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<QuizLevelQuestion> __updateAdapterOfQuizLevelQuestion;

  public QuizLevelQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: its ten bind indexes must follow the column order in the SQL string below.
    this.__insertionAdapterOfQuizLevelQuestion = new EntityInsertionAdapter<QuizLevelQuestion>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is
        // written as a new row without a caller-chosen key. OR REPLACE means a row that clashes on
        // a key or unique constraint is replaced rather than raising an error.
        return "INSERT OR REPLACE INTO `quiz_level_questions` (`id`,`placeId`,`levelName`,`levelColor`,`question`,`answer1`,`answer2`,`answer3`,`answer4`,`correctAnswer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizLevelQuestion value) {
        // The raw id is bound even when it is 0; the nullif in the SQL handles that case.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPlaceId());
        // Each text column binds SQL NULL for a null field, because bindString cannot take null;
        // the same pattern repeats for indexes 4 to 9.
        if (value.getLevelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevelName());
        }
        if (value.getLevelColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevelColor());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getAnswer1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer1());
        }
        if (value.getAnswer2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswer2());
        }
        if (value.getAnswer3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer3());
        }
        if (value.getAnswer4() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAnswer4());
        }
        // correctAnswer is bound as a long, so it is never null.
        stmt.bindLong(10, value.getCorrectAnswer());
      }
    };
    // Delete adapter: it matches rows on id alone, so the other fields of the passed entity play
    // no part.
    this.__deletionAdapterOfQuizLevelQuestion = new EntityDeletionOrUpdateAdapter<QuizLevelQuestion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `quiz_level_questions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizLevelQuestion value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: it rewrites all ten columns of the row whose id matches the entity's id.
    this.__updateAdapterOfQuizLevelQuestion = new EntityDeletionOrUpdateAdapter<QuizLevelQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an error instead of
        // replacing or skipping a row.
        return "UPDATE OR ABORT `quiz_level_questions` SET `id` = ?,`placeId` = ?,`levelName` = ?,`levelColor` = ?,`question` = ?,`answer1` = ?,`answer2` = ?,`answer3` = ?,`answer4` = ?,`correctAnswer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizLevelQuestion value) {
        // Indexes 1 to 10 fill the SET list in the same order as the insert adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPlaceId());
        if (value.getLevelName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLevelName());
        }
        if (value.getLevelColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevelColor());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getAnswer1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer1());
        }
        if (value.getAnswer2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnswer2());
        }
        if (value.getAnswer3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer3());
        }
        if (value.getAnswer4() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAnswer4());
        }
        stmt.bindLong(10, value.getCorrectAnswer());
        // Index 11 fills the WHERE clause; since it repeats getId, the SET of id leaves the key
        // unchanged.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  /**
   * No type converters are used, because every column is a plain number or string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(QuizLevelQuestion quizLevelQuestion) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes at most the one row whose id matches; an entity with no matching row changes
      // nothing.
      __deletionAdapterOfQuizLevelQuestion.handle(quizLevelQuestion);
      // Marks the work committed; if handle throws, this line is skipped and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back depending on whether
      // setTransactionSuccessful ran.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(QuizLevelQuestion... quizLevelQuestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in this one transaction, so if any insert throws, none of them
      // are kept.
      __insertionAdapterOfQuizLevelQuestion.insert(quizLevelQuestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuizLevelQuestion> loadQuizLevelQuestions(long placeId) {
    // Returns every question for one place, in no guaranteed order; when nothing matches, the list
    // is empty rather than null.
    final String _sql = "SELECT * FROM quiz_level_questions WHERE placeId = ?";
    // Takes a query object from Room's pool with one argument slot; it is returned in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // instead of giving wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1");
      final int _cursorIndexOfAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2");
      final int _cursorIndexOfAnswer3 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3");
      final int _cursorIndexOfAnswer4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer4");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      // The list is pre-sized to the cursor's row count, for example 4 for a place with four
      // questions.
      final List<QuizLevelQuestion> _result = new ArrayList<QuizLevelQuestion>(_cursor.getCount());
      // Each row becomes a fresh QuizLevelQuestion, filled through its setters one column at a
      // time.
      while(_cursor.moveToNext()) {
        final QuizLevelQuestion _item;
        _item = new QuizLevelQuestion();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        _item.setPlaceId(_tmpPlaceId);
        final String _tmpLevelName;
        // A SQL NULL in a text column becomes a null field; the same check repeats for each of the
        // six text columns.
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        _item.setLevelName(_tmpLevelName);
        final String _tmpLevelColor;
        if (_cursor.isNull(_cursorIndexOfLevelColor)) {
          _tmpLevelColor = null;
        } else {
          _tmpLevelColor = _cursor.getString(_cursorIndexOfLevelColor);
        }
        _item.setLevelColor(_tmpLevelColor);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _item.setQuestion(_tmpQuestion);
        final String _tmpAnswer1;
        if (_cursor.isNull(_cursorIndexOfAnswer1)) {
          _tmpAnswer1 = null;
        } else {
          _tmpAnswer1 = _cursor.getString(_cursorIndexOfAnswer1);
        }
        _item.setAnswer1(_tmpAnswer1);
        final String _tmpAnswer2;
        if (_cursor.isNull(_cursorIndexOfAnswer2)) {
          _tmpAnswer2 = null;
        } else {
          _tmpAnswer2 = _cursor.getString(_cursorIndexOfAnswer2);
        }
        _item.setAnswer2(_tmpAnswer2);
        final String _tmpAnswer3;
        if (_cursor.isNull(_cursorIndexOfAnswer3)) {
          _tmpAnswer3 = null;
        } else {
          _tmpAnswer3 = _cursor.getString(_cursorIndexOfAnswer3);
        }
        _item.setAnswer3(_tmpAnswer3);
        final String _tmpAnswer4;
        if (_cursor.isNull(_cursorIndexOfAnswer4)) {
          _tmpAnswer4 = null;
        } else {
          _tmpAnswer4 = _cursor.getString(_cursorIndexOfAnswer4);
        }
        _item.setAnswer4(_tmpAnswer4);
        final int _tmpCorrectAnswer;
        // correctAnswer is read as an int even though it was bound as a long.
        _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
        _item.setCorrectAnswer(_tmpCorrectAnswer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public QuizLevelQuestion loadQuizLevelQuestionsFor(long placeId, String levelName) {
    // LIMIT 1 with no ORDER BY means that if several rows share the place and level, which one
    // comes back is not fixed.
    final String _sql = "SELECT * FROM quiz_level_questions WHERE placeId = ? AND levelName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    _argIndex = 2;
    // A null levelName binds SQL NULL, and levelName = NULL never matches in SQL, so such a call
    // finds no row and returns null.
    if (levelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, like the list query above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer1");
      final int _cursorIndexOfAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer2");
      final int _cursorIndexOfAnswer3 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer3");
      final int _cursorIndexOfAnswer4 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer4");
      final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
      final QuizLevelQuestion _result;
      // moveToFirst fails on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new QuizLevelQuestion();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        _result.setPlaceId(_tmpPlaceId);
        final String _tmpLevelName;
        if (_cursor.isNull(_cursorIndexOfLevelName)) {
          _tmpLevelName = null;
        } else {
          _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
        }
        _result.setLevelName(_tmpLevelName);
        final String _tmpLevelColor;
        if (_cursor.isNull(_cursorIndexOfLevelColor)) {
          _tmpLevelColor = null;
        } else {
          _tmpLevelColor = _cursor.getString(_cursorIndexOfLevelColor);
        }
        _result.setLevelColor(_tmpLevelColor);
        final String _tmpQuestion;
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        _result.setQuestion(_tmpQuestion);
        final String _tmpAnswer1;
        if (_cursor.isNull(_cursorIndexOfAnswer1)) {
          _tmpAnswer1 = null;
        } else {
          _tmpAnswer1 = _cursor.getString(_cursorIndexOfAnswer1);
        }
        _result.setAnswer1(_tmpAnswer1);
        final String _tmpAnswer2;
        if (_cursor.isNull(_cursorIndexOfAnswer2)) {
          _tmpAnswer2 = null;
        } else {
          _tmpAnswer2 = _cursor.getString(_cursorIndexOfAnswer2);
        }
        _result.setAnswer2(_tmpAnswer2);
        final String _tmpAnswer3;
        if (_cursor.isNull(_cursorIndexOfAnswer3)) {
          _tmpAnswer3 = null;
        } else {
          _tmpAnswer3 = _cursor.getString(_cursorIndexOfAnswer3);
        }
        _result.setAnswer3(_tmpAnswer3);
        final String _tmpAnswer4;
        if (_cursor.isNull(_cursorIndexOfAnswer4)) {
          _tmpAnswer4 = null;
        } else {
          _tmpAnswer4 = _cursor.getString(_cursorIndexOfAnswer4);
        }
        _result.setAnswer4(_tmpAnswer4);
        final int _tmpCorrectAnswer;
        _tmpCorrectAnswer = _cursor.getInt(_cursorIndexOfCorrectAnswer);
        _result.setCorrectAnswer(_tmpCorrectAnswer);
      } else {
        // A missing match gives null, not an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateAll(QuizLevelQuestion... quizLevelQuestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity inside this transaction; entities whose id
      // matches no row change nothing.
      __updateAdapterOfQuizLevelQuestion.handleMultiple(quizLevelQuestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
