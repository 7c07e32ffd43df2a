/*
 * Stores and reads Tour objects in the `tours` table of a Room database, converting between each
 * Tour field and one column. The constructor builds three statement adapters for insert, delete
 * and update. The write methods run these adapters inside a transaction, so a failure rolls back
 * everything that call did. The read methods run SELECT queries, resolve column positions by name
 * once per cursor, and then copy every row into a new Tour through its setters. The
 * column-to-field mapping is repeated in every bind and read block, so a schema change has to be
 * made in each of them in the same order. Two static converters handle the status and date fields,
 * and booleans are stored as 1 or 0.
 */
package se.draverex.historylib.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import se.draverex.historylib.database.converters.DateTypeConverter;
import se.draverex.historylib.database.converters.TourStatusConverter;
import se.draverex.historylib.database.entity.Tour;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements TourDao over a single RoomDatabase. Instances hold no cached rows; every read goes to
 * the database and builds fresh Tour objects. The adapters in the fields are created once in the
 * constructor and reused by every write call.
 */
public final class TourDao_Impl implements TourDao {
  /**
   * Database that every query and adapter runs against. It also supplies transactions and the
   * invalidation tracker that drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and knows how to bind one Tour to its 27 placeholders. insert calls it
   * through insertAndReturnId.
   */
  private final EntityInsertionAdapter<Tour> __insertionAdapterOfTour;

  /**
   * Deletes by primary key only. The same adapter serves both the single-Tour and list forms of
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter<Tour> __deletionAdapterOfTour;

  /**
   * Rewrites every column of the row whose id matches the given Tour. It binds 28 values, because
   * the id is needed once for SET and once for WHERE.
   */
  private final EntityDeletionOrUpdateAdapter<Tour> __updateAdapterOfTour;

  /**
   * Only builds the three adapters; no SQL runs here. Each adapter keeps a reference to the same
   * database, so they share its connection and transaction state.
   */
  public TourDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL through createQuery and the per-Tour values through
    // bind. The base adapter prepares and reuses the statement.
    this.__insertionAdapterOfTour = new EntityInsertionAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so an id of 0 is sent as NULL and the
        // key column assigns one, while any other id, say 42, is stored as given. OR ABORT makes a
        // constraint conflict, such as an existing id, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `tours` (`id`,`title`,`sound`,`hms_tour_id`,`tour_status`,`last_modified`,`voucher_enabled`,`html_content`,`outroHtmlContent`,`subtitle`,`track_path`,`language`,`initial_camera_bearing`,`competitionenabled`,`compawardretrievalpwd`,`compawardretrieval`,`compsymboliconfile`,`mapiconContentId`,`mapiconColor`,`mapiconNextContentId`,`mapiconNextColor`,`mapiconVisitedContentId`,`mapiconVisitedColor`,`mapiconActiveContentId`,`mapiconActiveColor`,`mapZoomLevel`,`quizStandingHtml`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // Placeholder indices must follow the column list in createQuery exactly: index 1 is id,
        // and so on up to quizStandingHtml at 27. Shifting one index silently writes a value into
        // the wrong column.
        stmt.bindLong(1, value.getId());
        // Each nullable String is checked first because the platform's bindString does not accept
        // null. A null field therefore becomes a SQL NULL, and the read methods turn it back into
        // null.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSoundId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSoundId());
        }
        if (value.getHmsTourId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHmsTourId());
        }
        // The status is stored as the integer from TourStatusConverter.toInt and read back with
        // toTourStatus, so those two must stay inverses for a Tour to survive a round trip.
        stmt.bindLong(5, TourStatusConverter.toInt(value.getTourStatus()));
        final Long _tmp;
        // The date goes through DateTypeConverter as a Long. A null result is bound as NULL, and
        // readers hand that NULL back to toDate as a null Long.
        _tmp = DateTypeConverter.toLong(value.getLastModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so a stored
        // 2 would also read back as true.
        _tmp_1 = value.isVoucherEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getHtmlContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlContent());
        }
        if (value.getOutroHtmlContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOutroHtmlContent());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubtitle());
        }
        if (value.getTrackPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrackPath());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLanguage());
        }
        // The bearing is a primitive double, so it has no null branch and is always bound as a
        // REAL value.
        stmt.bindDouble(13, value.getInitialCameraBearing());
        final int _tmp_2;
        // The value from isUseGeoHunting is stored in column `competitionenabled` at index 14,
        // using the same 1/0 encoding as the voucher flag.
        _tmp_2 = value.isUseGeoHunting() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // getCompPassword fills `compawardretrievalpwd`, getRewardCollect fills
        // `compawardretrieval` and getGeoHuntingIcon fills `compsymboliconfile`. Field and column
        // names differ here, so match them by index, not by name.
        if (value.getCompPassword() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompPassword());
        }
        if (value.getRewardCollect() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRewardCollect());
        }
        if (value.getGeoHuntingIcon() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGeoHuntingIcon());
        }
        // Indices 18 to 25 hold the eight optional mapicon strings as content-id and color pairs:
        // the plain, Next, Visited and Active variants in that order.
        if (value.getMapiconContentId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMapiconContentId());
        }
        if (value.getMapiconColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMapiconColor());
        }
        if (value.getMapiconNextContentId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMapiconNextContentId());
        }
        if (value.getMapiconNextColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMapiconNextColor());
        }
        if (value.getMapiconVisitedContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMapiconVisitedContentId());
        }
        if (value.getMapiconVisitedColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMapiconVisitedColor());
        }
        if (value.getMapiconActiveContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMapiconActiveContentId());
        }
        if (value.getMapiconActiveColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapiconActiveColor());
        }
        // The int zoom level widens to a long for binding. It has no null branch because the field
        // is primitive.
        stmt.bindLong(26, value.getMapZoomLevel());
        // quizStandingHtml is the last of the 27 placeholders. Adding a column means extending
        // this list, the INSERT text and every reader together.
        if (value.getQuizStandingHtml() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getQuizStandingHtml());
        }
      }
    };
    // The delete adapter needs nothing but the key, so its bind is a single call.
    this.__deletionAdapterOfTour = new EntityDeletionOrUpdateAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        // Matches on `id` alone. If no row has that id, nothing is removed and no error is raised.
        return "DELETE FROM `tours` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // Only the id is read from the Tour. A Tour whose other fields are stale or empty still
        // deletes the right row.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter reuses the insert's column order for its first 27 placeholders and adds
    // the key for the WHERE clause.
    this.__updateAdapterOfTour = new EntityDeletionOrUpdateAdapter<Tour>(__db) {
      @Override
      public String createQuery() {
        // SET writes `id` back to the same value it is matched on, so the key never changes. OR
        // ABORT throws on any constraint violation the new values cause.
        return "UPDATE OR ABORT `tours` SET `id` = ?,`title` = ?,`sound` = ?,`hms_tour_id` = ?,`tour_status` = ?,`last_modified` = ?,`voucher_enabled` = ?,`html_content` = ?,`outroHtmlContent` = ?,`subtitle` = ?,`track_path` = ?,`language` = ?,`initial_camera_bearing` = ?,`competitionenabled` = ?,`compawardretrievalpwd` = ?,`compawardretrieval` = ?,`compsymboliconfile` = ?,`mapiconContentId` = ?,`mapiconColor` = ?,`mapiconNextContentId` = ?,`mapiconNextColor` = ?,`mapiconVisitedContentId` = ?,`mapiconVisitedColor` = ?,`mapiconActiveContentId` = ?,`mapiconActiveColor` = ?,`mapZoomLevel` = ?,`quizStandingHtml` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tour value) {
        // Unlike the insert, the id is bound directly without nullif, so updating a Tour whose id
        // is 0 targets a row with id 0.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSoundId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSoundId());
        }
        if (value.getHmsTourId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHmsTourId());
        }
        // The same converters as in the insert are used here, keeping stored encodings identical
        // whether a row was inserted or updated.
        stmt.bindLong(5, TourStatusConverter.toInt(value.getTourStatus()));
        final Long _tmp;
        _tmp = DateTypeConverter.toLong(value.getLastModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isVoucherEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getHtmlContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlContent());
        }
        if (value.getOutroHtmlContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOutroHtmlContent());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubtitle());
        }
        if (value.getTrackPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrackPath());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLanguage());
        }
        // Same primitive bearing binding as in the insert; from here to quizStandingHtml the
        // indices mirror the insert adapter one for one.
        stmt.bindDouble(13, value.getInitialCameraBearing());
        final int _tmp_2;
        _tmp_2 = value.isUseGeoHunting() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getCompPassword() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompPassword());
        }
        if (value.getRewardCollect() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRewardCollect());
        }
        if (value.getGeoHuntingIcon() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGeoHuntingIcon());
        }
        // The mapicon pairs occupy 18 to 25 here as well. Any reordering must be done in both
        // adapters and in every reader.
        if (value.getMapiconContentId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMapiconContentId());
        }
        if (value.getMapiconColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMapiconColor());
        }
        if (value.getMapiconNextContentId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMapiconNextContentId());
        }
        if (value.getMapiconNextColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMapiconNextColor());
        }
        if (value.getMapiconVisitedContentId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMapiconVisitedContentId());
        }
        if (value.getMapiconVisitedColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMapiconVisitedColor());
        }
        if (value.getMapiconActiveContentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMapiconActiveContentId());
        }
        if (value.getMapiconActiveColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMapiconActiveColor());
        }
        stmt.bindLong(26, value.getMapZoomLevel());
        if (value.getQuizStandingHtml() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getQuizStandingHtml());
        }
        // Placeholder 28 is the WHERE key. For a Tour with id 42, indices 1 and 28 both receive
        // 42, so the matched row keeps id 42.
        stmt.bindLong(28, value.getId());
      }
    };
  }

  /**
   * Inserts one Tour and returns its row id. A conflict under OR ABORT throws out of this method,
   * and nothing is kept.
   */
  @Override
  public long insert(final Tour pTour) {
    // Fails fast if this thread is inside a suspending Room transaction, where a blocking call
    // like this one must not run.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert lets the finally block roll it back if
    // insertAndReturnId throws.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row. When the Tour's id was 0, this is the key the
      // table assigned, which the caller can use.
      long _result = __insertionAdapterOfTour.insertAndReturnId(pTour);
      // Marking success only after the insert returns means an exception skips this step, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs. It commits if the transaction was marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every Tour in the list inside one transaction. If one delete throws, none of them stay
   * applied. An empty list runs no statements. The count of deleted rows that the adapter returns
   * is ignored.
   */
  @Override
  public void delete(final List<Tour> pToursToDelete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the delete once per element, reusing one compiled statement. Duplicate
      // Tours simply delete the same row twice, and the second delete matches nothing.
      __deletionAdapterOfTour.handleMultiple(pToursToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-Tour form of delete. It still opens a transaction so that its behaviour matches the
   * list form.
   */
  @Override
  public void delete(final Tour pTour) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is 0 or 1 here; the value is discarded.
      __deletionAdapterOfTour.handle(pTour);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces all stored fields of the row with the Tour's id. If no row has that id, the table is
   * unchanged and no error is reported.
   */
  @Override
  public void update(final Tour pTour) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so a caller cannot tell a missed id from a successful
      // update.
      __updateAdapterOfTour.handle(pTour);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of `tours` as a list of Tours on the calling thread. The list is empty when
   * the table is empty.
   */
  @Override
  public List<Tour> loadTours() {
    // There is no ORDER BY, so the list order is whatever SQLite returns and should not be relied
    // on.
    final String _sql = "SELECT * FROM tours";
    // Takes a pooled query object sized for zero arguments. It must be released once, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments mean the cursor is not copied and no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the same index serves
      // every row. A missing column throws immediately instead of reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The `sound` column feeds setSoundId; column and field names differ here and for the comp
      // and competition columns below.
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndexOrThrow(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizStandingHtml");
      // The cursor's row count only presizes the list; the loop below decides the real contents.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tour _item;
        // Each row gets a new Tour built with the no-argument constructor, so any field not set
        // below keeps that constructor's default.
        _item = new Tour();
        final long _tmpId;
        // The id is read with no null check because the field is a primitive long.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        // Text columns are tested with isNull before getString, so a NULL column maps to a null
        // field, mirroring bindNull on the write side.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item.setHmsTourId(_tmpHmsTourId);
        // The stored integer is turned back into a status by TourStatusConverter.toTourStatus;
        // there is no null check, since the value is read as a primitive int.
        _item.setTourStatus(TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus)));
        final Long _tmp;
        // The date column is read into a boxed Long, so NULL can reach the converter as null
        // rather than as a number.
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        // toDate receives either the stored number or null; whatever it returns for null becomes
        // the Tour's last-modified date.
        _item.setLastModifiedDate(DateTypeConverter.toDate(_tmp));
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        // Decodes the flag as nonzero means true: a stored 0 gives false, and 1 or any other
        // number gives true.
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        // The bearing is read as a double with no null handling, matching the primitive field.
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        // `competitionenabled` is decoded the same way as the voucher flag and handed to
        // setUseGeoHunting.
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        // The `compawardretrievalpwd` text goes to setCompPassword; the next two blocks fill
        // setRewardCollect and setGeoHuntingIcon from their own columns.
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        // The eight mapicon strings are read one by one, each keeping NULL as null, in the same
        // pairing as on the write side.
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        // The zoom level is read as an int, the same width the field has.
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        // A Tour is added only after all 27 fields are set, so a throw midway leaves no
        // half-filled Tour in the result.
        _result.add(_item);
      }
      // The list is returned after the loop and before the finally block runs, so the caller never
      // sees the cursor.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, because the statement is returned
      // to a shared pool and must not still be in use.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that re-reads all tours whenever the `tours` table changes while it has
   * active observers. Unlike loadTours, no query runs on the calling thread.
   */
  @Override
  public LiveData<List<Tour>> loadLiveTours() {
    final String _sql = "SELECT * FROM tours";
    // The statement is acquired once here and captured by the Callable, so every re-run reuses it;
    // it is not released at the end of this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The string array names the tables to watch; a write to `tours` through this database
    // invalidates the data and triggers a new call(). false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tours"}, false, new Callable<List<Tour>>() {
      @Override
      public List<Tour> call() throws Exception {
        // call() runs on the database's background query executor, which is why this block has no
        // assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved again on every run, since each invalidation produces a
          // new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "hms_tour_id");
          final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_status");
          final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_enabled");
          final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "html_content");
          final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "outroHtmlContent");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndexOrThrow(_cursor, "track_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_camera_bearing");
          final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionenabled");
          final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrievalpwd");
          final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrieval");
          final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "compsymboliconfile");
          final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconContentId");
          final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconColor");
          final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
          final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
          final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
          final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedColor");
          final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
          final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
          final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "mapZoomLevel");
          final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizStandingHtml");
          // A fresh list is built on each run, so observers receive a new list object after every
          // change rather than a mutated one.
          final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tour _item;
            // The row mapping below is field for field the same as in loadTours. Changing one
            // without the other makes the live and one-shot reads disagree.
            _item = new Tour();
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
            final String _tmpSoundId;
            if (_cursor.isNull(_cursorIndexOfSoundId)) {
              _tmpSoundId = null;
            } else {
              _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
            }
            _item.setSoundId(_tmpSoundId);
            final String _tmpHmsTourId;
            if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
              _tmpHmsTourId = null;
            } else {
              _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
            }
            _item.setHmsTourId(_tmpHmsTourId);
            // The status decode uses the same converter as the one-shot reads.
            _item.setTourStatus(TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus)));
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
            }
            _item.setLastModifiedDate(DateTypeConverter.toDate(_tmp));
            final boolean _tmpIsVoucherEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
            _tmpIsVoucherEnabled = _tmp_1 != 0;
            _item.setVoucherEnabled(_tmpIsVoucherEnabled);
            final String _tmpHtmlContent;
            if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
              _tmpHtmlContent = null;
            } else {
              _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
            }
            _item.setHtmlContent(_tmpHtmlContent);
            final String _tmpOutroHtmlContent;
            if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
              _tmpOutroHtmlContent = null;
            } else {
              _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
            }
            _item.setOutroHtmlContent(_tmpOutroHtmlContent);
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpTrackPath;
            if (_cursor.isNull(_cursorIndexOfTrackPath)) {
              _tmpTrackPath = null;
            } else {
              _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
            }
            _item.setTrackPath(_tmpTrackPath);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            _item.setLanguage(_tmpLanguage);
            final double _tmpInitialCameraBearing;
            _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
            _item.setInitialCameraBearing(_tmpInitialCameraBearing);
            final boolean _tmpUseGeoHunting;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
            _tmpUseGeoHunting = _tmp_2 != 0;
            _item.setUseGeoHunting(_tmpUseGeoHunting);
            final String _tmpCompPassword;
            if (_cursor.isNull(_cursorIndexOfCompPassword)) {
              _tmpCompPassword = null;
            } else {
              _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
            }
            _item.setCompPassword(_tmpCompPassword);
            final String _tmpRewardCollect;
            if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
              _tmpRewardCollect = null;
            } else {
              _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
            }
            _item.setRewardCollect(_tmpRewardCollect);
            final String _tmpGeoHuntingIcon;
            if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
              _tmpGeoHuntingIcon = null;
            } else {
              _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
            }
            _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
            final String _tmpMapiconContentId;
            if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
              _tmpMapiconContentId = null;
            } else {
              _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
            }
            _item.setMapiconContentId(_tmpMapiconContentId);
            final String _tmpMapiconColor;
            if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
              _tmpMapiconColor = null;
            } else {
              _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
            }
            _item.setMapiconColor(_tmpMapiconColor);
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
            final String _tmpMapiconVisitedColor;
            if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
              _tmpMapiconVisitedColor = null;
            } else {
              _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
            }
            _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
            final int _tmpMapZoomLevel;
            _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
            _item.setMapZoomLevel(_tmpMapZoomLevel);
            final String _tmpQuizStandingHtml;
            if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
              _tmpQuizStandingHtml = null;
            } else {
              _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
            }
            _item.setQuizStandingHtml(_tmpQuizStandingHtml);
            _result.add(_item);
          }
          // The result is handed to the LiveData, which delivers it to observers.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive for the next
          // invalidation, so releasing it in this finally block would break later runs.
          _cursor.close();
        }
      }

      // Releases the shared statement when the Callable is garbage-collected, which happens once
      // the LiveData is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one tour by key but returns a list: it has one element when the id exists and is
   * empty otherwise.
   */
  @Override
  public List<Tour> loadTourById(final long pTourId) {
    // LIMIT 1 caps the result at one row even though the key should already make matches unique.
    final String _sql = "SELECT * from tours where id = ? LIMIT 1";
    // One argument slot is reserved to match the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so the id goes to index 1.
    _statement.bindLong(_argIndex, pTourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndexOrThrow(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizStandingHtml");
      // The presize is at most 1 because of the LIMIT.
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tour _item;
        // The mapping here is the same as in the other readers.
        _item = new Tour();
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
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item.setHmsTourId(_tmpHmsTourId);
        // The status integer passes through the same converter as in loadTours.
        _item.setTourStatus(TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus)));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _item.setLastModifiedDate(DateTypeConverter.toDate(_tmp));
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        // At most one Tour is ever added here.
        _result.add(_item);
      }
      // The empty list for a missing id is the only not-found signal this method gives.
      return _result;
    } finally {
      // Close then release, in the same order as the other one-shot queries.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every tour whose hms_tour_id and language both equal the given strings. Nothing limits
   * the count, so several rows may match.
   */
  @Override
  public List<Tour> loadTourWith(final String pHmsTourId, final String pLanguage) {
    // Both conditions use plain `=`, so the match is exact under the column's collation.
    final String _sql = "SELECT * FROM tours WHERE hms_tour_id = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id is bound as NULL. Because `= NULL` is never true in SQL, a null argument always
    // yields an empty list rather than tours with a NULL id.
    if (pHmsTourId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pHmsTourId);
    }
    // The second placeholder takes the language, with the same null rule: a null language matches
    // no rows.
    _argIndex = 2;
    if (pLanguage == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pLanguage);
    }
    // The check sits after binding and before the query, the same position as in the other
    // one-shot readers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndexOrThrow(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizStandingHtml");
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      // Each matching row is mapped the same way as in loadTours.
      while(_cursor.moveToNext()) {
        final Tour _item;
        _item = new Tour();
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
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item.setHmsTourId(_tmpHmsTourId);
        // Stored status integers become statuses here exactly as in the other readers.
        _item.setTourStatus(TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus)));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _item.setLastModifiedDate(DateTypeConverter.toDate(_tmp));
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item.setMapiconColor(_tmpMapiconColor);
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
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item.setMapiconVisitedColor(_tmpMapiconVisitedColor);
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
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item.setQuizStandingHtml(_tmpQuizStandingHtml);
        _result.add(_item);
      }
      // Empty when no tour has both values.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the tours whose id is not in the given list. The SQL is built at run time because the
   * number of placeholders depends on the list size. Passing a null list throws on size().
   */
  @Override
  public List<Tour> loadTourIdNotIn(final List<Long> pTourIds) {
    // StringUtil supplies a plain builder; the query text is assembled piece by piece around the
    // placeholder list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tours WHERE id NOT IN (");
    final int _inputSize = pTourIds.size();
    // Appends one `?` per id, separated by commas. For ids [5, 9] the SQL becomes `SELECT * FROM
    // tours WHERE id NOT IN (?,?)`. For an empty list no placeholder is written, giving `NOT IN
    // ()`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since no other parameters appear in the query.
    final int _argCount = 0 + _inputSize;
    // The pooled statement is sized to the computed count, so each element below has a slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding starts at 1 and moves up by one per element, in list order. For [5, 9], 5 goes to
    // index 1 and 9 to index 2.
    int _argIndex = 1;
    for (Long _item : pTourIds) {
      // A null element is bound as NULL. Under SQL's NOT IN rules, a NULL in the list makes the
      // condition never true, so the method then returns an empty list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // The index advances on both branches, keeping later ids at the right positions after a
      // null.
      _argIndex++;
    }
    // The check runs only after the whole list is bound, right before the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSoundId = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfHmsTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "hms_tour_id");
      final int _cursorIndexOfTourStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_status");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfIsVoucherEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_enabled");
      final int _cursorIndexOfHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "html_content");
      final int _cursorIndexOfOutroHtmlContent = CursorUtil.getColumnIndexOrThrow(_cursor, "outroHtmlContent");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfTrackPath = CursorUtil.getColumnIndexOrThrow(_cursor, "track_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfInitialCameraBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_camera_bearing");
      final int _cursorIndexOfUseGeoHunting = CursorUtil.getColumnIndexOrThrow(_cursor, "competitionenabled");
      final int _cursorIndexOfCompPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrievalpwd");
      final int _cursorIndexOfRewardCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "compawardretrieval");
      final int _cursorIndexOfGeoHuntingIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "compsymboliconfile");
      final int _cursorIndexOfMapiconContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconContentId");
      final int _cursorIndexOfMapiconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconColor");
      final int _cursorIndexOfMapiconNextContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextContentId");
      final int _cursorIndexOfMapiconNextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconNextColor");
      final int _cursorIndexOfMapiconVisitedContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedContentId");
      final int _cursorIndexOfMapiconVisitedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconVisitedColor");
      final int _cursorIndexOfMapiconActiveContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveContentId");
      final int _cursorIndexOfMapiconActiveColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mapiconActiveColor");
      final int _cursorIndexOfMapZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "mapZoomLevel");
      final int _cursorIndexOfQuizStandingHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "quizStandingHtml");
      final List<Tour> _result = new ArrayList<Tour>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The row variable is named _item_1, leaving _item to the id loop variable above.
        final Tour _item_1;
        _item_1 = new Tour();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpSoundId;
        if (_cursor.isNull(_cursorIndexOfSoundId)) {
          _tmpSoundId = null;
        } else {
          _tmpSoundId = _cursor.getString(_cursorIndexOfSoundId);
        }
        _item_1.setSoundId(_tmpSoundId);
        final String _tmpHmsTourId;
        if (_cursor.isNull(_cursorIndexOfHmsTourId)) {
          _tmpHmsTourId = null;
        } else {
          _tmpHmsTourId = _cursor.getString(_cursorIndexOfHmsTourId);
        }
        _item_1.setHmsTourId(_tmpHmsTourId);
        // Status and date conversion follow the same path as in the other readers.
        _item_1.setTourStatus(TourStatusConverter.toTourStatus(_cursor.getInt(_cursorIndexOfTourStatus)));
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastModifiedDate);
        }
        _item_1.setLastModifiedDate(DateTypeConverter.toDate(_tmp));
        final boolean _tmpIsVoucherEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVoucherEnabled);
        _tmpIsVoucherEnabled = _tmp_1 != 0;
        _item_1.setVoucherEnabled(_tmpIsVoucherEnabled);
        final String _tmpHtmlContent;
        if (_cursor.isNull(_cursorIndexOfHtmlContent)) {
          _tmpHtmlContent = null;
        } else {
          _tmpHtmlContent = _cursor.getString(_cursorIndexOfHtmlContent);
        }
        _item_1.setHtmlContent(_tmpHtmlContent);
        final String _tmpOutroHtmlContent;
        if (_cursor.isNull(_cursorIndexOfOutroHtmlContent)) {
          _tmpOutroHtmlContent = null;
        } else {
          _tmpOutroHtmlContent = _cursor.getString(_cursorIndexOfOutroHtmlContent);
        }
        _item_1.setOutroHtmlContent(_tmpOutroHtmlContent);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item_1.setSubtitle(_tmpSubtitle);
        final String _tmpTrackPath;
        if (_cursor.isNull(_cursorIndexOfTrackPath)) {
          _tmpTrackPath = null;
        } else {
          _tmpTrackPath = _cursor.getString(_cursorIndexOfTrackPath);
        }
        _item_1.setTrackPath(_tmpTrackPath);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item_1.setLanguage(_tmpLanguage);
        final double _tmpInitialCameraBearing;
        _tmpInitialCameraBearing = _cursor.getDouble(_cursorIndexOfInitialCameraBearing);
        _item_1.setInitialCameraBearing(_tmpInitialCameraBearing);
        final boolean _tmpUseGeoHunting;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUseGeoHunting);
        _tmpUseGeoHunting = _tmp_2 != 0;
        _item_1.setUseGeoHunting(_tmpUseGeoHunting);
        final String _tmpCompPassword;
        if (_cursor.isNull(_cursorIndexOfCompPassword)) {
          _tmpCompPassword = null;
        } else {
          _tmpCompPassword = _cursor.getString(_cursorIndexOfCompPassword);
        }
        _item_1.setCompPassword(_tmpCompPassword);
        final String _tmpRewardCollect;
        if (_cursor.isNull(_cursorIndexOfRewardCollect)) {
          _tmpRewardCollect = null;
        } else {
          _tmpRewardCollect = _cursor.getString(_cursorIndexOfRewardCollect);
        }
        _item_1.setRewardCollect(_tmpRewardCollect);
        final String _tmpGeoHuntingIcon;
        if (_cursor.isNull(_cursorIndexOfGeoHuntingIcon)) {
          _tmpGeoHuntingIcon = null;
        } else {
          _tmpGeoHuntingIcon = _cursor.getString(_cursorIndexOfGeoHuntingIcon);
        }
        _item_1.setGeoHuntingIcon(_tmpGeoHuntingIcon);
        final String _tmpMapiconContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconContentId)) {
          _tmpMapiconContentId = null;
        } else {
          _tmpMapiconContentId = _cursor.getString(_cursorIndexOfMapiconContentId);
        }
        _item_1.setMapiconContentId(_tmpMapiconContentId);
        final String _tmpMapiconColor;
        if (_cursor.isNull(_cursorIndexOfMapiconColor)) {
          _tmpMapiconColor = null;
        } else {
          _tmpMapiconColor = _cursor.getString(_cursorIndexOfMapiconColor);
        }
        _item_1.setMapiconColor(_tmpMapiconColor);
        final String _tmpMapiconNextContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconNextContentId)) {
          _tmpMapiconNextContentId = null;
        } else {
          _tmpMapiconNextContentId = _cursor.getString(_cursorIndexOfMapiconNextContentId);
        }
        _item_1.setMapiconNextContentId(_tmpMapiconNextContentId);
        final String _tmpMapiconNextColor;
        if (_cursor.isNull(_cursorIndexOfMapiconNextColor)) {
          _tmpMapiconNextColor = null;
        } else {
          _tmpMapiconNextColor = _cursor.getString(_cursorIndexOfMapiconNextColor);
        }
        _item_1.setMapiconNextColor(_tmpMapiconNextColor);
        final String _tmpMapiconVisitedContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedContentId)) {
          _tmpMapiconVisitedContentId = null;
        } else {
          _tmpMapiconVisitedContentId = _cursor.getString(_cursorIndexOfMapiconVisitedContentId);
        }
        _item_1.setMapiconVisitedContentId(_tmpMapiconVisitedContentId);
        final String _tmpMapiconVisitedColor;
        if (_cursor.isNull(_cursorIndexOfMapiconVisitedColor)) {
          _tmpMapiconVisitedColor = null;
        } else {
          _tmpMapiconVisitedColor = _cursor.getString(_cursorIndexOfMapiconVisitedColor);
        }
        _item_1.setMapiconVisitedColor(_tmpMapiconVisitedColor);
        final String _tmpMapiconActiveContentId;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveContentId)) {
          _tmpMapiconActiveContentId = null;
        } else {
          _tmpMapiconActiveContentId = _cursor.getString(_cursorIndexOfMapiconActiveContentId);
        }
        _item_1.setMapiconActiveContentId(_tmpMapiconActiveContentId);
        final String _tmpMapiconActiveColor;
        if (_cursor.isNull(_cursorIndexOfMapiconActiveColor)) {
          _tmpMapiconActiveColor = null;
        } else {
          _tmpMapiconActiveColor = _cursor.getString(_cursorIndexOfMapiconActiveColor);
        }
        _item_1.setMapiconActiveColor(_tmpMapiconActiveColor);
        final int _tmpMapZoomLevel;
        _tmpMapZoomLevel = _cursor.getInt(_cursorIndexOfMapZoomLevel);
        _item_1.setMapZoomLevel(_tmpMapZoomLevel);
        final String _tmpQuizStandingHtml;
        if (_cursor.isNull(_cursorIndexOfQuizStandingHtml)) {
          _tmpQuizStandingHtml = null;
        } else {
          _tmpQuizStandingHtml = _cursor.getString(_cursorIndexOfQuizStandingHtml);
        }
        _item_1.setQuizStandingHtml(_tmpQuizStandingHtml);
        // Every surviving row is added, with no LIMIT, so the size is the table size minus the
        // excluded ids that exist.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Close then release; the dynamically built statement goes back to the same pool as the
      // fixed ones.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct value of the language column, one entry per value. If any tour has a
   * NULL language, the list also holds one null entry.
   */
  @Override
  public List<String> getDistinctLanguages() {
    // DISTINCT removes repeats, but there is no ORDER BY, so the order of languages is not
    // defined.
    final String _sql = "Select distinct language from tours";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The presize is the number of distinct values, not the number of tours.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, so it is read by position, not by name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        // A null element is added as is; callers iterating the list must handle it.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a row count, but COUNT(title) counts only non-NULL titles. With three tours, one of
   * them without a title, the result is 2.
   */
  @Override
  public int getNumberOfRows() {
    // COUNT over a column skips NULLs, unlike COUNT(*), which would count every row.
    final String _sql = "SELECT COUNT(title) FROM tours ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row even on an empty table, where the count is 0, so
      // moveToFirst normally succeeds; the else branch is only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row at all; it gives the same 0 an empty table would.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the converters used here are only called as static methods, so
   * Room has no converter instance to supply for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
