/*
 * Implements PlaceAttributeDao over a RoomDatabase: three statement adapters, built once in the
 * constructor, turn PlaceAttribute objects into INSERT, DELETE and UPDATE bindings, and the two
 * loaders run SELECTs and copy each cursor row into a new PlaceAttribute. Every write opens its
 * own transaction, so a varargs call commits all rows or none. Rows are matched on the pair
 * placeId and attributeType.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.entity.PlaceAttribute;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceAttributeDao_Impl implements PlaceAttributeDao {
  // Database handle shared by the adapters and the loaders; every transaction and query goes
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaceAttribute> __insertionAdapterOfPlaceAttribute;

  private final EntityDeletionOrUpdateAdapter<PlaceAttribute> __deletionAdapterOfPlaceAttribute;

  private final EntityDeletionOrUpdateAdapter<PlaceAttribute> __updateAdapterOfPlaceAttribute;

  public PlaceAttributeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds in the order listed in the SQL: 1 attributeType, 2 value, 3 placeId; OR REPLACE swaps
    // out a row that collides on a constraint instead of failing the insert.
    this.__insertionAdapterOfPlaceAttribute = new EntityInsertionAdapter<PlaceAttribute>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `place_attribute` (`attributeType`,`value`,`placeId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceAttribute value) {
        stmt.bindLong(1, value.getAttributeType());
        // A null value must go through bindNull, because bindString does not accept null.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getPlaceId());
      }
    };
    // Delete binds only the key pair; value is ignored, so a row is removed even if its stored
    // value differs from the object's.
    this.__deletionAdapterOfPlaceAttribute = new EntityDeletionOrUpdateAdapter<PlaceAttribute>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `place_attribute` WHERE `placeId` = ? AND `attributeType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceAttribute value) {
        stmt.bindLong(1, value.getPlaceId());
        stmt.bindLong(2, value.getAttributeType());
      }
    };
    this.__updateAdapterOfPlaceAttribute = new EntityDeletionOrUpdateAdapter<PlaceAttribute>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 3 are the new values and 4 to 5 the WHERE key, all taken from the same
        // object, so an update rewrites value in place but never moves a row: for placeId 5 and
        // type 2 it sets value where placeId is 5 and attributeType is 2.
        return "UPDATE OR REPLACE `place_attribute` SET `attributeType` = ?,`value` = ?,`placeId` = ? WHERE `placeId` = ? AND `attributeType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceAttribute value) {
        stmt.bindLong(1, value.getAttributeType());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getPlaceId());
        stmt.bindLong(4, value.getPlaceId());
        stmt.bindLong(5, value.getAttributeType());
      }
    };
  }

  // No type converters are needed because every column is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(PlaceAttribute... placeAttributes) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given attributes share one transaction; if any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfPlaceAttribute.insert(placeAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PlaceAttribute placeAttribute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once; a key that matches no row is not an error and simply deletes
      // nothing.
      __deletionAdapterOfPlaceAttribute.handle(placeAttribute);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(PlaceAttribute... placeAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element inside this transaction; elements whose
      // key matches no row change nothing.
      __updateAdapterOfPlaceAttribute.handleMultiple(placeAttributes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PlaceAttribute loadPlaceAttributeFor(long placeId, int attributeType) {
    final String _sql = "SELECT * FROM place_attribute WHERE placeId = ? AND attributeType = ? LIMIT 1";
    // acquire takes a pooled query sized for two arguments, and the finally block must release it
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attributeType);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally even when mapping throws, so no cursor leaks on error.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfAttributeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final PlaceAttribute _result;
      // With LIMIT 1 the cursor holds at most one row; an empty cursor yields null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new PlaceAttribute();
        final int _tmpAttributeType;
        _tmpAttributeType = _cursor.getInt(_cursorIndexOfAttributeType);
        _result.setAttributeType(_tmpAttributeType);
        final String _tmpValue;
        // SQL NULL in value is passed on as a Java null.
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _result.setValue(_tmpValue);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        _result.setPlaceId(_tmpPlaceId);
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
  public List<PlaceAttribute> loadPlaceAttributeFor(long placeId) {
    // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM place_attribute WHERE placeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, placeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttributeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      // The list is presized from the row count; a place with no attributes gives an empty list,
      // never null.
      final List<PlaceAttribute> _result = new ArrayList<PlaceAttribute>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceAttribute _item;
        _item = new PlaceAttribute();
        final int _tmpAttributeType;
        _tmpAttributeType = _cursor.getInt(_cursorIndexOfAttributeType);
        _item.setAttributeType(_tmpAttributeType);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final long _tmpPlaceId;
        _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
        _item.setPlaceId(_tmpPlaceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
