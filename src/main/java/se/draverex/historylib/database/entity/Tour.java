/*
 * Binds a tour row to Room: each private field is tied to a named column and read or written
 * through its getter and setter after the empty constructor builds the object. Several fields have
 * Java names that differ from their column names, so queries must use the column names in the
 * annotations, not the field names. Unlike Place, this class does not override equals or hashCode.
 * Two objects read from the same row therefore compare unequal unless they are the same instance.
 */
package se.draverex.historylib.database.entity;

import java.util.Date;

import se.draverex.historylib.enums.TourStatus;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the tours table: a tour in one language. tour_status and last_modified are stored
 * through TourStatusConverter and DateTypeConverter; an id of 0 lets the table assign one on insert.
 */
@Entity(tableName = "tours")
public class Tour {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "title")
    private String title;

    /**
     * The field soundId is stored in the column sound, so SQL must name sound.
     */
    @ColumnInfo(name = "sound")
    private String soundId;

    @ColumnInfo(name = "hms_tour_id")
    private String hmsTourId;

    /**
     * This holds the TourStatus value itself. A tour built without a status keeps null here.
     */
    @ColumnInfo(name = "tour_status")
    private TourStatus tourStatus;

    /**
     * Date is mutable, and the getter and setter pass the same object through without copying.
     * Changing a Date after handing it to setLastModifiedDate therefore also changes this tour's
     * value.
     */
    @ColumnInfo(name = "last_modified")
    private Date lastModifiedDate;

    /**
     * The field keeps the is prefix while its accessors are isVoucherEnabled and
     * setVoucherEnabled. Room pairs fields with accessors by name, so renaming only one side can
     * break the build.
     */
    @ColumnInfo(name = "voucher_enabled")
    private boolean isVoucherEnabled;

    /**
     * Here the column is html_content, while Place stores its htmlContent in htmlcontent, so each
     * query must use its own table's spelling.
     */
    @ColumnInfo(name = "html_content")
    private String htmlContent;

    @ColumnInfo(name = "outroHtmlContent")
    private String outroHtmlContent;

    @ColumnInfo(name = "subtitle")
    private String subtitle;

    @ColumnInfo(name = "track_path")
    private String trackPath;

    @ColumnInfo(name = "language")
    private String language;

    @ColumnInfo(name = "initial_camera_bearing")
    private double initialCameraBearing;

    /**
     * The Java names of this field and the next three differ from their columns: useGeoHunting is
     * competitionenabled, compPassword is compawardretrievalpwd, rewardCollect is
     * compawardretrieval and geoHuntingIcon is compsymboliconfile.
     */
    @ColumnInfo(name = "competitionenabled")
    private boolean useGeoHunting;

    @ColumnInfo(name = "compawardretrievalpwd")
    private String compPassword;

    @ColumnInfo(name = "compawardretrieval")
    private String rewardCollect;

    @ColumnInfo(name = "compsymboliconfile")
    private String geoHuntingIcon;

    /**
     * The eight mapicon columns come in content-id and color pairs for the plain, Next, Visited
     * and Active groups. Place declares same-named columns for the Next and Active pairs and for
     * the Visited content id only, and each column is independent of the others.
     */
    @ColumnInfo(name = "mapiconContentId")
    private String mapiconContentId;

    @ColumnInfo(name = "mapiconColor")
    private String mapiconColor;

    @ColumnInfo(name = "mapiconNextContentId")
    private String mapiconNextContentId;

    @ColumnInfo(name = "mapiconNextColor")
    private String mapiconNextColor;

    @ColumnInfo(name = "mapiconVisitedContentId")
    private String mapiconVisitedContentId;

    @ColumnInfo(name = "mapiconVisitedColor")
    private String mapiconVisitedColor;

    @ColumnInfo(name = "mapiconActiveContentId")
    private String mapiconActiveContentId;

    @ColumnInfo(name = "mapiconActiveColor")
    private String mapiconActiveColor;

    /**
     * This int starts at 0 when it is never set, and no range is enforced in this class.
     */
    @ColumnInfo(name = "mapZoomLevel")
    private int mapZoomLevel;

    @ColumnInfo(name = "quizStandingHtml")
    private String quizStandingHtml;

    /**
     * Room builds the object with this constructor and then calls the setters, so before they run
     * every field holds its Java default: 0, false or null.
     */
    public Tour() {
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

    public String getSoundId() {
        return soundId;
    }

    public void setSoundId(String soundId) {
        this.soundId = soundId;
    }

    public String getHmsTourId() {
        return hmsTourId;
    }

    public void setHmsTourId(String hmsTourId) {
        this.hmsTourId = hmsTourId;
    }

    public TourStatus getTourStatus() {
        return tourStatus;
    }

    public void setTourStatus(TourStatus tourStatus) {
        this.tourStatus = tourStatus;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public boolean isVoucherEnabled() {
        return isVoucherEnabled;
    }

    public void setVoucherEnabled(boolean isVoucherEnabled) {
        this.isVoucherEnabled = isVoucherEnabled;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getOutroHtmlContent() {
        return outroHtmlContent;
    }

    public void setOutroHtmlContent(String outroHtmlContent) {
        this.outroHtmlContent = outroHtmlContent;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public void setTrackPath(String trackPath) {
        this.trackPath = trackPath;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public double getInitialCameraBearing() {
        return initialCameraBearing;
    }

    public void setInitialCameraBearing(double initialCameraBearing) {
        this.initialCameraBearing = initialCameraBearing;
    }

    public boolean isUseGeoHunting() {
        return useGeoHunting;
    }

    public void setUseGeoHunting(boolean useGeoHunting) {
        this.useGeoHunting = useGeoHunting;
    }

    public String getCompPassword() {
        return compPassword;
    }

    public void setCompPassword(String compPassword) {
        this.compPassword = compPassword;
    }

    public String getRewardCollect() {
        return rewardCollect;
    }

    public void setRewardCollect(String rewardCollect) {
        this.rewardCollect = rewardCollect;
    }

    public String getGeoHuntingIcon() {
        return geoHuntingIcon;
    }

    public void setGeoHuntingIcon(String geoHuntingIcon) {
        this.geoHuntingIcon = geoHuntingIcon;
    }

    public String getMapiconContentId() {
        return mapiconContentId;
    }

    public void setMapiconContentId(String mapiconContentId) {
        this.mapiconContentId = mapiconContentId;
    }

    public String getMapiconColor() {
        return mapiconColor;
    }

    public void setMapiconColor(String mapiconColor) {
        this.mapiconColor = mapiconColor;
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

    public String getMapiconVisitedColor() {
        return mapiconVisitedColor;
    }

    public void setMapiconVisitedColor(String mapiconVisitedColor) {
        this.mapiconVisitedColor = mapiconVisitedColor;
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

    public int getMapZoomLevel() {
        return mapZoomLevel;
    }

    public void setMapZoomLevel(int mapZoomLevel) {
        this.mapZoomLevel = mapZoomLevel;
    }

    public String getQuizStandingHtml() {
        return quizStandingHtml;
    }

    public void setQuizStandingHtml(String quizStandingHtml) {
        this.quizStandingHtml = quizStandingHtml;
    }
}
