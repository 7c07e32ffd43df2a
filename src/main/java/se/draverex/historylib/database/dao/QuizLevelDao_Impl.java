/*
 * Implements QuizLevelDao against a RoomDatabase: statement adapters created once in the
 * constructor bind QuizLevel fields for INSERT, DELETE and UPDATE, and the loaders map each cursor
 * row back to a new QuizLevel. Each write call wraps its batch in a single transaction, so either
 * all given levels are written or none. Delete and update identify a row by id alone, while reads
 * filter by tourId and optionally levelName.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.QuizLevel;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizLevelDao_Impl implements QuizLevelDao {
  // Database handle used by the three adapters and both loaders.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuizLevel> __insertionAdapterOfQuizLevel;

  private final EntityDeletionOrUpdateAdapter<QuizLevel> __deletionAdapterOfQuizLevel;

  private final EntityDeletionOrUpdateAdapter<QuizLevel> __updateAdapterOfQuizLevel;

  public QuizLevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizLevel = new EntityInsertionAdapter<QuizLevel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL so the database assigns a new id; a nonzero id such as 7 is
        // kept, and OR REPLACE then overwrites any existing level 7.
        return "INSERT OR REPLACE INTO `quiz_levels` (`id`,`tourId`,`levelName`,`levelColor`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizLevel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTourId());
        // levelName and levelColor may both be absent, and a null must be bound with bindNull
        // rather than bindString.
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
      }
    };
    this.__deletionAdapterOfQuizLevel = new EntityDeletionOrUpdateAdapter<QuizLevel>(__db) {
      @Override
      public String createQuery() {
        // Delete matches on id only, so the other fields of the passed level do not matter.
        return "DELETE FROM `quiz_levels` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizLevel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfQuizLevel = new EntityDeletionOrUpdateAdapter<QuizLevel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash abort the statement and throw, which rolls back the
        // whole batch in updateAll.
        return "UPDATE OR ABORT `quiz_levels` SET `id` = ?,`tourId` = ?,`levelName` = ?,`levelColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizLevel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTourId());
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
        // The WHERE id comes from the same object as the SET id, so an update never changes a
        // level's id.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  // No converters are required because every column is a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(QuizLevel... quizLevels) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement runs once per level inside one transaction; the assigned ids are not handed
      // back to the caller.
      __insertionAdapterOfQuizLevel.insert(quizLevels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(QuizLevel quizLevel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row with this id, or nothing if no such row exists.
      __deletionAdapterOfQuizLevel.handle(quizLevel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(QuizLevel... quizLevels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one update throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // the updates already applied.
      __updateAdapterOfQuizLevel.handleMultiple(quizLevels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public QuizLevel loadQuizLevelFor(long tourId, String levelName) {
    final String _sql = "SELECT * FROM quiz_levels WHERE tourId = ? AND levelName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    // A null levelName is bound as NULL, and since levelName = NULL is never true in SQL, the
    // method then returns null.
    if (levelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, levelName);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor and pooled statement are both released in finally, even when reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * column order does not matter; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      final QuizLevel _result;
      // At most one row exists because of LIMIT 1; an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new QuizLevel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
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
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QuizLevel> loadTourQuizLevels(long tourId) {
    final String _sql = "SELECT * FROM quiz_levels WHERE tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
      final int _cursorIndexOfLevelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "levelColor");
      // The list is presized from the row count; a tour without levels yields an empty list, never
      // null.
      final List<QuizLevel> _result = new ArrayList<QuizLevel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuizLevel _item;
        _item = new QuizLevel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final String _tmpLevelName;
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
