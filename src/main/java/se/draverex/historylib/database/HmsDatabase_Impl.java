/*
 * Backs the six Room tables of the tour database and hands out one DAO per table. createOpenHelper
 * wraps a RoomOpenHelper delegate at schema version 14: it creates or drops the tables, validates
 * an existing file column by column, and on open records the database and starts invalidation
 * tracking. createInvalidationTracker observes the same six tables, so a change made through any
 * DAO notifies queries watching that table. Each DAO getter lazily builds one implementation bound
 * to this instance, and clearAllTables deletes every row in a single transaction before reclaiming
 * file space.
 */
package se.draverex.historylib.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.draverex.historylib.database.dao.PlaceAttributeDao;
import se.draverex.historylib.database.dao.PlaceAttributeDao_Impl;
import se.draverex.historylib.database.dao.PlaceDao;
import se.draverex.historylib.database.dao.PlaceDao_Impl;
import se.draverex.historylib.database.dao.QuizLevelDao;
import se.draverex.historylib.database.dao.QuizLevelDao_Impl;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao_Impl;
import se.draverex.historylib.database.dao.TourAttributeDao;
import se.draverex.historylib.database.dao.TourAttributeDao_Impl;
import se.draverex.historylib.database.dao.TourDao;
import se.draverex.historylib.database.dao.TourDao_Impl;

/**
 * The implementation Room's builder looks up by name for HmsDatabase, written in the shape its
 * compiler generates (no annotation processor runs in this build). The schema follows the column
 * lists and binds of the DAO implementations: every primitive column is NOT NULL, ids are
 * AUTOINCREMENT keys, and the attribute tables are keyed by owner id plus attribute type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HmsDatabase_Impl extends HmsDatabase {
  // Each DAO field stays null until its getter first runs; volatile lets a reader outside the lock
  // see a fully built DAO rather than a half-constructed one.
  private volatile TourDao _tourDao;

  private volatile PlaceDao _placeDao;

  private volatile TourAttributeDao _tourAttributeDao;

  private volatile PlaceAttributeDao _placeAttributeDao;

  private volatile QuizLevelQuestionDao _quizLevelQuestionDao;

  private volatile QuizLevelDao _quizLevelDao;

  // Room calls this once while building the database; the helper it returns is what
  // getOpenHelper() later yields, for clearAllTables and for the DAOs.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 14 is compared with the version stored in the file: a lower stored version sends
    // RoomOpenHelper through the builder's migrations, or through dropAllTables then
    // createAllTables when destructive fallback is allowed. The two strings after the delegate are
    // the identity hash and legacy hash that RoomOpenHelper checks against the value in
    // room_master_table, so the first must equal the one inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
      // Runs only for a new file or after a destructive drop; IF NOT EXISTS keeps it harmless if a
      // table is already present.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every non-primitive field is a nullable TEXT or INTEGER column, while primitive fields
        // (status, flags, bearing, zoom level) are NOT NULL, so the validation below must mark
        // exactly those columns as notNull.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tours` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `sound` TEXT, `hms_tour_id` TEXT, `tour_status` INTEGER NOT NULL, `last_modified` INTEGER, `voucher_enabled` INTEGER NOT NULL, `html_content` TEXT, `outroHtmlContent` TEXT, `subtitle` TEXT, `track_path` TEXT, `language` TEXT, `initial_camera_bearing` REAL NOT NULL, `competitionenabled` INTEGER NOT NULL, `compawardretrievalpwd` TEXT, `compawardretrieval` TEXT, `compsymboliconfile` TEXT, `mapiconContentId` TEXT, `mapiconColor` TEXT, `mapiconNextContentId` TEXT, `mapiconNextColor` TEXT, `mapiconVisitedContentId` TEXT, `mapiconVisitedColor` TEXT, `mapiconActiveContentId` TEXT, `mapiconActiveColor` TEXT, `mapZoomLevel` INTEGER NOT NULL, `quizStandingHtml` TEXT)");
        // The id column is AUTOINCREMENT, so SQLite never reuses an id, even after rows are
        // deleted; tourId is a plain NOT NULL integer with no foreign key, so nothing in SQLite
        // removes places when their tour goes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `sound` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` INTEGER NOT NULL, `htmlcontent` TEXT, `qrid` INTEGER NOT NULL, `isinfoplace` INTEGER NOT NULL, `mapicon_id` TEXT, `autoplay` INTEGER NOT NULL, `ordernumber` INTEGER NOT NULL, `comppoints` INTEGER NOT NULL, `tourId` INTEGER NOT NULL, `place_type_id` INTEGER NOT NULL, `numpadId` TEXT, `hmsPlaceId` TEXT, `sfxAudio` TEXT, `sfxRepeat` INTEGER NOT NULL, `sfxVolumeFade` INTEGER NOT NULL, `presentationNumber` INTEGER NOT NULL, `mapiconNextContentId` TEXT, `mapiconNextColor` TEXT, `mapiconVisitedContentId` TEXT, `mapiconActiveContentId` TEXT, `mapiconActiveColor` TEXT, `gpsPolygon` INTEGER NOT NULL, `polyCoords` TEXT, `sfxFade` INTEGER NOT NULL, `openAfterList` TEXT, `activationAreaColor` TEXT, `activationAreaBorderColor` TEXT, `dominant` INTEGER NOT NULL, `fadeSfxVolume` INTEGER NOT NULL, `audioPlayerMode` TEXT, `isPlaceWithoutHTMLContent` INTEGER NOT NULL, `eitherHmsPlaceId` TEXT, `quizQuestionHtml` TEXT, `remoteControlOnly` INTEGER NOT NULL)");
        // The composite key lets a tour hold each attribute type once: tour 7 may have rows (7, 3)
        // and (7, 4), but a second row with the pair (7, 3) conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tour_attribute` (`attributeType` INTEGER NOT NULL, `value` TEXT, `tourId` INTEGER NOT NULL, PRIMARY KEY(`tourId`, `attributeType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `place_attribute` (`attributeType` INTEGER NOT NULL, `value` TEXT, `placeId` INTEGER NOT NULL, PRIMARY KEY(`placeId`, `attributeType`))");
        // Questions reference their place and levels reference their tour by plain integer
        // columns; no foreign keys or indices are declared, matching the empty sets in the
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_level_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeId` INTEGER NOT NULL, `levelName` TEXT, `levelColor` TEXT, `question` TEXT, `answer1` TEXT, `answer2` TEXT, `answer3` TEXT, `answer4` TEXT, `correctAnswer` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_levels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tourId` INTEGER NOT NULL, `levelName` TEXT, `levelColor` TEXT)");
        // room_master_table always keeps a single row with id 42; writing the hash in the same
        // pass as the tables lets the next open confirm the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2e6708c01325b23d3da490851b88f5')");
      }

      // Called by RoomOpenHelper only for a destructive migration; createAllTables is run right
      // after it to rebuild an empty schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tours`");
        db.execSQL("DROP TABLE IF EXISTS `places`");
        db.execSQL("DROP TABLE IF EXISTS `tour_attribute`");
        db.execSQL("DROP TABLE IF EXISTS `place_attribute`");
        db.execSQL("DROP TABLE IF EXISTS `quiz_level_questions`");
        db.execSQL("DROP TABLE IF EXISTS `quiz_levels`");
        // mCallbacks holds the callbacks registered on the builder and may be null when none were
        // added, hence the check before iterating.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // The tables already exist when this runs, so registered onCreate callbacks can insert seed
      // rows.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open after any create or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open database before anything else so that callbacks below and later DAO
        // calls find it through RoomDatabase.
        mDatabase = db;
        // The tracker must install its bookkeeping on this connection before any callback writes,
        // or those writes would not reach observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Clears Room's FTS content-sync triggers so migrations can alter tables freely; the schema
      // here declares no FTS tables, so none are found.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because there are no FTS tables or views whose triggers or definitions need
      // rebuilding after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs after a migration to check that the migrated file matches this schema; returning
      // false makes Room fail the open with the expected-versus-found message built below.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity 27 equals the number of tours columns put below; any added column needs a
        // put here, a matching part in createAllTables, a new version and a new hash.
        final HashMap<String, TableInfo.Column> _columnsTours = new HashMap<String, TableInfo.Column>(27);
        // The Column arguments are name, type affinity, notNull, position in the primary key (0
        // for none) and default value; the id is position 1 of a single-column key.
        _columnsTours.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("hms_tour_id", new TableInfo.Column("hms_tour_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("tour_status", new TableInfo.Column("tour_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("voucher_enabled", new TableInfo.Column("voucher_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("html_content", new TableInfo.Column("html_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("outroHtmlContent", new TableInfo.Column("outroHtmlContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("track_path", new TableInfo.Column("track_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("initial_camera_bearing", new TableInfo.Column("initial_camera_bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("competitionenabled", new TableInfo.Column("competitionenabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("compawardretrievalpwd", new TableInfo.Column("compawardretrievalpwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("compawardretrieval", new TableInfo.Column("compawardretrieval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("compsymboliconfile", new TableInfo.Column("compsymboliconfile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconContentId", new TableInfo.Column("mapiconContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconColor", new TableInfo.Column("mapiconColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconNextContentId", new TableInfo.Column("mapiconNextContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconNextColor", new TableInfo.Column("mapiconNextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconVisitedContentId", new TableInfo.Column("mapiconVisitedContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconVisitedColor", new TableInfo.Column("mapiconVisitedColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconActiveContentId", new TableInfo.Column("mapiconActiveContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapiconActiveColor", new TableInfo.Column("mapiconActiveColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("mapZoomLevel", new TableInfo.Column("mapZoomLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTours.put("quizStandingHtml", new TableInfo.Column("quizStandingHtml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that tours has no foreign keys and no indices; an index added to the
        // table without listing it here would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTours = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTours = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTours = new TableInfo("tours", _columnsTours, _foreignKeysTours, _indicesTours);
        // Reads the live table's columns, keys and indices from SQLite so they can be compared
        // with the expected description.
        final TableInfo _existingTours = TableInfo.read(db, "tours");
        // Checking stops at the first mismatched table, so the returned message names only that
        // table, with both descriptions for comparison.
        if (!_infoTours.equals(_existingTours)) {
          return new RoomOpenHelper.ValidationResult(false, "tours(se.draverex.historylib.database.entity.Tour).\n"
                  + " Expected:\n" + _infoTours + "\n"
                  + " Found:\n" + _existingTours);
        }

        // Capacity 39 matches the 39 places columns put below, the same column set as the CREATE
        // statement for places.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(39);
        _columnsPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("htmlcontent", new TableInfo.Column("htmlcontent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("qrid", new TableInfo.Column("qrid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("isinfoplace", new TableInfo.Column("isinfoplace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("mapicon_id", new TableInfo.Column("mapicon_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("autoplay", new TableInfo.Column("autoplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("ordernumber", new TableInfo.Column("ordernumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("comppoints", new TableInfo.Column("comppoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("tourId", new TableInfo.Column("tourId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("place_type_id", new TableInfo.Column("place_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("numpadId", new TableInfo.Column("numpadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("hmsPlaceId", new TableInfo.Column("hmsPlaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("sfxAudio", new TableInfo.Column("sfxAudio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("sfxRepeat", new TableInfo.Column("sfxRepeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("sfxVolumeFade", new TableInfo.Column("sfxVolumeFade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("presentationNumber", new TableInfo.Column("presentationNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("mapiconNextContentId", new TableInfo.Column("mapiconNextContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("mapiconNextColor", new TableInfo.Column("mapiconNextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("mapiconVisitedContentId", new TableInfo.Column("mapiconVisitedContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("mapiconActiveContentId", new TableInfo.Column("mapiconActiveContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("mapiconActiveColor", new TableInfo.Column("mapiconActiveColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("gpsPolygon", new TableInfo.Column("gpsPolygon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("polyCoords", new TableInfo.Column("polyCoords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("sfxFade", new TableInfo.Column("sfxFade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("openAfterList", new TableInfo.Column("openAfterList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("activationAreaColor", new TableInfo.Column("activationAreaColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("activationAreaBorderColor", new TableInfo.Column("activationAreaBorderColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("dominant", new TableInfo.Column("dominant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("fadeSfxVolume", new TableInfo.Column("fadeSfxVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("audioPlayerMode", new TableInfo.Column("audioPlayerMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("isPlaceWithoutHTMLContent", new TableInfo.Column("isPlaceWithoutHTMLContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("eitherHmsPlaceId", new TableInfo.Column("eitherHmsPlaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("quizQuestionHtml", new TableInfo.Column("quizQuestionHtml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaces.put("remoteControlOnly", new TableInfo.Column("remoteControlOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final TableInfo _existingPlaces = TableInfo.read(db, "places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "places(se.draverex.historylib.database.entity.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }

        // Primary-key positions must follow the order in PRIMARY KEY(`tourId`, `attributeType`):
        // tourId is 1 and attributeType is 2, so reversing the order in either place fails
        // validation.
        final HashMap<String, TableInfo.Column> _columnsTourAttribute = new HashMap<String, TableInfo.Column>(3);
        _columnsTourAttribute.put("attributeType", new TableInfo.Column("attributeType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTourAttribute.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTourAttribute.put("tourId", new TableInfo.Column("tourId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTourAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTourAttribute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTourAttribute = new TableInfo("tour_attribute", _columnsTourAttribute, _foreignKeysTourAttribute, _indicesTourAttribute);
        final TableInfo _existingTourAttribute = TableInfo.read(db, "tour_attribute");
        if (!_infoTourAttribute.equals(_existingTourAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "tour_attribute(se.draverex.historylib.database.entity.TourAttribute).\n"
                  + " Expected:\n" + _infoTourAttribute + "\n"
                  + " Found:\n" + _existingTourAttribute);
        }

        // Same layout as tour_attribute, keyed by the place's id as position 1 and attribute type
        // as position 2.
        final HashMap<String, TableInfo.Column> _columnsPlaceAttribute = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaceAttribute.put("attributeType", new TableInfo.Column("attributeType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceAttribute.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceAttribute.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceAttribute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceAttribute = new TableInfo("place_attribute", _columnsPlaceAttribute, _foreignKeysPlaceAttribute, _indicesPlaceAttribute);
        final TableInfo _existingPlaceAttribute = TableInfo.read(db, "place_attribute");
        if (!_infoPlaceAttribute.equals(_existingPlaceAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "place_attribute(se.draverex.historylib.database.entity.PlaceAttribute).\n"
                  + " Expected:\n" + _infoPlaceAttribute + "\n"
                  + " Found:\n" + _existingPlaceAttribute);
        }

        // Ten columns; correctAnswer is the only NOT NULL column besides the two ids.
        final HashMap<String, TableInfo.Column> _columnsQuizLevelQuestions = new HashMap<String, TableInfo.Column>(10);
        _columnsQuizLevelQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("levelColor", new TableInfo.Column("levelColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("answer1", new TableInfo.Column("answer1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("answer2", new TableInfo.Column("answer2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("answer3", new TableInfo.Column("answer3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("answer4", new TableInfo.Column("answer4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevelQuestions.put("correctAnswer", new TableInfo.Column("correctAnswer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizLevelQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizLevelQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizLevelQuestions = new TableInfo("quiz_level_questions", _columnsQuizLevelQuestions, _foreignKeysQuizLevelQuestions, _indicesQuizLevelQuestions);
        final TableInfo _existingQuizLevelQuestions = TableInfo.read(db, "quiz_level_questions");
        if (!_infoQuizLevelQuestions.equals(_existingQuizLevelQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_level_questions(se.draverex.historylib.database.entity.QuizLevelQuestion).\n"
                  + " Expected:\n" + _infoQuizLevelQuestions + "\n"
                  + " Found:\n" + _existingQuizLevelQuestions);
        }

        // Four columns, with tourId NOT NULL and the level name and colour nullable.
        final HashMap<String, TableInfo.Column> _columnsQuizLevels = new HashMap<String, TableInfo.Column>(4);
        _columnsQuizLevels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevels.put("tourId", new TableInfo.Column("tourId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevels.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizLevels.put("levelColor", new TableInfo.Column("levelColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizLevels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizLevels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizLevels = new TableInfo("quiz_levels", _columnsQuizLevels, _foreignKeysQuizLevels, _indicesQuizLevels);
        final TableInfo _existingQuizLevels = TableInfo.read(db, "quiz_levels");
        if (!_infoQuizLevels.equals(_existingQuizLevels)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_levels(se.draverex.historylib.database.entity.QuizLevel).\n"
                  + " Expected:\n" + _infoQuizLevels + "\n"
                  + " Found:\n" + _existingQuizLevels);
        }
        // Reached only when all six tables matched; a null message means no error to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b2e6708c01325b23d3da490851b88f5", "0ce381b00e09d88019b6b9453ea0f195");
    // config.name becomes the file name; with a null name the support library opens an in-memory
    // database instead.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen on the builder creates the helper, so the file is only opened on the
    // first getWritableDatabase or getReadableDatabase call, which is when the callback above
    // runs.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because the schema has no FTS shadow tables and no views that depend on
  // tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here trigger invalidation; a new table left out of this list would change
    // without notifying queries that observe it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tours","places","tour_attribute","place_attribute","quiz_level_questions","quiz_levels");
  }

  // Removes every row but keeps the tables, so the schema, version and hash stay untouched.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All six deletes share one transaction, so either every table is emptied or, on failure, none
    // is.
    try {
      super.beginTransaction();
      // Plain DELETE leaves SQLite's AUTOINCREMENT counters in place: if the highest tour id was
      // 57 before clearing, the next inserted tour still receives 58.
      _db.execSQL("DELETE FROM `tours`");
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `tour_attribute`");
      _db.execSQL("DELETE FROM `place_attribute`");
      _db.execSQL("DELETE FROM `quiz_level_questions`");
      _db.execSQL("DELETE FROM `quiz_levels`");
      // Without this mark, endTransaction in the finally block rolls back all six deletes.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not a delete threw, committing only if it was marked
      // successful.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file so that VACUUM can
      // work on the freed pages; the cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller had an outer transaction
      // open the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks this map against the type converters given to the builder and fails at build time
  // if a DAO needs one that was not supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry maps a DAO interface to the converter classes its implementation declares.
    _typeConvertersMap.put(TourDao.class, TourDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaceDao.class, PlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TourAttributeDao.class, TourAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaceAttributeDao.class, PlaceAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizLevelQuestionDao.class, QuizLevelQuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizLevelDao.class, QuizLevelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No automatic migrations are declared, so this set and the list below stay empty and only
  // migrations added on the builder take part.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Room passes the spec instances it created; with no specs declared, the map is unused and no
  // migrations come back.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the first check avoids the lock once the DAO exists, and the
  // second, under the lock on this database, stops two threads that both saw null from each
  // building an instance.
  @Override
  public PlaceDao placeDao() {
    // Fast path taken on every call after the first; it relies on the field being volatile.
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO while this one
        // waited.
        if(_placeDao == null) {
          _placeDao = new PlaceDao_Impl(this);
        }
        return _placeDao;
      }
    }
  }

  // Same lazy single instance pattern as placeDao, for tours; every caller gets the same
  // TourDao_Impl bound to this database.
  @Override
  public TourDao tourDao() {
    if (_tourDao != null) {
      return _tourDao;
    } else {
      synchronized(this) {
        if(_tourDao == null) {
          _tourDao = new TourDao_Impl(this);
        }
        return _tourDao;
      }
    }
  }

  // Creates the attribute DAO for tour_attribute once and shares it; locking on this instance
  // serialises creation with the other getters.
  @Override
  public TourAttributeDao tourAttributeDao() {
    if (_tourAttributeDao != null) {
      return _tourAttributeDao;
    } else {
      synchronized(this) {
        if(_tourAttributeDao == null) {
          _tourAttributeDao = new TourAttributeDao_Impl(this);
        }
        return _tourAttributeDao;
      }
    }
  }

  // Lazily creates the one PlaceAttributeDao_Impl used by all callers of this database.
  @Override
  public PlaceAttributeDao placeAttributeDao() {
    if (_placeAttributeDao != null) {
      return _placeAttributeDao;
    } else {
      synchronized(this) {
        if(_placeAttributeDao == null) {
          _placeAttributeDao = new PlaceAttributeDao_Impl(this);
        }
        return _placeAttributeDao;
      }
    }
  }

  // Lazily creates the one QuizLevelQuestionDao_Impl for quiz_level_questions; later calls return
  // it without locking.
  @Override
  public QuizLevelQuestionDao quizLevelQuestionDao() {
    if (_quizLevelQuestionDao != null) {
      return _quizLevelQuestionDao;
    } else {
      synchronized(this) {
        if(_quizLevelQuestionDao == null) {
          _quizLevelQuestionDao = new QuizLevelQuestionDao_Impl(this);
        }
        return _quizLevelQuestionDao;
      }
    }
  }

  // Lazily creates the one QuizLevelDao_Impl for quiz_levels, following the same double check as
  // the getters above.
  @Override
  public QuizLevelDao quizLevelDao() {
    if (_quizLevelDao != null) {
      return _quizLevelDao;
    } else {
      synchronized(this) {
        if(_quizLevelDao == null) {
          _quizLevelDao = new QuizLevelDao_Impl(this);
        }
        return _quizLevelDao;
      }
    }
  }
}
