/*
 * Places a floor-plan image file on a Google map as a ground overlay, stretched over given bounds
 * and rotated by a bearing. Bounds and file path come either straight from the first constructor
 * or, in the second, from the tour's semicolon-separated overlay string. addGroundOverlay builds
 * the overlay options once, and only when the file exists, then adds them to the map. setVisible
 * and remove act on the added overlay and do nothing before it exists. remove also clears the
 * options, so a later addGroundOverlay builds them again from the file.
 */
package se.draverex.historylib.custommaps;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.File;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.GoogleMap;

public class OverlayImage {

    private static final String TAG = OverlayImage.class.getSimpleName();

    private LatLngBounds mBounds;
    private float mBearing;
    private GroundOverlay mOverlay;
    private GroundOverlayOptions mOverlayOptions;
    /**
     * The raw overlay string read from the tour; it stays empty when the first constructor is
     * used.
     */
    private String mOverlayInfo = "";
    private String mImageFilePath = "";
    private FileHandler fileHandler = FileHandler.Builder.build();

    public OverlayImage(String filepath, LatLngBounds bounds, float bearing) {
        mImageFilePath = filepath;
        mBounds = bounds;
        mBearing = bearing;
    }

    public OverlayImage(Tour tour, Context context) {

        try {

            // format: x1;y1;x2;y2;image suffix

            mOverlayInfo = Utils.multiOverlayFor(tour);

            String[] parts = mOverlayInfo.split(";");

            // At least five fields are needed; with fewer, the bounds stay null and the path keeps
            // its initial value.
            if (parts.length > 4) {

                float x1 = Float.parseFloat(parts[0]);
                float y1 = Float.parseFloat(parts[1]);
                float x2 = Float.parseFloat(parts[2]);
                float y2 = Float.parseFloat(parts[3]);
                // The path is the tour directory plus "image" plus the trimmed fifth field; for
                // example, ".png" gives a file named image.png in that directory.
                mImageFilePath = fileHandler.getTourDir(tour.getId()) + File.separator + "image" + parts[4].trim();

                Log.d(TAG, String.format("(x1,y1)=(%.4f,%.4f) (x2,y2)=(%.4f,%.4f) image is %s ", x1, y1, x2, y2, mImageFilePath));

                // The southwest corner is (x2, y1) and the northeast corner is (x1, y2), so x1 is
                // the north latitude, y1 the west longitude, x2 the south latitude and y2 the east
                // longitude. For example, "59.33;18.06;59.32;18.08;.png" gives southwest (59.32,
                // 18.06) and northeast (59.33, 18.08). The bearing stays 0 in this constructor.
                mBounds = new LatLngBounds(new LatLng(x2, y1), new LatLng(x1, y2));
            }

        } catch (Exception e) {
            // Parse errors, and LatLngBounds throwing when the south latitude is above the north
            // one, are only printed; fields set before the failure keep their values.
            e.printStackTrace();
        }
    }

    /**
     * Adds an image on top of map. Requires Bounds with coordinates.
     * @param map GoogleMap where image is to be displayed
     */
    public void addGroundOverlay(GoogleMap map) {

        if (map == null) {
            Log.i(TAG, "Map parameter is null :(");
            return;
        }

        // The options are built only on the first call where the file exists, and later calls
        // reuse them.
        if (this.mOverlayOptions == null && new File(mImageFilePath).exists()) {
            // we have a bitmap image file on the file system,
            // lets construct the ground overlay options

            BitmapDescriptor image = BitmapDescriptorFactory.fromPath(mImageFilePath);

            mOverlayOptions = new GroundOverlayOptions()
                    .positionFromBounds(mBounds)
                    .bearing(mBearing)
                    .image(image)
                    .transparency(0);
        }

        else {
            // This branch also runs when options were already built on an earlier call.
            Log.w(TAG, "unable to find overlay image " + mImageFilePath);
        }

        if (mOverlayOptions != null) {
            try {
                // Each call adds another overlay and replaces the stored reference, so setVisible
                // and remove act only on the most recently added one.
                mOverlay = map.addGroundOverlay(mOverlayOptions);
            } catch (Exception e) {
                Log.w(TAG, "failed to add overlay");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public LatLngBounds getBounds() {
        return mBounds;
    }

    /**
     * Removes image that is displayed on map
     */
    public void remove() {

        // Does nothing if the overlay was never added or has already been removed.
        if (mOverlay == null) {
            return;
        }

        mOverlay.remove();
        mOverlay = null;

        if (mOverlayOptions != null) {
            // Clearing the options means the next addGroundOverlay builds them again from the
            // image file.
            mOverlayOptions = null;
        }
    }

    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    public void setVisible(boolean visible) {

        // Before addGroundOverlay has added an overlay, this call has no effect.
        if (mOverlay == null) {
            return;
        }

        mOverlay.setVisible(visible);
    }
}
