/*
 * Represents one floor of an indoor map: a level number, the name shown on its picker button, an
 * optional OverlayImage and a camera bearing. create, show, hide and destroy are passed on to the
 * overlay and do nothing when there is none; show and hide have no visible effect until create has
 * added the overlay to a map.
 */
package se.draverex.historylib.custommaps;

import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.GoogleMap;

public class Level implements Comparable<Level> {

    private static final String TAG = Level.class.getSimpleName();

    private String mDisplayName;
    private OverlayImage mOverlay;
    private float mOrientation;

    /**
     * Compared by IndoorMap with each place's numeric level attribute to decide which markers are
     * visible.
     */
    private int level;

    public Level(int level, String name, OverlayImage overlay, float orientation) {

        mDisplayName = name;
        mOverlay = overlay;
        mOrientation = orientation;

        this.level = level;
    }

    @Override
    public int compareTo(Level overlay) {
        // Sorts by display name as plain strings, so "10" comes before "2"; the level number is
        // not used.
        return this.getDisplayName().compareTo(overlay.getDisplayName());
    }

    public void create(GoogleMap map) {
        if (map == null) {
            return;
        }

        if (mOverlay != null) {
            mOverlay.addGroundOverlay(map);
        }
    }

    public void destroy() {

        // overlay image can be null. This is ok
        if (mOverlay != null) {
            mOverlay.remove();
        }
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public int getLevel() {
        return this.level;
    }

    public LatLngBounds getMapBounds() {
        // Needs a non-null overlay, unlike the other methods; callers use these bounds to fit the
        // camera.
        return mOverlay.getBounds();
    }

    public float getOrientation() {
        return mOrientation;
    }

    public OverlayImage getOverlay() {
        return mOverlay;
    }

    public void hide() {
        // overlay image can be null. It is ok
        if (mOverlay != null) {
            mOverlay.setVisible(false);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void show() {
        // overlay image can be null
        if (mOverlay != null) {
            mOverlay.setVisible(true);
        }
    }
}
