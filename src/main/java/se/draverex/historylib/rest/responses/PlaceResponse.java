/*
 * Holds one place's settings as plain mutable fields with a getter and setter each, so a response
 * can be filled in property by property and read back later. String-keyed maps carry the per-key
 * title, HTML, sound, attribute, effect and quiz entries. Scalar fields carry map icon, activation
 * area, GPS, audio and ordering settings, and a separate Location object sits beside the string
 * latitude and longitude. No method checks, converts or derives anything; each setter only
 * replaces its field, so calls may come in any order and unset primitives stay at zero or false.
 * TourResponse keeps these objects in its places list.
 */
package se.draverex.historylib.rest.responses;

import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceResponse {

	/**
	 * The map fields start as empty HashMaps, so their getters return an empty map rather than
	 * null until a setter stores null.
	 */
	private Map<String, String> title = new HashMap<>();
	private Map<String, String> htmlContent = new HashMap<>();
    private Map<String, String> renderedHtmlContent = new HashMap<>();

	private Map<String, String> sound = new HashMap<>();
	private Map<String, String> attributes = new HashMap<>();
	private Map<String, String> quizQuestion = new HashMap<>();
	private String hmsPlaceId;
    private String eitherHmsPlaceId;
	/**
	 * Coordinates are kept as strings. Nothing here parses them or keeps them in step with the
	 * location field, so a caller that reads both must set both.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Stays 0 when never set; no unit or range is checked here.
	 */
	private int radius;
	private String mapicon;
	private String mapiconNextContentId;
	private String mapiconActiveContentId;
	private String mapiconVisitedContentId;
	private String mapiconNextColor;
	private String mapiconActiveColor;
	private String audioPlayer;
	private boolean autoPlay;
	private String numpadId;
	private String activationAreaColor;
	private String activationAreaBorderColor;
	/**
	 * Held as one unparsed string; nothing in this class splits it or checks it against
	 * gpsPolygon.
	 */
	private String polyCoords;
	private int compPoints;
    /**
     * The field keeps the "is" prefix while its accessors are isInfoPoint and setInfoPoint, so
     * bean-style tools see a property named infoPoint, not isInfoPoint.
     */
    private boolean isInfoPoint;
    private boolean dominant;

    private boolean gpsPolygon;
    private boolean gpsSFXrepeat;
    private boolean gpsVolumeFade;

    private boolean placeWithoutHTMLContent;
    private boolean remoteControlOnly;

    private int qrid;
    private int parentId;

    private int ordernumber;
    private int placeTypeId;

    /**
     * Declared as ArrayList rather than List, so setOpenAfterList accepts only ArrayList
     * instances.
     */
    private ArrayList<String> openAfterList = new ArrayList<>();

    /**
     * An Android Location, which ties this class to the Android platform. It starts null and
     * changes only through setLocation.
     */
    private Location location;

    private Map<String, String> sfx = new HashMap<>();
    private int sfxFade;
    private int fadeSfxVolume;

    /**
     * Each key maps to its own list of LevelQuestionResponse entries, so an absent key and a key
     * with an empty list are different states for callers to handle.
     */
    private Map<String,List<LevelQuestionResponse>> placeQuizLevel = new HashMap<>();


	public String getActivationAreaBorderColor() {
		return activationAreaBorderColor;
	}

	public String getActivationAreaColor() {
		return activationAreaColor;
	}

	/**
	 * Returns the live map, not a copy, so changes made through the result alter this object; the
	 * other collection getters behave the same way.
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	public String getAudioPlayer() {
		return audioPlayer;
	}

	public int getCompPoints() {
		return compPoints;
	}

	public String getEitherHmsPlaceId() {
		return eitherHmsPlaceId;
	}

	public int getFadeSfxVolume() {
		return fadeSfxVolume;
	}

	public String getHmsPlaceId() {
		return hmsPlaceId;
	}

	public Map<String, String> getHtmlContent() {
		return htmlContent;
	}

	public String getLatitude() {
		return latitude;
	}

	public Location getLocation() {
		return location;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMapicon() {
		return mapicon;
	}

	public String getMapiconActiveColor() {
		return mapiconActiveColor;
	}

	public String getMapiconActiveContentId() {
		return mapiconActiveContentId;
	}

	public String getMapiconNextColor() {
		return mapiconNextColor;
	}

	public String getMapiconNextContentId() {
		return mapiconNextContentId;
	}

	public String getMapiconVisitedContentId() {
		return mapiconVisitedContentId;
	}

	public String getNumpadId() {
		return numpadId;
	}

	/**
	 * The returned list is the stored one, so adding to it changes which entries this place holds.
	 */
	public ArrayList<String> getOpenAfterList() {
		return openAfterList;
	}

	public int getOrdernumber() {
		return ordernumber;
	}

	public int getParentId() {
		return parentId;
	}

	public Map<String, List<LevelQuestionResponse>> getPlaceQuizLevel() {
		return placeQuizLevel;
	}

	public int getPlaceTypeId() {
		return placeTypeId;
	}

	public String getPolyCoords() {
		return polyCoords;
	}

	public int getQrid() {
		return qrid;
	}

	public Map<String, String> getQuizQuestion() {
		return quizQuestion;
	}

	public int getRadius() {
		return radius;
	}

	public Map<String, String> getRenderedHtmlContent() {
		return renderedHtmlContent;
	}

	public Map<String, String> getSfx() {
		return sfx;
	}

	public int getSfxFade() {
		return sfxFade;
	}

	public Map<String, String> getSound() {
		return sound;
	}

	public Map<String, String> getTitle() {
		return title;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public boolean isDominant() {
		return dominant;
	}

	public boolean isGpsPolygon() {
		return gpsPolygon;
	}

	public boolean isGpsSFXrepeat() {
		return gpsSFXrepeat;
	}

	public boolean isGpsVolumeFade() {
		return gpsVolumeFade;
	}

	public boolean isInfoPoint() {
		return isInfoPoint;
	}

	public boolean isPlaceWithoutHTMLContent() {
		return placeWithoutHTMLContent;
	}

	public boolean isRemoteControlOnly() {
		return remoteControlOnly;
	}

	public void setActivationAreaBorderColor(String activationAreaBorderColor) {
		this.activationAreaBorderColor = activationAreaBorderColor;
	}

	public void setActivationAreaColor(String activationAreaColor) {
		this.activationAreaColor = activationAreaColor;
	}

	/**
	 * Stores the given map by reference, so later changes by the caller show up here too, and a
	 * null argument replaces the empty default with null.
	 */
	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public void setAudioPlayer(String audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setCompPoints(int compPoints) {
		this.compPoints = compPoints;
	}

	public void setDominant(boolean dominant) {
		this.dominant = dominant;
	}

	public void setEitherHmsPlaceId(String eitherHmsPlaceId) {
		this.eitherHmsPlaceId = eitherHmsPlaceId;
	}

	public void setFadeSfxVolume(int fadeSfxVolume) {
		this.fadeSfxVolume = fadeSfxVolume;
	}

	public void setGpsPolygon(boolean gpsPolygon) {
		this.gpsPolygon = gpsPolygon;
	}

	public void setGpsSFXrepeat(boolean gpsSFXrepeat) {
		this.gpsSFXrepeat = gpsSFXrepeat;
	}

	public void setGpsVolumeFade(boolean gpsVolumeFade) {
		this.gpsVolumeFade = gpsVolumeFade;
	}

	public void setHmsPlaceId(String hmsPlaceId) {
		this.hmsPlaceId = hmsPlaceId;
	}

	public void setHtmlContent(Map<String, String> htmlContent) {
		this.htmlContent = htmlContent;
	}

	/**
	 * Assigns without "this" because the parameter name differs from the field name.
	 */
	public void setInfoPoint(boolean infoPoint) {
		isInfoPoint = infoPoint;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Keeps the caller's Location object itself, and a Location can be changed after it is passed
	 * in, so those changes are visible through getLocation.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMapicon(String mapicon) {
		this.mapicon = mapicon;
	}

	public void setMapiconActiveColor(String mapiconActiveColor) {
		this.mapiconActiveColor = mapiconActiveColor;
	}

	public void setMapiconActiveContentId(String mapiconActiveContentId) {
		this.mapiconActiveContentId = mapiconActiveContentId;
	}

	public void setMapiconNextColor(String mapiconNextColor) {
		this.mapiconNextColor = mapiconNextColor;
	}

	public void setMapiconNextContentId(String mapiconNextContentId) {
		this.mapiconNextContentId = mapiconNextContentId;
	}

	public void setMapiconVisitedContentId(String mapiconVisitedContentId) {
		this.mapiconVisitedContentId = mapiconVisitedContentId;
	}

	public void setNumpadId(String numpadId) {
		this.numpadId = numpadId;
	}

	/**
	 * Replaces the list reference wholesale; passing null makes getOpenAfterList return null
	 * instead of the empty default.
	 */
	public void setOpenAfterList(ArrayList<String> openAfterList) {
		this.openAfterList = openAfterList;
	}

	public void setOrdernumber(int ordernumber) {
		this.ordernumber = ordernumber;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	/**
	 * The map and its inner lists are stored as given, with no copying.
	 */
	public void setPlaceQuizLevel(Map<String, List<LevelQuestionResponse>> placeQuizLevel) {
		this.placeQuizLevel = placeQuizLevel;
	}

	public void setPlaceTypeId(int placeTypeId) {
		this.placeTypeId = placeTypeId;
	}

	public void setPlaceWithoutHTMLContent(boolean placeWithoutHTMLContent) {
		this.placeWithoutHTMLContent = placeWithoutHTMLContent;
	}

	public void setPolyCoords(String polyCoords) {
		this.polyCoords = polyCoords;
	}

	public void setQrid(int qrid) {
		this.qrid = qrid;
	}

	public void setQuizQuestion(Map<String, String> quizQuestion) {
		this.quizQuestion = quizQuestion;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setRemoteControlOnly(boolean remoteControlOnly) {
		this.remoteControlOnly = remoteControlOnly;
	}

	public void setRenderedHtmlContent(Map<String, String> renderedHtmlContent) {
		this.renderedHtmlContent = renderedHtmlContent;
	}

	public void setSfx(Map<String, String> sfx) {
		this.sfx = sfx;
	}

	public void setSfxFade(int sfxFade) {
		this.sfxFade = sfxFade;
	}

	public void setSound(Map<String, String> sound) {
		this.sound = sound;
	}

	public void setTitle(Map<String, String> title) {
		this.title = title;
	}
}
