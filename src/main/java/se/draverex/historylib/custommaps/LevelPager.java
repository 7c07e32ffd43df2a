/*
 * Keeps an ordered list of levels and the index of the current one, which starts at 0 for a
 * non-empty list and at -1 for an empty one. initializeLevels adds each level's overlay to a map,
 * showSpecificOverlay picks the current index and leaves only that overlay visible, and destroy
 * removes all of them. Some getters check the index and return null or -1, while getOverlayBounds
 * and centerCurrentOverlay index the list directly, so these need a current level.
 */
package se.draverex.historylib.custommaps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import androidx.annotation.Nullable;

public class LevelPager {

    private static final String TAG = "LevelPager";

    private List<Level> mLevels;
    /**
     * -1 means there is no current level; this happens only when the list is empty.
     */
    private int mCurrentLevelIndex = -1;

    public LevelPager(List<Level> levels) {

        mLevels = levels;

        if (levels.size() > 0) {
            mCurrentLevelIndex = 0;
        }
    }

    public void centerCurrentOverlay(GoogleMap map) {
        // Fits the level's bounds with no padding, then moves again, keeping the new target and
        // zoom but applying the level's orientation as bearing.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(mLevels.get(mCurrentLevelIndex).getMapBounds(),0);
        map.moveCamera(cu);
        cu = CameraUpdateFactory.newCameraPosition(CameraPosition.builder(map.getCameraPosition()).bearing(mLevels.get(mCurrentLevelIndex).getOrientation()).build());
        map.moveCamera(cu);
    }

    public void destroy() {

        for (Level level : mLevels) {
            level.destroy();
        }
    }

    public int findLevelIndexdByName(String name) {

        for (Level level : mLevels) {
            if (level.getDisplayName().equals(name)) {
                // Returns the position of the first level whose name matches exactly, or -1 when
                // no level matches.
                return mLevels.indexOf(level);
            }
        }
        return -1;
    }

    public String findNameByIndex(int index) {

        if (index >= 0 && index < mLevels.size()) {
            return mLevels.get(index).getDisplayName();
        }
        return null;
    }

    public int getCurrentLevelIndex() {
        return mCurrentLevelIndex;
    }

    @Nullable
    public Level getLevelForCurrentFloor() {

        if (mCurrentLevelIndex >= 0 && mCurrentLevelIndex < mLevels.size()) {
            return mLevels.get(mCurrentLevelIndex);
        }
        return null;
    }

    public LatLngBounds getOverlayBounds() {
        return mLevels.get(mCurrentLevelIndex).getMapBounds();
    }

    public void initializeLevels(GoogleMap map) {
        for (Level level : mLevels) {
            level.create(map);
        }
    }

    public void setOverlayPos(int overlay) {

        // Unlike showSpecificOverlay, an out-of-range index throws instead of falling back, and no
        // overlay visibility is changed.
        if (overlay < 0 || overlay >= mLevels.size()) {
            throw new IllegalArgumentException("overlay");
        }

        mCurrentLevelIndex = overlay;
    }

    public void showSpecificOverlay(int pos) {

        // With one level the requested position is ignored; for example, a position of 5 still
        // selects index 0.
        if (mLevels.size() == 1) {

            // if we only have one overlay, show it

            Level level = mLevels.get(0);
            level.show();

            mCurrentLevelIndex = 0;

        } else if (mLevels.size() > 1) {

            // use the requested position if it is valid, else the first level

            if (pos >= 0 && pos < mLevels.size()) {
                // For example, with three levels a position of 2 selects the third level, while -1
                // or 3 selects the first.
                mCurrentLevelIndex = pos;
            } else {
                mCurrentLevelIndex = 0;
            }
        }

        // With an empty list the loop does nothing and the index stays -1.
        for (Level level : mLevels) {
            if (mCurrentLevelIndex == mLevels.indexOf(level)) {
                level.show();
            } else {
                level.hide();
            }
        }
    }
}
