/*
 * Holds a whole tour as mutable fields with a getter and setter each. These cover string-keyed
 * maps of titles, introduction, HTML, sound, quiz and competition settings, plus a content map,
 * map and track styling, and the ordered list of PlaceResponse entries that make up its places.
 * Collections start as empty instances and primitives as zero or false, so a partly filled object
 * can be read without null checks on those collections until a setter stores null. No method
 * validates, copies or derives values: setters replace references and getters hand back the stored
 * objects.
 */
package se.draverex.historylib.rest.responses;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TourResponse {

	/**
	 * Map fields start as empty HashMaps, so a tour with no entries for a key yields an empty map
	 * rather than null.
	 */
	private Map<String, String> titles = new HashMap<>();
	private Map<String, String> introduction = new HashMap<>();
    /**
     * Each key maps to a list of strings, so a missing key and a key with an empty list are
     * distinct cases.
     */
    private Map<String, List<String>> languageContent = new HashMap<>();
	/**
	 * Starts as an empty LinkedList. Entries keep whatever order they were added or stored in, and
	 * nothing here sorts them by ordernumber.
	 */
	private List<PlaceResponse> places = new LinkedList<>();

    private Map<String, Content> contentMap = new HashMap<>();
	private Map<String, String> sound = new HashMap<>();
	private String css;
	private String hmsTourId;
	/**
	 * Stays 0 when never set; nothing in this class compares versions or bumps the value.
	 */
	private int version;
	private Map<String, String> htmlContent = new HashMap<>();
	private Map<String, String> outroHtmlContent = new HashMap<>();
	private String trackId;
	private int trackWidth;
	private String trackColor;
	private String mapiconColor;
	private String mapiconContentId;
	private String mapiconVisitedContentId;
	private String mapiconActiveContentId;
	private String mapiconNextContentId;
	private String mapiconVisitedColor;
	private String mapiconActiveColor;
	private String mapiconNextColor;
	private Map<String, String> attributes = new HashMap<>();
	private Map<String, CompetitionConfig> competitionConfig = new HashMap<>();
	private Map<String, String> quizSettingsHtml = new HashMap<>();
	private Map<String, String> quizStandingsHtml = new HashMap<>();
	private Map<String,List<QuizLanguageLevel>> quizLanguageLevels = new HashMap<>();
	/**
	 * Null until set. A Date is mutable, and the getter returns this same object, so changing it
	 * through the result changes the tour.
	 */
	private Date lastModified;
	/**
	 * Stays 0.0 when never set; no range is enforced here.
	 */
	private double initialCameraBearing;
    /**
     * An int that stays 0 when unset; no size is computed or converted in this class.
     */
    private int guideSizeInMB;
	private int mapZoomLevel;
    /**
     * A separate flag from PlaceResponse's field of the same name; nothing here combines the two.
     */
    private boolean remoteControlOnly;
    /**
     * False when never set.
     */
    private boolean voucherEnabled;

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public Map<String, CompetitionConfig> getCompetitionConfig() {
		return competitionConfig;
	}

	public Map<String, Content> getContentMap() {
		return contentMap;
	}

	public String getCss() {
		return css;
	}

	public int getGuideSizeInMB() {
		return guideSizeInMB;
	}

	public String getHmsTourId() {
		return hmsTourId;
	}

	public Map<String, String> getHtmlContent() {
		return htmlContent;
	}

	public double getInitialCameraBearing() {
		return initialCameraBearing;
	}

	public Map<String, String> getIntroduction() {
		return introduction;
	}

	public Map<String, List<String>> getLanguageContent() {
		return languageContent;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public int getMapZoomLevel() {
		return mapZoomLevel;
	}

	public String getMapiconActiveColor() {
		return mapiconActiveColor;
	}

	public String getMapiconActiveContentId() {
		return mapiconActiveContentId;
	}

	public String getMapiconColor() {
		return mapiconColor;
	}

	public String getMapiconContentId() {
		return mapiconContentId;
	}

	public String getMapiconNextColor() {
		return mapiconNextColor;
	}

	public String getMapiconNextContentId() {
		return mapiconNextContentId;
	}

	public String getMapiconVisitedColor() {
		return mapiconVisitedColor;
	}

	public String getMapiconVisitedContentId() {
		return mapiconVisitedContentId;
	}

	public Map<String, String> getOutroHtmlContent() {
		return outroHtmlContent;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove places change this tour.
	 */
	public List<PlaceResponse> getPlaces() {
		return places;
	}

	public Map<String, List<QuizLanguageLevel>> getQuizLanguageLevels() {
		return quizLanguageLevels;
	}

	public Map<String, String> getQuizSettingsHtml() {
		return quizSettingsHtml;
	}

	public Map<String, String> getQuizStandingsHtml() {
		return quizStandingsHtml;
	}

	public Map<String, String> getSound() {
		return sound;
	}

	public Map<String, String> getTitles() {
		return titles;
	}

	public String getTrackColor() {
		return trackColor;
	}

	public String getTrackId() {
		return trackId;
	}

	public int getTrackWidth() {
		return trackWidth;
	}

	public int getVersion() {
		return version;
	}

	public boolean isRemoteControlOnly() {
		return remoteControlOnly;
	}

	public boolean isVoucherEnabled() {
		return voucherEnabled;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public void setCompetitionConfig(Map<String, CompetitionConfig> competitionConfig) {
		this.competitionConfig = competitionConfig;
	}

	public void setContentMap(Map<String, Content> contentMap) {
		this.contentMap = contentMap;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public void setGuideSizeInMB(int guideSizeInMB) {
		this.guideSizeInMB = guideSizeInMB;
	}

	public void setHmsTourId(String hmsTourId) {
		this.hmsTourId = hmsTourId;
	}

	public void setHtmlContent(Map<String, String> htmlContent) {
		this.htmlContent = htmlContent;
	}

	public void setInitialCameraBearing(double initialCameraBearing) {
		this.initialCameraBearing = initialCameraBearing;
	}

	public void setIntroduction(Map<String, String> introduction) {
		this.introduction = introduction;
	}

	public void setLanguageContent(Map<String, List<String>> languageContent) {
		this.languageContent = languageContent;
	}

	/**
	 * Keeps the caller's Date object rather than a copy.
	 */
	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	public void setMapZoomLevel(int mapZoomLevel) {
		this.mapZoomLevel = mapZoomLevel;
	}

	public void setMapiconActiveColor(String mapiconActiveColor) {
		this.mapiconActiveColor = mapiconActiveColor;
	}

	public void setMapiconActiveContentId(String mapiconActiveContentId) {
		this.mapiconActiveContentId = mapiconActiveContentId;
	}

	public void setMapiconColor(String mapiconColor) {
		this.mapiconColor = mapiconColor;
	}

	public void setMapiconContentId(String mapiconContentId) {
		this.mapiconContentId = mapiconContentId;
	}

	public void setMapiconNextColor(String mapiconNextColor) {
		this.mapiconNextColor = mapiconNextColor;
	}

	public void setMapiconNextContentId(String mapiconNextContentId) {
		this.mapiconNextContentId = mapiconNextContentId;
	}

	public void setMapiconVisitedColor(String mapiconVisitedColor) {
		this.mapiconVisitedColor = mapiconVisitedColor;
	}

	public void setMapiconVisitedContentId(String mapiconVisitedContentId) {
		this.mapiconVisitedContentId = mapiconVisitedContentId;
	}

	public void setOutroHtmlContent(Map<String, String> outroHtmlContent) {
		this.outroHtmlContent = outroHtmlContent;
	}

	/**
	 * Replaces the default LinkedList with whatever List the caller passes, including null, so the
	 * list type after this call depends on the caller.
	 */
	public void setPlaces(List<PlaceResponse> places) {
		this.places = places;
	}

	public void setQuizLanguageLevels(Map<String, List<QuizLanguageLevel>> quizLanguageLevels) {
		this.quizLanguageLevels = quizLanguageLevels;
	}

	public void setQuizSettingsHtml(Map<String, String> quizSettingsHtml) {
		this.quizSettingsHtml = quizSettingsHtml;
	}

	public void setQuizStandingsHtml(Map<String, String> quizStandingsHtml) {
		this.quizStandingsHtml = quizStandingsHtml;
	}

	public void setRemoteControlOnly(boolean remoteControlOnly) {
		this.remoteControlOnly = remoteControlOnly;
	}

	public void setSound(Map<String, String> sound) {
		this.sound = sound;
	}

	public void setTitles(Map<String, String> titles) {
		this.titles = titles;
	}

	public void setTrackColor(String trackColor) {
		this.trackColor = trackColor;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public void setTrackWidth(int trackWidth) {
		this.trackWidth = trackWidth;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setVoucherEnabled(boolean voucherEnabled) {
		this.voucherEnabled = voucherEnabled;
	}
}
