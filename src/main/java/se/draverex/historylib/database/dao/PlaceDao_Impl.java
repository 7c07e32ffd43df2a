/*
 * Maps Place objects to and from rows of the SQLite table `places` through one RoomDatabase. The
 * constructor builds three statement adapters: insert, delete by id, and full-row update. Each
 * write method runs its adapter inside a transaction that commits only if the adapter returns
 * without throwing. Each read method takes a pooled RoomSQLiteQuery, binds its arguments, runs it
 * and resolves every column index by name. It then copies each row into a new Place, turning 0/1
 * integers into booleans and passing the place type and openAfterList through PlaceTypeConverter
 * and ArrayListConverter. Every read closes its cursor and releases its query in a finally block,
 * so the returned objects hold no database resources.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.draverex.historylib.database.converters.ArrayListConverter;
import se.draverex.historylib.database.converters.PlaceTypeConverter;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.enums.PlaceType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements PlaceDao against a single RoomDatabase. All four fields are final and set once in the
 * constructor, so one instance serves every later call. Nothing here keeps per-call state; each
 * method builds its own statement bindings or query object.
 */
public final class PlaceDao_Impl implements PlaceDao {
  /**
   * The database that every statement and query runs on. It also provides the transactions used by
   * the write methods and the suspending-transaction check that each public method makes before
   * touching data.
   */
  private final RoomDatabase __db;

  /**
   * Holds the 39-column INSERT statement and its binding logic. It is built once here and shared
   * by insert and insertAll, so both write rows in exactly the same column layout.
   */
  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

  /**
   * Removes rows by primary key only. Its bind step reads nothing from the Place except getId, so
   * the other field values of the passed object play no part in which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

  /**
   * Rewrites all 39 columns of the row whose id equals the Place's id. It uses the same adapter
   * type as deletion because both run one statement per entity and key it by id.
   */
  private final EntityDeletionOrUpdateAdapter<Place> __updateAdapterOfPlace;

  /**
   * Only creates the three adapters; no SQL runs here. For each adapter, the createQuery text and
   * the bind method must agree on the order and count of ? placeholders, because parameters are
   * bound by 1-based position and not by column name.
   */
  public PlaceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The createQuery and bind pair below must stay in step. The Nth column named in the INSERT
    // receives whatever bind puts at position N, so adding or reordering a column means changing
    // both the SQL and the bind indexes.
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      // Supplies the fixed SQL text the adapter compiles. No values are embedded in it; every
      // value arrives through a placeholder.
      @Override
      public String createQuery() {
        // nullif(?, 0) sends SQL NULL in place of an id of 0, leaving the key to SQLite; any other
        // id is written as given. OR ABORT makes a constraint clash, such as an id that already
        // exists, fail this statement with an exception instead of overwriting the row.
        return "INSERT OR ABORT INTO `places` (`id`,`title`,`sound`,`latitude`,`longitude`,`radius`,`htmlcontent`,`qrid`,`isinfoplace`,`mapicon_id`,`autoplay`,`ordernumber`,`comppoints`,`tourId`,`place_type_id`,`numpadId`,`hmsPlaceId`,`sfxAudio`,`sfxRepeat`,`sfxVolumeFade`,`presentationNumber`,`mapiconNextContentId`,`mapiconNextColor`,`mapiconVisitedContentId`,`mapiconActiveContentId`,`mapiconActiveColor`,`gpsPolygon`,`polyCoords`,`sfxFade`,`openAfterList`,`activationAreaColor`,`activationAreaBorderColor`,`dominant`,`fadeSfxVolume`,`audioPlayerMode`,`isPlaceWithoutHTMLContent`,`eitherHmsPlaceId`,`quizQuestionHtml`,`remoteControlOnly`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Place into the compiled statement, position by position from 1 to 39, before
      // each execution. Every string getter is checked for null, while primitive getters are bound
      // directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, Place entity) {
        // Position 1 always carries the id, even when it is 0. The zero test happens in the SQL
        // through nullif, not in this Java code.
        stmt.bindLong(1, entity.getId());
        // Strings that may be null are bound with bindNull, because bindString on Android's
        // statements does not accept null. Every String column below follows this same
        // null-or-value pattern, so a null field always becomes SQL NULL rather than the text
        // "null".
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getSound() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSound());
        }
        // Latitude and longitude are primitive doubles with no null case. They are bound as REAL
        // values and read back unchanged with getDouble.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        // radius is an int widened to the 64-bit value bindLong expects; no value is lost in the
        // widening.
        stmt.bindLong(6, entity.getRadius());
        if (entity.getHtmlContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getHtmlContent());
        }
        // qrId is a primitive int, so there is no null branch and a number is always written. Zero
        // is stored as 0, not as NULL.
        stmt.bindLong(8, entity.getQrId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. For example,
        // isInfoPlace true puts 1 at position 9, the isinfoplace column. The readers reverse this
        // with a != 0 test.
        final int _tmp;
        _tmp = entity.isInfoPlace() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // Position 10 fills the column named mapicon_id, while the Java getter is getMapIconId.
        // Column and property are matched here only by position, never by name.
        if (entity.getMapIconId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getMapIconId());
        }
        // autoplay at position 11 uses the same 1/0 encoding as isinfoplace.
        final int _tmp_1;
        _tmp_1 = entity.isAutoPlay() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // ordernumber and comppoints at positions 12 and 13 are plain ints with no null case.
        stmt.bindLong(12, entity.getOrderNumber());
        stmt.bindLong(13, entity.getCompPoints());
        // tourId is a long bound directly. The tour queries further down compare against this
        // stored value, so a Place inserted with tourId 7 is found by loadPlacesByTourId(7).
        stmt.bindLong(14, entity.getTourId());
        // The place type is stored as the integer PlaceTypeConverter.toInt returns. Every reader
        // turns that integer back with toPlaceType, and loadPlacesByTourIdAndPlaceType filters on
        // it, so the two conversions must stay inverse for values and queries to match.
        stmt.bindLong(15, PlaceTypeConverter.toInt(entity.getPlaceTypeId()));
        // numpadId is a String on the entity and is stored as text, with null becoming SQL NULL.
        if (entity.getNumpadId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getNumpadId());
        }
        if (entity.getHmsPlaceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getHmsPlaceId());
        }
        if (entity.getSfxAudio() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getSfxAudio());
        }
        // sfxRepeat at position 19 and sfxVolumeFade at position 20 are booleans stored as 1 or 0.
        final int _tmp_2;
        _tmp_2 = entity.isSfxRepeat() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isSfxVolumeFade() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        // presentationNumber is a primitive int at position 21; it is stored even when 0.
        stmt.bindLong(21, entity.getPresentationNumber());
        // Positions 22 to 26 hold five optional strings for map icons and their colours. Each one
        // is independently null or text, so one of them being null does not affect the others.
        if (entity.getMapiconNextContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getMapiconNextContentId());
        }
        if (entity.getMapiconNextColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getMapiconNextColor());
        }
        if (entity.getMapiconVisitedContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getMapiconVisitedContentId());
        }
        if (entity.getMapiconActiveContentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getMapiconActiveContentId());
        }
        if (entity.getMapiconActiveColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getMapiconActiveColor());
        }
        // gpsPolygon at position 27 is a boolean stored as 1 or 0. polyCoords follows it as a
        // separate nullable text column.
        final int _tmp_4;
        _tmp_4 = entity.isGpsPolygon() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        if (entity.getPolyCoords() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getPolyCoords());
        }
        // sfxFade is a primitive int at position 29, written as is.
        stmt.bindLong(29, entity.getSfxFade());
        // openAfterList is flattened to a single string by ArrayListConverter before binding,
        // because SQLite cannot store a list. The converter's result, not the list itself, decides
        // between text and NULL.
        final String _tmp_5 = ArrayListConverter.fromArrayList(entity.getOpenAfterList());
        // A null from the converter is stored as SQL NULL. On read, that NULL is handed back to
        // ArrayListConverter.fromString unchanged.
        if (_tmp_5 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_5);
        }
        if (entity.getActivationAreaColor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getActivationAreaColor());
        }
        if (entity.getActivationAreaBorderColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getActivationAreaBorderColor());
        }
        final int _tmp_6;
        _tmp_6 = entity.isDominant() ? 1 : 0;
        stmt.bindLong(33, _tmp_6);
        // fadeSfxVolume at position 34 is an int, kept distinct from the boolean sfxVolumeFade at
        // position 20.
        stmt.bindLong(34, entity.getFadeSfxVolume());
        // audioPlayerMode is stored as free text or NULL. No check is made on its content here.
        if (entity.getAudioPlayerMode() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getAudioPlayerMode());
        }
        // isPlaceWithoutHTMLContent at position 36 is a boolean stored as 1 or 0, independent of
        // whether htmlcontent at position 7 is NULL.
        final int _tmp_7;
        _tmp_7 = entity.isPlaceWithoutHTMLContent() ? 1 : 0;
        stmt.bindLong(36, _tmp_7);
        // Positions 37 and 38 are optional strings bound with the same null check as the others.
        if (entity.getEitherHmsPlaceId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, entity.getEitherHmsPlaceId());
        }
        if (entity.getQuizQuestionHtml() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, entity.getQuizQuestionHtml());
        }
        // remoteControlOnly takes position 39, the last placeholder, so all 39 listed columns
        // receive a value on every insert.
        final int _tmp_8;
        _tmp_8 = entity.isRemoteControlOnly() ? 1 : 0;
        stmt.bindLong(39, _tmp_8);
      }
    };
    // The delete statement keys on id alone. Any Place object carrying the right id removes that
    // row, whatever its other fields hold.
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // If no row has the given id, the statement changes nothing and raises no error.
        return "DELETE FROM `places` WHERE `id` = ?";
      }

      // Binds the single placeholder of the DELETE.
      @Override
      public void bind(SupportSQLiteStatement stmt, Place entity) {
        // Only the id is bound, since the statement has exactly one placeholder.
        stmt.bindLong(1, entity.getId());
      }
    };
    // The update adapter writes the full entity. Its bind step repeats the insert bindings and
    // then adds the key for the WHERE clause.
    this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT writes every column, including id itself, and the trailing WHERE uses a
        // 40th placeholder. Both are bound from the same getId, so the id never changes through
        // this statement. A Place whose id matches no row updates nothing, and a constraint clash
        // aborts with an exception.
        return "UPDATE OR ABORT `places` SET `id` = ?,`title` = ?,`sound` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`htmlcontent` = ?,`qrid` = ?,`isinfoplace` = ?,`mapicon_id` = ?,`autoplay` = ?,`ordernumber` = ?,`comppoints` = ?,`tourId` = ?,`place_type_id` = ?,`numpadId` = ?,`hmsPlaceId` = ?,`sfxAudio` = ?,`sfxRepeat` = ?,`sfxVolumeFade` = ?,`presentationNumber` = ?,`mapiconNextContentId` = ?,`mapiconNextColor` = ?,`mapiconVisitedContentId` = ?,`mapiconActiveContentId` = ?,`mapiconActiveColor` = ?,`gpsPolygon` = ?,`polyCoords` = ?,`sfxFade` = ?,`openAfterList` = ?,`activationAreaColor` = ?,`activationAreaBorderColor` = ?,`dominant` = ?,`fadeSfxVolume` = ?,`audioPlayerMode` = ?,`isPlaceWithoutHTMLContent` = ?,`eitherHmsPlaceId` = ?,`quizQuestionHtml` = ?,`remoteControlOnly` = ? WHERE `id` = ?";
      }

      // Fills 40 positions: 39 SET values in insert order, then the id for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Place entity) {
        // Positions 1 to 39 mirror the insert binding exactly, because the SET list names the same
        // columns in the same order. A column added to one list needs the same position in the
        // other.
        stmt.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getSound() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getSound());
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindLong(6, entity.getRadius());
        if (entity.getHtmlContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getHtmlContent());
        }
        stmt.bindLong(8, entity.getQrId());
        final int _tmp;
        _tmp = entity.isInfoPlace() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (entity.getMapIconId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getMapIconId());
        }
        final int _tmp_1;
        _tmp_1 = entity.isAutoPlay() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, entity.getOrderNumber());
        stmt.bindLong(13, entity.getCompPoints());
        stmt.bindLong(14, entity.getTourId());
        // Uses the same PlaceTypeConverter.toInt as the insert path, so an updated row stores the
        // type in the form the readers and the place-type query expect.
        stmt.bindLong(15, PlaceTypeConverter.toInt(entity.getPlaceTypeId()));
        if (entity.getNumpadId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getNumpadId());
        }
        if (entity.getHmsPlaceId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getHmsPlaceId());
        }
        if (entity.getSfxAudio() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getSfxAudio());
        }
        final int _tmp_2;
        _tmp_2 = entity.isSfxRepeat() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isSfxVolumeFade() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        stmt.bindLong(21, entity.getPresentationNumber());
        if (entity.getMapiconNextContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getMapiconNextContentId());
        }
        if (entity.getMapiconNextColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getMapiconNextColor());
        }
        if (entity.getMapiconVisitedContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getMapiconVisitedContentId());
        }
        if (entity.getMapiconActiveContentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, entity.getMapiconActiveContentId());
        }
        if (entity.getMapiconActiveColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getMapiconActiveColor());
        }
        final int _tmp_4;
        _tmp_4 = entity.isGpsPolygon() ? 1 : 0;
        stmt.bindLong(27, _tmp_4);
        if (entity.getPolyCoords() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getPolyCoords());
        }
        stmt.bindLong(29, entity.getSfxFade());
        // Uses the same openAfterList conversion as the insert path, so a row written by update is
        // read back the same way as a freshly inserted one.
        final String _tmp_5 = ArrayListConverter.fromArrayList(entity.getOpenAfterList());
        if (_tmp_5 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_5);
        }
        if (entity.getActivationAreaColor() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getActivationAreaColor());
        }
        if (entity.getActivationAreaBorderColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getActivationAreaBorderColor());
        }
        final int _tmp_6;
        _tmp_6 = entity.isDominant() ? 1 : 0;
        stmt.bindLong(33, _tmp_6);
        // fadeSfxVolume is again bound as a plain int at position 34.
        stmt.bindLong(34, entity.getFadeSfxVolume());
        if (entity.getAudioPlayerMode() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getAudioPlayerMode());
        }
        final int _tmp_7;
        _tmp_7 = entity.isPlaceWithoutHTMLContent() ? 1 : 0;
        stmt.bindLong(36, _tmp_7);
        if (entity.getEitherHmsPlaceId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, entity.getEitherHmsPlaceId());
        }
        if (entity.getQuizQuestionHtml() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, entity.getQuizQuestionHtml());
        }
        // remoteControlOnly closes the SET list at position 39.
        final int _tmp_8;
        _tmp_8 = entity.isRemoteControlOnly() ? 1 : 0;
        stmt.bindLong(39, _tmp_8);
        // Position 40 fills the WHERE clause with the same id that position 1 writes, which pins
        // the statement to that one row.
        stmt.bindLong(40, entity.getId());
      }
    };
  }

  /**
   * Returns an empty list, so this DAO declares no converter classes that must be supplied from
   * outside. The converters it uses are called through static methods.
   */
  public static java.util.List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one Place in its own transaction and returns the row id SQLite reports for the new
   * row. The steps run in a fixed order: begin, run, mark successful, then end in finally. If the
   * insert throws, setTransactionSuccessful is skipped, endTransaction rolls back, and the
   * exception reaches the caller.
   */
  @Override
  public long insert(final Place place) {
    // Throws if the calling thread is inside one of Room's suspending transactions. The check runs
    // before any transaction is opened here, so a failed check leaves nothing to clean up.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction that endTransaction in the finally block must always close. Without this
    // pairing, a thrown exception would leave the connection inside an open transaction.
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id of the inserted row. The Place passed in is not given
      // that id, so a caller that inserted with id 0 must use this return value to learn the key.
      long _result = __insertionAdapterOfPlace.insertAndReturnId(place);
      // Marks the work as committed. It is reached only when the insert did not throw.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. It runs on both
      // the normal and the exception path.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all places in one transaction. With three places where the second clashes on id, the
   * ABORT error stops the loop, setTransactionSuccessful never runs, and the first insert is
   * rolled back too. An empty array runs no statements and commits an empty transaction.
   */
  @Override
  public void insertAll(final Place... places) {
    // Same suspending-transaction guard as insert, applied before the batch begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the shared statement once per element, in array order. Row ids are not
      // collected, so callers get no keys back from this method.
      __insertionAdapterOfPlace.insert(places);
      // Reached only if every element was inserted, which makes the batch all-or-nothing.
      __db.setTransactionSuccessful();
    } finally {
      // Commits the whole batch or rolls all of it back, depending on whether success was marked
      // above.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching place.getId() inside its own transaction, using the same begin, mark,
   * end order as insert.
   */
  @Override
  public void delete(final Place place) {
    // Guards against running inside a suspending transaction before the delete starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but this method drops it. A Place whose id is
      // not in the table therefore completes silently and reports nothing to the caller.
      __deletionAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths; a thrown exception means nothing was deleted.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose id equals place.getId() with every field of the object. Fields
   * left at defaults on the object are written as those defaults, not skipped.
   */
  @Override
  public void update(final Place place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, handle's changed-row count is discarded, so updating an id that is not
      // stored completes without any signal.
      __updateAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      // Rolls back if the update threw, for example on an OR ABORT constraint clash.
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of places into new Place objects. Row order is whatever SQLite returns, since
   * the query has no ORDER BY. An empty table yields an empty list, never null.
   */
  @Override
  public List<Place> getAll() {
    // SELECT * returns columns in table order, which is why the code below looks up each index by
    // name instead of assuming positions.
    final String _sql = "SELECT * FROM places";
    // acquire takes a query object from RoomSQLiteQuery's shared pool, with room for 0 arguments.
    // It must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The suspending-transaction check runs here, before the query executes, so a misuse fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database. The false argument tells DBUtil not to copy the
    // cursor, and null passes no cancellation signal, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, rather than on every row.
      // getColumnIndexOrThrow throws if a name is absent, so a table missing any of these 39
      // columns fails here instead of producing half-filled Place objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      // tourId and place_type_id are looked up like the rest. Their indexes are reused on every
      // row of the loop.
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      // The place_type_id index feeds PlaceTypeConverter.toPlaceType further down.
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      // openAfterList is located like a plain text column. Its conversion to a list happens per
      // row, in the loop.
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // The list capacity is preset to the cursor's row count, so it never has to grow while being
      // filled. The caller owns the returned list.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // stops after the last. A result with no rows means the body never runs.
      while(_cursor.moveToNext()) {
        final Place _item;
        // Each Place is built with its no-argument constructor and then filled through setters,
        // one column at a time.
        _item = new Place();
        final long _tmpId;
        // Numeric columns are read without a null check. On an Android SQLite cursor a NULL there
        // reads as 0, so the Place gets 0 instead of the read failing.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Text columns test isNull first, so SQL NULL becomes Java null explicitly. Every nullable
        // string below repeats this check before getString.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        // Coordinates come back as the same double values that bindDouble stored.
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        // radius is read with getInt, matching the int the setter takes. A NULL radius becomes 0.
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        // qrid is read as an int; a NULL stored there arrives as 0.
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        // Any nonzero integer reads as true: 1, and also a value such as 5, both give true. Only
        // 0, or a NULL column read as 0, gives false.
        _tmpIsInfoPlace = _tmp != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        // tourId is read with getLong, the same 64-bit width it was bound with, so large tour ids
        // survive unchanged.
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        // The stored integer is turned back into a PlaceType by PlaceTypeConverter. What an
        // integer with no matching type becomes is decided by that converter.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_tmp_2);
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        // sfxRepeat uses the same != 0 rule as every other boolean column.
        _tmpSfxRepeat = _tmp_3 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        // The raw string is held in a temporary so that ArrayListConverter, not the Place setter,
        // decides what a NULL list column becomes.
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // fromString receives null whenever the column is NULL, and its result is set on the Place
        // as is.
        _item.setOpenAfterList(ArrayListConverter.fromString(_tmp_6));
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        // The dominant flag is decoded with the same != 0 test.
        _tmpDominant = _tmp_7 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        // Each row gets its own Place, so no two list entries share state.
        _result.add(_item);
      }
      // The return statement is inside try, but the finally block still runs first, so the cursor
      // is closed before the caller receives the list.
      return _result;
    } finally {
      // These run even when mapping throws partway through, so neither the cursor nor the pooled
      // query object is left open or held.
      _cursor.close();
      // Releasing returns the query object to the pool. It must not be touched after this point,
      // which is why it is used only inside this method.
      _statement.release();
    }
  }

  /**
   * Finds at most one place by its hmsPlaceId string and returns null when nothing matches.
   */
  @Override
  public Place loadPlaceByHmsPlaceId(final String hmsPlaceId) {
    // LIMIT 1 is used with no ORDER BY. If several rows share an hmsPlaceId, which one comes back
    // is not defined by the SQL.
    final String _sql = "SELECT * from places where hmsPlaceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument is bound as SQL NULL. Because `= NULL` is never true in SQL, the query then
    // finds no row and the method returns null.
    if (hmsPlaceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, hmsPlaceId);
    }
    // The guard runs after binding but before the query executes, the same as in getAll.
    __db.assertNotSuspendingTransaction();
    // Same direct, non-copying, non-cancellable query call as getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each read method resolves its own indexes from its own cursor. The indexes are not shared
      // between methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // Declared final without a value; each branch below assigns it exactly once.
      final Place _result;
      // moveToFirst returns false on an empty result, which sends control to the else branch and a
      // null return.
      if(_cursor.moveToFirst()) {
        // The single matched row is mapped column by column exactly as each row is in getAll.
        _result = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The id set here is the stored key, so this Place can be passed straight to update or
        // delete.
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _result.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _result.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _result.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _result.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _result.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _result.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        // The place type comes back through the same converter call used in the list queries.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_tmp_2);
        _result.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _result.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _result.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _result.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _result.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _result.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _result.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _result.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _result.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _result.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _result.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _result.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _result.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _result.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _result.setSfxFade(_tmpSfxFade);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // openAfterList is rebuilt from its stored string through ArrayListConverter.fromString,
        // the same as in getAll.
        _result.setOpenAfterList(ArrayListConverter.fromString(_tmp_6));
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _result.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _result.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _result.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _result.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _result.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _result.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _result.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _result.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        // remoteControlOnly is decoded last with the same != 0 rule, which completes the 39
        // fields.
        _result.setRemoteControlOnly(_tmpRemoteControlOnly);
      } else {
        // No match gives null, not an empty Place, so callers must check before using the result.
        _result = null;
      }
      // Either the filled Place or null is returned; the finally block still closes the cursor
      // first.
      return _result;
    } finally {
      // Cleanup runs on every path, including the null-result path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one place by primary key, or null if that id is not stored.
   */
  @Override
  public Place loadPlaceById(final long placeId) {
    // Filters on the primary key. LIMIT 1 makes the single-row intent explicit and stops the scan
    // after the first match.
    final String _sql = "SELECT * from places where id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // placeId is a primitive long, so it has no null case. An id missing from the table leads to a
    // null return.
    _statement.bindLong(1, placeId);
    __db.assertNotSuspendingTransaction();
    // Same query call as the other readers: no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name even though only one row is read, so column order in the
      // table never matters.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // Assigned in exactly one of the two branches below.
      final Place _result;
      // An empty cursor skips mapping entirely and yields null.
      if(_cursor.moveToFirst()) {
        _result = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _result.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _result.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _result.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _result.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _result.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _result.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        // The type integer is decoded with PlaceTypeConverter.toPlaceType, the inverse of the
        // toInt used when writing.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_tmp_2);
        _result.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _result.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _result.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _result.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _result.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _result.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _result.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _result.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _result.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _result.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _result.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _result.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _result.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _result.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _result.setSfxFade(_tmpSfxFade);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // The list field is rebuilt from its stored string the same way here as in every other
        // reader.
        _result.setOpenAfterList(ArrayListConverter.fromString(_tmp_6));
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _result.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _result.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _result.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _result.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _result.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _result.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _result.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _result.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _result.setRemoteControlOnly(_tmpRemoteControlOnly);
      } else {
        // No row with this id gives null.
        _result = null;
      }
      // Returned only after the finally block has closed the cursor and released the query.
      return _result;
    } finally {
      // Closing happens before release on every path, matching the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every place whose tourId equals the argument, in unspecified order; no match gives an
   * empty list.
   */
  @Override
  public List<Place> loadPlacesByTourId(final long tourId) {
    // There is no ORDER BY. Callers that need places in order must sort the result themselves, for
    // example by the orderNumber field.
    final String _sql = "SELECT * from places where tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // tourId is bound as a long, the same type it is stored with, so tour 7 matches rows written
    // with tourId 7.
    _statement.bindLong(1, tourId);
    __db.assertNotSuspendingTransaction();
    // Same non-copying, non-cancellable query call as getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookup is repeated for this cursor, so this method works regardless of how other
      // readers resolved theirs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // The list is presized to the number of matching rows; it is empty when the tour has none.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // One new Place per matching row, filled in the same column order as getAll.
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        // Place type decoded per row through PlaceTypeConverter.toPlaceType.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_tmp_2);
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // openAfterList rebuilt per row; a NULL column reaches fromString as null.
        _item.setOpenAfterList(ArrayListConverter.fromString(_tmp_6));
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        // Rows are appended in cursor order, so list order follows SQLite's result order.
        _result.add(_item);
      }
      // An empty list, not null, when no place belongs to the tour.
      return _result;
    } finally {
      // The cursor is closed and the query released even if a converter throws during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query and mapping as loadPlacesByTourId, filtering on tourId only. With its
   * single argument, it returns the same rows as that method for the same tourId.
   */
  @Override
  public List<Place> loadPlacesByTourIdAndLevel(final long tourId) {
    // The SQL text is identical to loadPlacesByTourId's, so the two results match row for row.
    final String _sql = "SELECT * from places where tourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the tour id as the only argument.
    _statement.bindLong(1, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // The list is presized to the cursor's row count, as in the other list readers.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // The loop runs once per matching row and not at all for an empty result.
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        // Each row's type integer is decoded through the same converter as elsewhere.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_tmp_2);
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // openAfterList is rebuilt per row through ArrayListConverter.fromString.
        _item.setOpenAfterList(ArrayListConverter.fromString(_tmp_6));
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        _result.add(_item);
      }
      // An empty list, never null, when no row matched.
      return _result;
    } finally {
      // Same cleanup order as every other reader: close the cursor, then release the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds one place by tour and numpad number. It returns null if none matches, and an unspecified
   * one of several if more than one does.
   */
  @Override
  public Place loadPlacesByTourIdAndNumpadId(final long tourId, final int numpadId) {
    // Both conditions must hold. LIMIT 1 without ORDER BY leaves the choice among duplicates to
    // SQLite.
    final String _sql = "SELECT * from places where tourId = ? and numpadId = ? LIMIT 1";
    // The pooled query is acquired with room for exactly two arguments, matching the two
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Position 1 is the tour, position 2 the numpad value, in the order the placeholders appear in
    // the SQL.
    _statement.bindLong(1, tourId);
    // numpadId arrives as an int and is widened to long for binding.
    _statement.bindLong(2, numpadId);
    __db.assertNotSuspendingTransaction();
    // The query runs only after both arguments are bound and the suspending-transaction check has
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // Assigned once, either as a filled Place or as null.
      final Place _result;
      // A false moveToFirst means no place in this tour has that numpad value.
      if(_cursor.moveToFirst()) {
        _result = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _result.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _result.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _result.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _result.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _result.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _result.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _result.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _result.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        // The type integer is decoded here as in every other reader.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_tmp_2);
        _result.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _result.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _result.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _result.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _result.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _result.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _result.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _result.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _result.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _result.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _result.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _result.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _result.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _result.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _result.setSfxFade(_tmpSfxFade);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // The list field is decoded from its stored string the same way as elsewhere.
        _result.setOpenAfterList(ArrayListConverter.fromString(_tmp_6));
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _result.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _result.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _result.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _result.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _result.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _result.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _result.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _result.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _result.setRemoteControlOnly(_tmpRemoteControlOnly);
      } else {
        // No matching tour and numpad combination gives null.
        _result = null;
      }
      // Returned after the finally block has run.
      return _result;
    } finally {
      // The cursor is closed before the pooled query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the places of one tour that have the given type, in unspecified order; an empty list
   * when none match.
   */
  @Override
  public List<Place> loadPlacesByTourIdAndPlaceType(final long tourId,
      final PlaceType placeType) {
    // Compares place_type_id against an integer, so the filter relies on the stored column holding
    // toInt's output.
    final String _sql = "SELECT * from places where tourId = ? AND place_type_id = ?";
    // Two argument slots, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, tourId);
    // placeType goes through the same PlaceTypeConverter.toInt that the insert and update bindings
    // use, so the WHERE compares against the integer actually stored. A null placeType is passed
    // to toInt as is.
    _statement.bindLong(2, PlaceTypeConverter.toInt(placeType));
    __db.assertNotSuspendingTransaction();
    // Same direct query call as the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlcontent");
      final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrid");
      final int _cursorIndexOfIsInfoPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "isinfoplace");
      final int _cursorIndexOfMapIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapicon_id");
      final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoplay");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernumber");
      final int _cursorIndexOfCompPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "comppoints");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tourId");
      final int _cursorIndexOfPlaceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_type_id");
      final int _cursorIndexOfNumpadId = CursorUtil.getColumnIndexOrThrow(_cursor, "numpadId");
      final int _cursorIndexOfHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmsPlaceId");
      final int _cursorIndexOfSfxAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxAudio");
      final int _cursorIndexOfSfxRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxRepeat");
      final int _cursorIndexOfSfxVolumeFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxVolumeFade");
      final int _cursorIndexOfPresentationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationNumber");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfGpsPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPolygon");
      final int _cursorIndexOfPolyCoords = CursorUtil.getColumnIndexOrThrow(_cursor, "polyCoords");
      final int _cursorIndexOfSfxFade = CursorUtil.getColumnIndexOrThrow(_cursor, "sfxFade");
      final int _cursorIndexOfOpenAfterList = CursorUtil.getColumnIndexOrThrow(_cursor, "openAfterList");
      final int _cursorIndexOfActivationAreaColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaColor");
      final int _cursorIndexOfActivationAreaBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "activationAreaBorderColor");
      final int _cursorIndexOfDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "dominant");
      final int _cursorIndexOfFadeSfxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "fadeSfxVolume");
      final int _cursorIndexOfAudioPlayerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPlayerMode");
      final int _cursorIndexOfIsPlaceWithoutHTMLContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlaceWithoutHTMLContent");
      final int _cursorIndexOfEitherHmsPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "eitherHmsPlaceId");
      final int _cursorIndexOfQuizQuestionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizQuestionHtml");
      final int _cursorIndexOfRemoteControlOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteControlOnly");
      // The list is presized to the matching row count.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      // Each matching row becomes one new Place.
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSound;
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _tmpSound = null;
        } else {
          _tmpSound = _cursor.getString(_cursorIndexOfSound);
        }
        _item.setSound(_tmpSound);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final int _tmpQrId;
        _tmpQrId = _cursor.getInt(_cursorIndexOfQrId);
        _item.setQrId(_tmpQrId);
        final boolean _tmpIsInfoPlace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInfoPlace);
        _tmpIsInfoPlace = _tmp != 0;
        _item.setInfoPlace(_tmpIsInfoPlace);
        final String _tmpMapIconId;
        if (_cursor.isNull(_cursorIndexOfMapIconId)) {
          _tmpMapIconId = null;
        } else {
          _tmpMapIconId = _cursor.getString(_cursorIndexOfMapIconId);
        }
        _item.setMapIconId(_tmpMapIconId);
        final boolean _tmpAutoPlay;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoPlay);
        _tmpAutoPlay = _tmp_1 != 0;
        _item.setAutoPlay(_tmpAutoPlay);
        final int _tmpOrderNumber;
        _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        _item.setOrderNumber(_tmpOrderNumber);
        final int _tmpCompPoints;
        _tmpCompPoints = _cursor.getInt(_cursorIndexOfCompPoints);
        _item.setCompPoints(_tmpCompPoints);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        final PlaceType _tmpPlaceTypeId;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPlaceTypeId);
        // Every row here was selected by this type's integer, so decoding it should give back a
        // type whose toInt equals the bound value.
        _tmpPlaceTypeId = PlaceTypeConverter.toPlaceType(_tmp_2);
        _item.setPlaceTypeId(_tmpPlaceTypeId);
        final String _tmpNumpadId;
        if (_cursor.isNull(_cursorIndexOfNumpadId)) {
          _tmpNumpadId = null;
        } else {
          _tmpNumpadId = _cursor.getString(_cursorIndexOfNumpadId);
        }
        _item.setNumpadId(_tmpNumpadId);
        final String _tmpHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfHmsPlaceId)) {
          _tmpHmsPlaceId = null;
        } else {
          _tmpHmsPlaceId = _cursor.getString(_cursorIndexOfHmsPlaceId);
        }
        _item.setHmsPlaceId(_tmpHmsPlaceId);
        final String _tmpSfxAudio;
        if (_cursor.isNull(_cursorIndexOfSfxAudio)) {
          _tmpSfxAudio = null;
        } else {
          _tmpSfxAudio = _cursor.getString(_cursorIndexOfSfxAudio);
        }
        _item.setSfxAudio(_tmpSfxAudio);
        final boolean _tmpSfxRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSfxRepeat);
        _tmpSfxRepeat = _tmp_3 != 0;
        _item.setSfxRepeat(_tmpSfxRepeat);
        final boolean _tmpSfxVolumeFade;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSfxVolumeFade);
        _tmpSfxVolumeFade = _tmp_4 != 0;
        _item.setSfxVolumeFade(_tmpSfxVolumeFade);
        final int _tmpPresentationNumber;
        _tmpPresentationNumber = _cursor.getInt(_cursorIndexOfPresentationNumber);
        _item.setPresentationNumber(_tmpPresentationNumber);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item.setMapiconActiveColor(_tmpMapiconActiveColor);
        final boolean _tmpGpsPolygon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGpsPolygon);
        _tmpGpsPolygon = _tmp_5 != 0;
        _item.setGpsPolygon(_tmpGpsPolygon);
        final String _tmpPolyCoords;
        if (_cursor.isNull(_cursorIndexOfPolyCoords)) {
          _tmpPolyCoords = null;
        } else {
          _tmpPolyCoords = _cursor.getString(_cursorIndexOfPolyCoords);
        }
        _item.setPolyCoords(_tmpPolyCoords);
        final int _tmpSfxFade;
        _tmpSfxFade = _cursor.getInt(_cursorIndexOfSfxFade);
        _item.setSfxFade(_tmpSfxFade);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfOpenAfterList)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfOpenAfterList);
        }
        // openAfterList is decoded per row as in the other readers.
        _item.setOpenAfterList(ArrayListConverter.fromString(_tmp_6));
        final String _tmpActivationAreaColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaColor)) {
          _tmpActivationAreaColor = null;
        } else {
          _tmpActivationAreaColor = _cursor.getString(_cursorIndexOfActivationAreaColor);
        }
        _item.setActivationAreaColor(_tmpActivationAreaColor);
        final String _tmpActivationAreaBorderColor;
        if (_cursor.isNull(_cursorIndexOfActivationAreaBorderColor)) {
          _tmpActivationAreaBorderColor = null;
        } else {
          _tmpActivationAreaBorderColor = _cursor.getString(_cursorIndexOfActivationAreaBorderColor);
        }
        _item.setActivationAreaBorderColor(_tmpActivationAreaBorderColor);
        final boolean _tmpDominant;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDominant);
        _tmpDominant = _tmp_7 != 0;
        _item.setDominant(_tmpDominant);
        final int _tmpFadeSfxVolume;
        _tmpFadeSfxVolume = _cursor.getInt(_cursorIndexOfFadeSfxVolume);
        _item.setFadeSfxVolume(_tmpFadeSfxVolume);
        final String _tmpAudioPlayerMode;
        if (_cursor.isNull(_cursorIndexOfAudioPlayerMode)) {
          _tmpAudioPlayerMode = null;
        } else {
          _tmpAudioPlayerMode = _cursor.getString(_cursorIndexOfAudioPlayerMode);
        }
        _item.setAudioPlayerMode(_tmpAudioPlayerMode);
        final boolean _tmpIsPlaceWithoutHTMLContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsPlaceWithoutHTMLContent);
        _tmpIsPlaceWithoutHTMLContent = _tmp_8 != 0;
        _item.setPlaceWithoutHTMLContent(_tmpIsPlaceWithoutHTMLContent);
        final String _tmpEitherHmsPlaceId;
        if (_cursor.isNull(_cursorIndexOfEitherHmsPlaceId)) {
          _tmpEitherHmsPlaceId = null;
        } else {
          _tmpEitherHmsPlaceId = _cursor.getString(_cursorIndexOfEitherHmsPlaceId);
        }
        _item.setEitherHmsPlaceId(_tmpEitherHmsPlaceId);
        final String _tmpQuizQuestionHtml;
        if (_cursor.isNull(_cursorIndexOfQuizQuestionHtml)) {
          _tmpQuizQuestionHtml = null;
        } else {
          _tmpQuizQuestionHtml = _cursor.getString(_cursorIndexOfQuizQuestionHtml);
        }
        _item.setQuizQuestionHtml(_tmpQuizQuestionHtml);
        final boolean _tmpRemoteControlOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfRemoteControlOnly);
        _tmpRemoteControlOnly = _tmp_9 != 0;
        _item.setRemoteControlOnly(_tmpRemoteControlOnly);
        // Entries are appended in cursor order.
        _result.add(_item);
      }
      // An empty list, never null, when the tour has no place of this type.
      return _result;
    } finally {
      // Runs on success and on exceptions alike, so no cursor stays open after the method returns.
      _cursor.close();
      // The pooled query goes back to the pool last; it is not used after this point.
      _statement.release();
    }
  }
}
