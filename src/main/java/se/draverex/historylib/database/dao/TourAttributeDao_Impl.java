/*
 * Reads and writes the tour_attribute table for TourAttribute objects through Room. A row is
 * identified by the pair tourId and attributeType, not by a single id column. The constructor
 * builds three adapters that hold the insert, delete and update SQL and bind entity fields to its
 * placeholders. The write methods run these adapters inside a transaction. The read methods bind
 * their query arguments, walk a cursor and rebuild TourAttribute objects, closing the cursor and
 * releasing the pooled query in a finally block.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.TourAttribute;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements TourAttributeDao; the adapters are created once per instance and reused.
 */
public final class TourAttributeDao_Impl implements TourAttributeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TourAttribute> __insertionAdapterOfTourAttribute;

  /**
   * Delete adapter keyed on the tourId and attributeType pair.
   */
  private final EntityDeletionOrUpdateAdapter<TourAttribute> __deletionAdapterOfTourAttribute;

  /**
   * Update adapter keyed on the same pair.
   */
  private final EntityDeletionOrUpdateAdapter<TourAttribute> __updateAdapterOfTourAttribute;

  public TourAttributeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTourAttribute = new EntityInsertionAdapter<TourAttribute>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a second attribute with the same tour and type replaces the first,
        // provided that pair is a key or unique in the table.
        return "INSERT OR REPLACE INTO `tour_attribute` (`attributeType`,`value`,`tourId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourAttribute value) {
        stmt.bindLong(1, value.getAttributeType());
        // A null value binds SQL NULL, because bindString cannot take null.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getTourId());
      }
    };
    this.__deletionAdapterOfTourAttribute = new EntityDeletionOrUpdateAdapter<TourAttribute>(__db) {
      @Override
      public String createQuery() {
        // Only tourId and attributeType are bound, so the value field of the passed entity does
        // not affect which row is deleted.
        return "DELETE FROM `tour_attribute` WHERE `tourId` = ? AND `attributeType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourAttribute value) {
        stmt.bindLong(1, value.getTourId());
        stmt.bindLong(2, value.getAttributeType());
      }
    };
    this.__updateAdapterOfTourAttribute = new EntityDeletionOrUpdateAdapter<TourAttribute>(__db) {
      @Override
      public String createQuery() {
        // Rows are found by the entity's own tourId and attributeType, so the SET of those two
        // columns rewrites them with the same values; only value actually changes.
        return "UPDATE OR ABORT `tour_attribute` SET `attributeType` = ?,`value` = ?,`tourId` = ? WHERE `tourId` = ? AND `attributeType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourAttribute value) {
        stmt.bindLong(1, value.getAttributeType());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getTourId());
        // Indexes 4 and 5 repeat the key for the WHERE clause, in the order tourId then
        // attributeType, matching the SQL.
        stmt.bindLong(4, value.getTourId());
        stmt.bindLong(5, value.getAttributeType());
      }
    };
  }

  /**
   * No type converters are needed: the columns are only integers and a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(TourAttribute title) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTourAttribute.handle(title);
      // Commits only if handle returned normally; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(TourAttribute... titles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every attribute is inserted in one transaction, so one failure discards them all.
      __insertionAdapterOfTourAttribute.insert(titles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TourAttribute loadTourAttributeFor(long tourId, int attributeType) {
    // LIMIT 1 with no ORDER BY returns an arbitrary match if several rows share the pair.
    final String _sql = "SELECT * FROM tour_attribute WHERE tourId = ? AND attributeType = ? LIMIT 1";
    // Pooled query with two argument slots: tourId first, then attributeType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attributeType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name; a missing column throws at once.
      final int _cursorIndexOfAttributeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final TourAttribute _result;
      // An empty cursor leaves moveToFirst false, so the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new TourAttribute();
        final int _tmpAttributeType;
        _tmpAttributeType = _cursor.getInt(_cursorIndexOfAttributeType);
        _result.setAttributeType(_tmpAttributeType);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and statement release run even on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TourAttribute> loadTourAttributesFor(long tourId) {
    // Returns all attributes for the tour in no guaranteed order; when there are none, the list is
    // empty, not null.
    final String _sql = "SELECT * FROM tour_attribute WHERE tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttributeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      // Pre-sized to the row count, for example 3 for a tour with three attributes.
      final List<TourAttribute> _result = new ArrayList<TourAttribute>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TourAttribute _item;
        _item = new TourAttribute();
        final int _tmpAttributeType;
        _tmpAttributeType = _cursor.getInt(_cursorIndexOfAttributeType);
        _item.setAttributeType(_tmpAttributeType);
        final String _tmpValue;
        // SQL NULL in value becomes a null field on the entity.
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and statement release run even on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateAll(TourAttribute... titles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its tourId and attributeType pair inside one transaction;
      // entities with no matching row change nothing.
      __updateAdapterOfTourAttribute.handleMultiple(titles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
