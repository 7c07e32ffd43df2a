/*
 * Maps one place row to a Java object for Room, which builds it with the empty constructor and
 * then reads and writes each private field through the matching getter and setter. Each field is
 * bound to a named column, and several columns mix snake, lower and camel case, so SQL must use
 * the names in the annotations. The class has no behavior beyond storage and identity. equals and
 * hashCode both look only at id, so two objects read from the same row at different times compare
 * equal and hash alike even when their other fields differ.
 */
package se.draverex.historylib.database.entity;

import java.util.ArrayList;

import se.draverex.historylib.enums.PlaceType;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the places table: a point of a tour. place_type_id and openAfterList are stored
 * through PlaceTypeConverter and ArrayListConverter. Two places are equal when their ids are.
 */
@Entity(tableName = "places")
public class Place {
    /**
     * Because autoGenerate is set, an id of 0 counts as unset on insert and the database picks the
     * value. The id is also all that equals and hashCode use, so changing it on an object already
     * held in a HashSet or HashMap leaves that object filed under its old hash, where lookups no
     * longer find it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "sound")
    private String sound;

    @ColumnInfo(name = "latitude")
    private double latitude;

    @ColumnInfo(name = "longitude")
    private double longitude;

    @ColumnInfo(name = "radius")
    private int radius;

    @ColumnInfo(name = "htmlcontent")
    private String htmlContent;

    @ColumnInfo(name = "qrid")
    private int qrId;

    /**
     * The field keeps the is prefix while its accessors are isInfoPlace and setInfoPlace. Room
     * finds private fields through accessors whose names it pairs with the field, so renaming only
     * one side can stop the entity from compiling.
     */
    @ColumnInfo(name = "isinfoplace")
    private boolean isInfoPlace;

    @ColumnInfo(name = "mapicon_id")
    private String mapIconId;

    @ColumnInfo(name = "autoplay")
    private boolean autoPlay;

    @ColumnInfo(name = "ordernumber")
    private int orderNumber;

    @ColumnInfo(name = "comppoints")
    private int compPoints;

    /**
     * This is a plain column: the entity declares no foreign key, so the database itself does not
     * tie this value to a row in tours or act when that tour is deleted.
     */
    @ColumnInfo(name = "tourId")
    private long tourId;

    /**
     * This holds the PlaceType value itself despite the Id in its name. A place whose type was
     * never set keeps null here.
     */
    @ColumnInfo(name = "place_type_id")
    private PlaceType placeTypeId;

    @ColumnInfo(name = "numpadId")
    private String numpadId;

    @ColumnInfo(name = "hmsPlaceId")
    private String hmsPlaceId;

    @ColumnInfo(name = "sfxAudio")
    private String sfxAudio;

    @ColumnInfo(name = "sfxRepeat")
    private boolean sfxRepeat;

    @ColumnInfo(name = "sfxVolumeFade")
    private boolean sfxVolumeFade;

    @ColumnInfo(name = "presentationNumber")
    private int presentationNumber;

    @ColumnInfo(name = "mapiconNextContentId")
    private String mapiconNextContentId;

    @ColumnInfo(name = "mapiconNextColor")
    private String mapiconNextColor;

    @ColumnInfo(name = "mapiconVisitedContentId")
    private String mapiconVisitedContentId;

    @ColumnInfo(name = "mapiconActiveContentId")
    private String mapiconActiveContentId;

    @ColumnInfo(name = "mapiconActiveColor")
    private String mapiconActiveColor;

    @ColumnInfo(name = "gpsPolygon")
    private boolean gpsPolygon;

    @ColumnInfo(name = "polyCoords")
    private String polyCoords;

    /**
     * sfxFade, sfxVolumeFade and fadeSfxVolume are three separate columns of different types. None
     * is computed from another, so setting one leaves the other two as they were.
     */
    @ColumnInfo(name = "sfxFade")
    private int sfxFade;

    /**
     * This stays null until set. The getter returns this same list, so edits made through it
     * change this object, and they reach the table only when the place is written again.
     */
    @ColumnInfo(name = "openAfterList")
    private ArrayList<String> openAfterList;

    @ColumnInfo(name = "activationAreaColor")
    private String activationAreaColor;

    @ColumnInfo(name = "activationAreaBorderColor")
    private String activationAreaBorderColor;

    @ColumnInfo(name = "dominant")
    private boolean dominant;

    @ColumnInfo(name = "fadeSfxVolume")
    private int fadeSfxVolume;

    @ColumnInfo(name = "audioPlayerMode")
    private String audioPlayerMode;

    /**
     * This flag is stored on its own rather than computed from htmlContent, so its value does not
     * follow changes to htmlContent.
     */
    @ColumnInfo(name = "isPlaceWithoutHTMLContent")
    private boolean isPlaceWithoutHTMLContent;

    @ColumnInfo(name = "eitherHmsPlaceId")
    private String eitherHmsPlaceId;

    @ColumnInfo(name = "quizQuestionHtml")
    private String quizQuestionHtml;

    @ColumnInfo(name = "remoteControlOnly")
    private boolean remoteControlOnly;

    /**
     * Room calls this constructor before any setter. Until then every field holds its Java
     * default: id 0, false for the booleans, 0 or 0.0 for the numbers, and null for the strings,
     * the enum and the list.
     */
    public Place() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public int getQrId() {
        return qrId;
    }

    public void setQrId(int qrId) {
        this.qrId = qrId;
    }

    public boolean isInfoPlace() {
        return isInfoPlace;
    }

    public void setInfoPlace(boolean isInfoPlace) {
        this.isInfoPlace = isInfoPlace;
    }

    public String getMapIconId() {
        return mapIconId;
    }

    public void setMapIconId(String mapIconId) {
        this.mapIconId = mapIconId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getCompPoints() {
        return compPoints;
    }

    public void setCompPoints(int compPoints) {
        this.compPoints = compPoints;
    }

    public long getTourId() {
        return tourId;
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
    }

    public PlaceType getPlaceTypeId() {
        return placeTypeId;
    }

    public void setPlaceTypeId(PlaceType placeTypeId) {
        this.placeTypeId = placeTypeId;
    }

    public String getNumpadId() {
        return numpadId;
    }

    public void setNumpadId(String numpadId) {
        this.numpadId = numpadId;
    }

    public String getHmsPlaceId() {
        return hmsPlaceId;
    }

    public void setHmsPlaceId(String hmsPlaceId) {
        this.hmsPlaceId = hmsPlaceId;
    }

    public String getSfxAudio() {
        return sfxAudio;
    }

    public void setSfxAudio(String sfxAudio) {
        this.sfxAudio = sfxAudio;
    }

    public boolean isSfxRepeat() {
        return sfxRepeat;
    }

    public void setSfxRepeat(boolean sfxRepeat) {
        this.sfxRepeat = sfxRepeat;
    }

    public boolean isSfxVolumeFade() {
        return sfxVolumeFade;
    }

    public void setSfxVolumeFade(boolean sfxVolumeFade) {
        this.sfxVolumeFade = sfxVolumeFade;
    }

    public int getPresentationNumber() {
        return presentationNumber;
    }

    public void setPresentationNumber(int presentationNumber) {
        this.presentationNumber = presentationNumber;
    }

    public String getMapiconNextContentId() {
        return mapiconNextContentId;
    }

    public void setMapiconNextContentId(String mapiconNextContentId) {
        this.mapiconNextContentId = mapiconNextContentId;
    }

    public String getMapiconNextColor() {
        return mapiconNextColor;
    }

    public void setMapiconNextColor(String mapiconNextColor) {
        this.mapiconNextColor = mapiconNextColor;
    }

    public String getMapiconVisitedContentId() {
        return mapiconVisitedContentId;
    }

    public void setMapiconVisitedContentId(String mapiconVisitedContentId) {
        this.mapiconVisitedContentId = mapiconVisitedContentId;
    }

    public String getMapiconActiveContentId() {
        return mapiconActiveContentId;
    }

    public void setMapiconActiveContentId(String mapiconActiveContentId) {
        this.mapiconActiveContentId = mapiconActiveContentId;
    }

    public String getMapiconActiveColor() {
        return mapiconActiveColor;
    }

    public void setMapiconActiveColor(String mapiconActiveColor) {
        this.mapiconActiveColor = mapiconActiveColor;
    }

    public boolean isGpsPolygon() {
        return gpsPolygon;
    }

    public void setGpsPolygon(boolean gpsPolygon) {
        this.gpsPolygon = gpsPolygon;
    }

    public String getPolyCoords() {
        return polyCoords;
    }

    public void setPolyCoords(String polyCoords) {
        this.polyCoords = polyCoords;
    }

    public int getSfxFade() {
        return sfxFade;
    }

    public void setSfxFade(int sfxFade) {
        this.sfxFade = sfxFade;
    }

    public ArrayList<String> getOpenAfterList() {
        return openAfterList;
    }

    /**
     * The caller's list is stored without copying, so later changes the caller makes to that list
     * show up in this place too.
     */
    public void setOpenAfterList(ArrayList<String> openAfterList) {
        this.openAfterList = openAfterList;
    }

    public String getActivationAreaColor() {
        return activationAreaColor;
    }

    public void setActivationAreaColor(String activationAreaColor) {
        this.activationAreaColor = activationAreaColor;
    }

    public String getActivationAreaBorderColor() {
        return activationAreaBorderColor;
    }

    public void setActivationAreaBorderColor(String activationAreaBorderColor) {
        this.activationAreaBorderColor = activationAreaBorderColor;
    }

    public boolean isDominant() {
        return dominant;
    }

    public void setDominant(boolean dominant) {
        this.dominant = dominant;
    }

    public int getFadeSfxVolume() {
        return fadeSfxVolume;
    }

    public void setFadeSfxVolume(int fadeSfxVolume) {
        this.fadeSfxVolume = fadeSfxVolume;
    }

    public String getAudioPlayerMode() {
        return audioPlayerMode;
    }

    public void setAudioPlayerMode(String audioPlayerMode) {
        this.audioPlayerMode = audioPlayerMode;
    }

    public boolean isPlaceWithoutHTMLContent() {
        return isPlaceWithoutHTMLContent;
    }

    public void setPlaceWithoutHTMLContent(boolean isPlaceWithoutHTMLContent) {
        this.isPlaceWithoutHTMLContent = isPlaceWithoutHTMLContent;
    }

    public String getEitherHmsPlaceId() {
        return eitherHmsPlaceId;
    }

    public void setEitherHmsPlaceId(String eitherHmsPlaceId) {
        this.eitherHmsPlaceId = eitherHmsPlaceId;
    }

    public String getQuizQuestionHtml() {
        return quizQuestionHtml;
    }

    public void setQuizQuestionHtml(String quizQuestionHtml) {
        this.quizQuestionHtml = quizQuestionHtml;
    }

    public boolean isRemoteControlOnly() {
        return remoteControlOnly;
    }

    public void setRemoteControlOnly(boolean remoteControlOnly) {
        this.remoteControlOnly = remoteControlOnly;
    }

    /**
     * Rows are the same place when their ids match; callers compare copies read at different times.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means a subclass of Place is never
        // equal to a plain Place, even with the same id. A null argument also returns false here,
        // before the cast below can run.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only the id is compared, so two unsaved places that are both still at id 0 count as
        // equal. Adding two new Place objects to a HashSet before insert therefore keeps just one
        // of them.
        return id == ((Place) o).id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int as id XOR (id >>> 32), so ids below 2^32
        // hash to themselves; for example, id 42 gives 42. Equal ids always give equal hashes,
        // which keeps this in step with equals.
        return Long.hashCode(id);
    }
}
