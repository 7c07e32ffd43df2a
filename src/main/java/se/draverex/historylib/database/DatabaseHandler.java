/*
 * Wraps one Room database and moves server tour data into stored rows, and stored rows back out as
 * entity lists. storeOrUpdateTours syncs the catalogue: it keeps one Tour row per server tour id
 * and language, flags changed downloaded tours and deletes rows the server no longer lists.
 * storeDownloadedTour then fills an existing row with content, places, attributes and quiz data,
 * and softDelete removes that content while keeping the row. Every call shares the HmsDatabase
 * built in the private constructor and reached through getInstance. Most other methods are single
 * DAO lookups.
 */
package se.draverex.historylib.database;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.database.dao.PlaceAttributeDao;
import se.draverex.historylib.database.dao.PlaceDao;
import se.draverex.historylib.database.dao.QuizLevelDao;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao;
import se.draverex.historylib.database.dao.TourAttributeDao;
import se.draverex.historylib.database.dao.TourDao;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.PlaceAttribute;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.database.entity.TourAttribute;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.CompetitionConfig;
import se.draverex.historylib.rest.responses.LevelQuestionResponse;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.rest.responses.PlaceResponse;
import se.draverex.historylib.rest.responses.QuizLanguageLevel;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.util.Utils;

import androidx.room.Room;

/**
 * The constructor is private, so instances come only from getInstance, which reuses the stored one
 * once it has been created.
 */
public class DatabaseHandler {

  public final static String TAG = "DatabaseHandler";
  /**
   * Built once in the constructor and never reassigned; every DAO used below is taken from it.
   */
  private HmsDatabase hmsDatabase;

  // Tour attribute types kept on soft delete: voucher info (26), size in MB (30), Android SKU (32)
  private final static List<Integer> tourAttributesToKeep = new ArrayList<Integer>() {{
    add(26);
    add(30);
    add(32);
  }};

  /**
   * Stays null until the first getInstance call sets it.
   */
  private static DatabaseHandler databaseHandler = null;

  /**
   * Opens hmsDatabase.db with the application context. allowMainThreadQueries lets each DAO call
   * here run on whatever thread calls in, including the UI thread, without Room throwing.
   * fallbackToDestructiveMigration makes Room drop and recreate the tables when the version in
   * HmsDatabase changes and no migration exists, so stored tours are lost and must be synced and
   * downloaded again.
   */
  private DatabaseHandler() {
    this.hmsDatabase = Room.databaseBuilder(AttractionApplication.getContext(), HmsDatabase.class, "hmsDatabase.db")
            .allowMainThreadQueries().fallbackToDestructiveMigration().build();
  }

  /**
   * Builds an unsaved attribute row linked by the place's database id, so the place must already
   * be inserted; storeDownloadedTour passes the place it reloaded after insert.
   */
  private PlaceAttribute createPlaceAttribute(Place place, int attributeType, String value) {
    PlaceAttribute placeAttribute = new PlaceAttribute();
    placeAttribute.setPlaceId(place.getId());
    placeAttribute.setAttributeType(attributeType);
    placeAttribute.setValue(value);
    return placeAttribute;
  }

  /**
   * Same as createPlaceAttribute, linked by the tour's database id.
   */
  private TourAttribute createTourAttribute(Tour tour, int attributeType, String value) {
    TourAttribute tourAttribute = new TourAttribute();
    tourAttribute.setTourId(tour.getId());
    tourAttribute.setAttributeType(attributeType);
    tourAttribute.setValue(value);
    return tourAttribute;
  }

  /**
   * Creates the handler, and with it opens the database, on the first call only; later calls
   * return the same instance.
   */
  public static DatabaseHandler getInstance() {
    if (databaseHandler == null) {
      databaseHandler = new DatabaseHandler();
    }
    return databaseHandler;
  }

  /**
   * Removes the Tour row itself, unlike softDelete, which keeps it; a null tour only logs.
   */
  public void completelyDelete(Tour tour) {
    Log.d(TAG, "completely delete tour");
    TourDao tourDao = hmsDatabase.tourDao();
    if (tour != null) {
      tourDao.delete(tour);
    }
  }

  public HmsDatabase getHmsDatabase() {
    return hmsDatabase;
  }

  public List<String> getLanguages() {
    return hmsDatabase.tourDao().getDistinctLanguages();
  }

  public Place getPlace(long placeId) {
    return hmsDatabase.placeDao().loadPlaceById(placeId);
  }

  /**
   * Looks the place up by the server's place id rather than by the local row id that the long
   * overload uses.
   */
  public Place getPlace(String hmsPlaceId) {
    return hmsDatabase.placeDao().loadPlaceByHmsPlaceId(hmsPlaceId);
  }

  /**
   * Returns "" rather than null when the place has no attribute of this type, so callers can use
   * the result without a null check; place must not be null.
   */
  public String getPlaceAttribute(Place place, int key) {
    PlaceAttribute placeAttribute = hmsDatabase.placeAttributeDao().loadPlaceAttributeFor(place.getId(), key);
    return placeAttribute == null ? "" : placeAttribute.getValue();
  }

  /**
   * Null when no row has the id (for example a current tour removed as unpublished).
   */
  public Tour getTour(long id) {
    // The DAO returns a list; only its first row is used.
    List<Tour> tours = hmsDatabase.tourDao().loadTourById(id);
    return tours.isEmpty() ? null : tours.get(0);
  }

  /**
   * Same empty-string rule as getPlaceAttribute, applied to tour attributes; tour must not be
   * null.
   */
  public String getTourAttribute(Tour tour, int key) {
    TourAttribute tourAttribute = hmsDatabase.tourAttributeDao().loadTourAttributeFor(tour.getId(), key);
    return tourAttribute == null ? "" : tourAttribute.getValue();
  }

  public List<Tour> getTours() {
    List<Tour> tours = hmsDatabase.tourDao().loadTours();
    Log.d(TAG, "loaded " + tours.size() + " tours");
    return tours;
  }

  public Place loadPlaceWithIdAndNumpadId(long tourId, int numpadId) {
    return hmsDatabase.placeDao().loadPlacesByTourIdAndNumpadId(tourId, numpadId);
  }

  public List<Place> placesFor(long tourId) {
    return hmsDatabase.placeDao().loadPlacesByTourId(tourId);
  }

  public List<Place> placesFor(long tourId, PlaceType placeType) {
    return hmsDatabase.placeDao().loadPlacesByTourIdAndPlaceType(tourId, placeType);
  }

  /**
   * The DAO query takes only the tour id, so the level filter runs here with one attribute query
   * per place. Each place needs a numeric level attribute: a missing one comes back as "" and
   * Integer.parseInt throws NumberFormatException. Example: asking for level 2 when the places
   * have levels 1, 2 and 2 returns the last two.
   */
  public List<Place> placesForOnLevel(long tourId, int level) {
    List<Place> places = hmsDatabase.placeDao().loadPlacesByTourIdAndLevel(tourId);
    List<Place> placesOnLevel = new ArrayList<Place>();
    for (Place place : places) {
      // place attribute type 2 holds the level
      if (Integer.parseInt(getPlaceAttribute(place, HiConstants.PLACE_ATTRIBUTE_TYPE_LEVEL)) == level) {
        placesOnLevel.add(place);
      }
    }
    return placesOnLevel;
  }

  public List<QuizLevel> quizLevelsFor(Tour tour) {
    return DatabaseHandler.getInstance().getHmsDatabase().quizLevelDao().loadTourQuizLevels(tour.getId());
  }

  public List<QuizLevelQuestion> quizQuestionsFor(Place place) {
    return DatabaseHandler.getInstance().getHmsDatabase().quizLevelQuestionDao().loadQuizLevelQuestions(place.getId());

  }

  /*
  Removes the places, quiz levels and tour attributes of a tour, keeping the tour itself and a few of its attributes
   */
  public void softDelete(Tour tour) {
    Log.d(TAG, "soft deleting tour");
    PlaceDao placeDao = hmsDatabase.placeDao();
    TourAttributeDao tourAttributeDao = hmsDatabase.tourAttributeDao();
    QuizLevelDao quizLevelDao = hmsDatabase.quizLevelDao();
    // Places are deleted one at a time; this method deletes no QuizLevelQuestion rows itself,
    // although those rows refer to place ids.
    List<Place> places = placeDao.loadPlacesByTourId(tour.getId());
    for (Place place : places) {
      placeDao.delete(place);
    }

    List<TourAttribute> tourAttributes = tourAttributeDao.loadTourAttributesFor(tour.getId());
    for (TourAttribute ta : tourAttributes) {
      // Types in tourAttributesToKeep match the three attributes storeOrUpdateTours writes, so the
      // catalogue data stays available after the content is gone.
      if (!tourAttributesToKeep.contains(ta.getAttributeType())) {
        Log.d(TAG, "deleting tour attribute of type " + ta.getAttributeType());
        tourAttributeDao.delete(ta);
      }
    }

    // The tour's status is not changed here.
    List<QuizLevel> quizLevels = quizLevelDao.loadTourQuizLevels(tour.getId());
    for (QuizLevel ql : quizLevels) {
      quizLevelDao.delete(ql);
    }
  }

  /**
   * Fills the row that storeOrUpdateTours created for this server tour id and language. Each
   * per-language map is read with the given language, so a missing translation stores null.
   * Places, attributes and quiz rows are inserted, not replaced; nothing already stored for the
   * tour is removed first.
   */
  public void storeDownloadedTour(TourResponse tourResponse, String language) {
    TourDao tourDao = hmsDatabase.tourDao();
    PlaceDao placeDao = hmsDatabase.placeDao();
    TourAttributeDao tourAttributeDao = hmsDatabase.tourAttributeDao();
    PlaceAttributeDao placeAttributeDao = hmsDatabase.placeAttributeDao();
    QuizLevelDao quizLevelDao = hmsDatabase.quizLevelDao();
    QuizLevelQuestionDao quizLevelQuestionDao = hmsDatabase.quizLevelQuestionDao();

    List<Tour> tourWithThisHmsTourIdAndLanguage = tourDao.loadTourWith(tourResponse.getHmsTourId(), language);
    // When the catalogue sync never created this tour and language pair, the method logs and
    // stores nothing.
    if (tourWithThisHmsTourIdAndLanguage.size() < 1) {
      Log.e(TAG, "Failed to load tour to store data in");
      return;
    }
    Tour dbTour = tourWithThisHmsTourIdAndLanguage.get(0);
    // DOWNLOAD_IN_PROGRESS is set here and not changed again in this method.
    dbTour.setTourStatus(TourStatus.DOWNLOAD_IN_PROGRESS);
    dbTour.setHtmlContent(tourResponse.getHtmlContent().get(language));
    dbTour.setOutroHtmlContent(tourResponse.getOutroHtmlContent().get(language));
    dbTour.setQuizStandingHtml(tourResponse.getQuizStandingsHtml().get(language));
    dbTour.setSoundId(tourResponse.getSound().get(language));
    dbTour.setLastModifiedDate(tourResponse.getLastModified());
    dbTour.setTrackPath(tourResponse.getTrackId());
    dbTour.setInitialCameraBearing(tourResponse.getInitialCameraBearing());
    dbTour.setMapiconContentId(tourResponse.getMapiconContentId());
    dbTour.setMapiconColor(tourResponse.getMapiconColor());
    dbTour.setMapiconNextContentId(tourResponse.getMapiconNextContentId());
    dbTour.setMapiconNextColor(tourResponse.getMapiconNextColor());
    dbTour.setMapiconVisitedContentId(tourResponse.getMapiconVisitedContentId());
    dbTour.setMapiconVisitedColor(tourResponse.getMapiconVisitedColor());
    dbTour.setMapiconActiveContentId(tourResponse.getMapiconActiveContentId());
    dbTour.setMapiconActiveColor(tourResponse.getMapiconActiveColor());
	  dbTour.setMapZoomLevel(tourResponse.getMapZoomLevel());
    // Without a config for this language, only the geo hunting switch is cleared; icon, reward and
    // password keep whatever the row held before.
    if (tourResponse.getCompetitionConfig().get(language) != null) {
      CompetitionConfig config = tourResponse.getCompetitionConfig().get(language);
      dbTour.setUseGeoHunting(config.isEnabled());
      dbTour.setGeoHuntingIcon(config.getSymbolIconFile());
      dbTour.setRewardCollect(config.getAwardRetrieval());
      dbTour.setCompPassword(config.getAwardRetrievalPwd());
    } else {
      dbTour.setUseGeoHunting(false);
    }

    // The row already exists, so tourId below is its existing key, not a newly generated one; it
    // links every place and quiz level inserted afterwards.
    tourDao.update(dbTour);
    long tourId = dbTour.getId();
    Log.d(TAG, "Tour id generated " + tourId);

    for (PlaceResponse place : tourResponse.getPlaces()) {
      Place newPlace = new Place();
      newPlace.setHmsPlaceId(place.getHmsPlaceId());
      newPlace.setTitle(place.getTitle().get(language));
      newPlace.setHtmlContent(place.getHtmlContent().get(language));
      newPlace.setQuizQuestionHtml(place.getQuizQuestion().get(language));
      // Coordinates arrive as strings; a non-numeric value throws NumberFormatException, and the
      // places inserted before it stay stored.
      newPlace.setLatitude(Double.parseDouble(place.getLatitude()));
      newPlace.setLongitude(Double.parseDouble(place.getLongitude()));
      newPlace.setOrderNumber(place.getOrdernumber());
      newPlace.setQrId(place.getQrid());
      newPlace.setRadius(place.getRadius());
      newPlace.setSound(place.getSound().get(language));
      newPlace.setInfoPlace(place.isInfoPoint());
      newPlace.setMapIconId(place.getMapicon());
      newPlace.setPlaceTypeId(PlaceType.fromId(place.getPlaceTypeId()));
      newPlace.setCompPoints(place.getCompPoints());
      newPlace.setAutoPlay(place.isAutoPlay());
      newPlace.setNumpadId(place.getNumpadId());
      newPlace.setSfxAudio(place.getSfx().get(language));
      newPlace.setSfxRepeat(place.isGpsSFXrepeat());
      newPlace.setSfxVolumeFade(place.isGpsVolumeFade());
      newPlace.setMapiconActiveColor(place.getMapiconActiveColor());
      newPlace.setMapiconActiveContentId(place.getMapiconActiveContentId());
      newPlace.setMapiconNextColor(place.getMapiconNextColor());
      newPlace.setMapiconNextContentId(place.getMapiconNextContentId());
      newPlace.setMapIconId(place.getMapicon());
      newPlace.setMapiconVisitedContentId(place.getMapiconVisitedContentId());
      newPlace.setGpsPolygon(place.isGpsPolygon());
      newPlace.setPolyCoords(place.getPolyCoords());
      newPlace.setActivationAreaBorderColor(place.getActivationAreaBorderColor());
      newPlace.setActivationAreaColor(place.getActivationAreaColor());
      newPlace.setSfxFade(place.getSfxFade());
      newPlace.setAudioPlayerMode(place.getAudioPlayer());
      newPlace.setDominant(place.isDominant());
      newPlace.setFadeSfxVolume(place.getFadeSfxVolume());
      newPlace.setPlaceWithoutHTMLContent(place.isPlaceWithoutHTMLContent());
      newPlace.setOpenAfterList(place.getOpenAfterList());
      newPlace.setEitherHmsPlaceId(place.getEitherHmsPlaceId());
      newPlace.setTourId(tourId);
      newPlace.setRemoteControlOnly(place.isRemoteControlOnly());
      // insert returns the new row id, which the quiz questions below use; the place is reloaded
      // so that createPlaceAttribute gets an object carrying that id.
      long placeId = placeDao.insert(newPlace);
      Log.d(TAG, "place inserted with id " + placeId);
      Place insertedPlace = placeDao.loadPlaceById(placeId);
      for (String key : place.getAttributes().keySet()) {
        // Keys are attribute types written as decimal strings; a non-numeric key throws
        // NumberFormatException.
        PlaceAttribute placeAttribute = createPlaceAttribute(insertedPlace, Integer.parseInt(key), place.getAttributes().get(key));
        Log.d(TAG, "inserting place attribute with key " + key + " and value " + place.getAttributes().get(key));
        placeAttributeDao.insert(placeAttribute);
      }
      // Level questions are stored only for the requested language, one row per question, keyed by
      // the new place id.
      if (place.getPlaceQuizLevel().containsKey(language)) {
        List<LevelQuestionResponse> levelQuestions = place.getPlaceQuizLevel().get(language);
        for (LevelQuestionResponse levelQuestion : levelQuestions) {
          QuizLevelQuestion newLevelQuestion = new QuizLevelQuestion();
          newLevelQuestion.setPlaceId(placeId);
          newLevelQuestion.setQuestion(levelQuestion.getQuizQuestion().question);
          newLevelQuestion.setAnswer1(levelQuestion.getQuizQuestion().answer1);
          newLevelQuestion.setAnswer2(levelQuestion.getQuizQuestion().answer2);
          newLevelQuestion.setAnswer3(levelQuestion.getQuizQuestion().answer3);
          newLevelQuestion.setAnswer4(levelQuestion.getQuizQuestion().answer4);
          newLevelQuestion.setCorrectAnswer(levelQuestion.getQuizQuestion().correctAnswer);
          newLevelQuestion.setLevelName(levelQuestion.getLevelName());
          newLevelQuestion.setLevelColor(levelQuestion.getLevelColor());
          quizLevelQuestionDao.insertAll(newLevelQuestion);
        }
      }
    }
    // Only GUIDEPLACE and UNKNOWN places, reloaded from the database, go to
    // Utils.createPresentationNumbers; the update loop writes back whatever it sets on these
    // objects, and places of other types stay as inserted.
    List<Place> placesWithValidHmsPlaceId = placesFor(tourId, PlaceType.GUIDEPLACE);
    placesWithValidHmsPlaceId.addAll(placesFor(tourId, PlaceType.UNKNOWN));
    Utils.createPresentationNumbers(placesWithValidHmsPlaceId);
    for (Place place : placesWithValidHmsPlaceId) {
      placeDao.update(place);
    }
    // Tour attribute keys follow the same numeric-string rule as place attribute keys.
    for (String key : tourResponse.getAttributes().keySet()) {
      TourAttribute tourAttribute = createTourAttribute(dbTour, Integer.parseInt(key), tourResponse.getAttributes().get(key));
      Log.d(TAG, "inserting tour attribute with key " + key + " and value " + tourResponse.getAttributes().get(key));
      tourAttributeDao.insertAll(tourAttribute);
    }

    // Quiz levels, like the level questions, are stored only for the requested language.
    if (tourResponse.getQuizLanguageLevels().containsKey(language)) {
      for (QuizLanguageLevel quizLanguageLevel : tourResponse.getQuizLanguageLevels().get(language)) {
        QuizLevel quizLevel = new QuizLevel();
        quizLevel.setTourId(tourId);
        quizLevel.setLevelColor(quizLanguageLevel.getLevelColor());
        quizLevel.setLevelName(quizLanguageLevel.getLevelName());
        quizLevelDao.insertAll(quizLevel);
      }
    }
  }

  /**
   * For each server tour, each language in its titles map corresponds to one Tour row found by
   * server id and language. The ids of all matched or created rows are collected, and each stored
   * row outside that list is deleted at the end. Example: a tour with titles for "sv" and "en"
   * keeps both rows, while a stored "de" row for it, or any tour missing from appResource, is
   * removed.
   */
  public void storeOrUpdateTours(AppResource appResource) {
    Log.i(TAG, "called to Store Tours");
    TourDao tourDao = hmsDatabase.tourDao();
    TourAttributeDao tourAttributeDao = hmsDatabase.tourAttributeDao();
    List<Long> tourIdsKept = new ArrayList<>();
    for (LightTourResource newTour : appResource.getTours()) {
      for (String language : newTour.getTitles().keySet()) {
        List<Tour> existingTourWithHmsTourId = tourDao.loadTourWith(newTour.getHmsTourId(), language);
        for (Tour existingTour : existingTourWithHmsTourId) {
          tourIdsKept.add(existingTour.getId());
          Date lastModifiedDate = existingTour.getLastModifiedDate();
          // A null stored date or a tour not downloaded never triggers a flag. Otherwise the flag
          // stays set on each sync until storeDownloadedTour stores the new date.
          if (lastModifiedDate != null && existingTour.getTourStatus() != TourStatus.NOT_DOWNLOADED
                  && !lastModifiedDate.equals(newTour.getLastModified())) {
            existingTour.setTourStatus(TourStatus.UPDATE_AVAILABLE);
          }
          // Title, subtitle and voucher flag are overwritten on every sync, whatever the tour's
          // status.
          existingTour.setTitle(newTour.getTitles().get(language));
          existingTour.setSubtitle(newTour.getIntroduction().get(language));
          existingTour.setVoucherEnabled(newTour.isVoucherEnabled());
          // The SKU attribute is written only when an android entry exists; content size and
          // voucher info are written every time, even when their value is null.
          if (newTour.getSku().get("android") != null) {
            TourAttribute tourAttribute = createTourAttribute(existingTour, HiConstants.TOUR_ATTRIBUTE_TYPE_SKU, newTour.getSku().get("android"));
            tourAttributeDao.insertAll(tourAttribute);
          }
          TourAttribute tourAttribute = createTourAttribute(existingTour, HiConstants.TOUR_ATTRIBUTE_TYPE_CONTENT_SIZE, newTour.getSizeInMB().get(language));
          tourAttributeDao.insertAll(tourAttribute);
          tourAttribute = createTourAttribute(existingTour, HiConstants.TOUR_ATTRIBUTE_TYPE_VOUCHER_INFO, newTour.getVoucherInfo());
          tourAttributeDao.insertAll(tourAttribute);
          tourDao.update(existingTour);
        }
        // On the first sight of this tour in this language, the row starts as NOT_DOWNLOADED with
        // the server date, so the update check above skips it until it has been downloaded.
        if (existingTourWithHmsTourId.size() == 0) {
          Tour newTourInTargetLanguage = new Tour();
          newTourInTargetLanguage.setTitle(newTour.getTitles().get(language));
          newTourInTargetLanguage.setSubtitle(newTour.getIntroduction().get(language));
          newTourInTargetLanguage.setVoucherEnabled(newTour.isVoucherEnabled());
          newTourInTargetLanguage.setLastModifiedDate(newTour.getLastModified());
          newTourInTargetLanguage.setLanguage(language);
          newTourInTargetLanguage.setTourStatus(TourStatus.NOT_DOWNLOADED);
          newTourInTargetLanguage.setHmsTourId(newTour.getHmsTourId());
          long id = tourDao.insert(newTourInTargetLanguage);
          tourIdsKept.add(id);

          // Reloaded to get an object carrying the new id for createTourAttribute.
          Tour insertedTour = tourDao.loadTourById(id).get(0);
          if (newTour.getSku().get("android") != null) {
            TourAttribute tourAttribute = createTourAttribute(insertedTour, HiConstants.TOUR_ATTRIBUTE_TYPE_SKU, newTour.getSku().get("android"));
            tourAttributeDao.insertAll(tourAttribute);
          }
          TourAttribute tourAttribute = createTourAttribute(insertedTour, HiConstants.TOUR_ATTRIBUTE_TYPE_CONTENT_SIZE, newTour.getSizeInMB().get(language));
          tourAttributeDao.insertAll(tourAttribute);
          tourAttribute = createTourAttribute(insertedTour, HiConstants.TOUR_ATTRIBUTE_TYPE_VOUCHER_INFO, newTour.getVoucherInfo());
          tourAttributeDao.insertAll(tourAttribute);
        }
      }
    }

    // Means all tour ids not in list should be deleted
    List unpublishedTours = tourDao.loadTourIdNotIn(tourIdsKept);
    Log.d(TAG, "deleting unpublished tours " + unpublishedTours);
    tourDao.delete(unpublishedTours);
  }

  /**
   * Only logs each attribute's type and value; it returns nothing and changes nothing.
   */
  public void tourAttributesFor(long tourId) {
    List<TourAttribute> tourAttributes = DatabaseHandler.getInstance().getHmsDatabase().tourAttributeDao().loadTourAttributesFor(tourId);
    for (TourAttribute ta : tourAttributes) {
      Log.d(TAG, "Tour attribute " + "type" + ta.getAttributeType() + " value " + ta.getValue());
    }
  }

  /**
   * An unknown id is ignored apart from logging; otherwise the freshly loaded row is written back
   * with only its status changed, and the old and new status are logged.
   */
  public void updateTourStatus(long tourId, TourStatus tourStatus) {
    Log.d(TAG, "preparing to update tourStatus");
    TourDao tourDao = hmsDatabase.tourDao();
    List<Tour> tours = tourDao.loadTourById(tourId);
    Tour tour = tours.isEmpty() ? null : tours.get(0);
    Log.d(TAG, "loaded " + tour);
    if (tour != null) {
      TourStatus temp = tour.getTourStatus();
      tour.setTourStatus(tourStatus);
      tourDao.update(tour);
      Log.d(TAG, "Update tour status for " + tour.getTitle() + " from " + temp + " to " + tourStatus.name());
    }
  }
}
