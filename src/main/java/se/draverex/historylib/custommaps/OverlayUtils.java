package se.draverex.historylib.custommaps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.GoogleMap;

/**
 * Helpers that size, shift and re-base LatLngBounds frames, using plain degree arithmetic.
 */
public class OverlayUtils {

    public static final int SHIFT_RIGHT = 2;
    public static final int SHIFT_LEFT = 1;

    public static Point getBoundsDiemensions(GoogleMap holder, LatLngBounds bounds){
        Point leftTop = holder.getProjection().toScreenLocation(bounds.northeast);
        Point bottomRight = holder.getProjection().toScreenLocation(bounds.southwest);
        // Absolute values keep the pixel size positive whichever corner projects higher or further
        // left.
        int width = Math.abs(leftTop.x - bottomRight.x);
        int height = Math.abs(bottomRight.y - leftTop.y);
        return new Point(width, height);
    }

    /**
     * NOTE - SIDE will change the left -> right or right -> left
     */
    public static LatLngBounds shiftBounds(LatLngBounds target, LatLngBounds baseBounds, LatLngBounds refBounds, int SIDE){
        //reference dimensions
        double refHeight = refBounds.northeast.latitude - refBounds.southwest.latitude;
        double refWidth = refBounds.northeast.longitude - refBounds.southwest.longitude;

        //old reference dimensions
        double oldRefLat_h = baseBounds.northeast.latitude;
        double oldRefLat_l = baseBounds.southwest.latitude;
        double oldRefLog_h = baseBounds.northeast.longitude;
        double oldRefLog_l = baseBounds.southwest.longitude;

        //old target
        double targetWidth = target.northeast.longitude - target.southwest.longitude;

        //new target +- difference.
        double latOffset = ((oldRefLat_h - oldRefLat_l) - refHeight) / 2;
        // The result keeps the reference height, centred on the base latitude span. For example,
        // base 10..20 with reference height 4 gives offset 3 and 13..17.
        double newLat_h = refHeight + oldRefLat_l + latOffset;
        double newLat_l = oldRefLat_l + latOffset;
        double newRefLog_h, newRefLog_l;
        if(SIDE == SHIFT_LEFT){
            // This works out to the base east edge minus the target width. Base 10..20, target
            // width 4 and reference width 6 give 10..16.
            newRefLog_h = oldRefLog_l - targetWidth + (oldRefLog_h - oldRefLog_l);
            newRefLog_l = newRefLog_h - refWidth;
        } else if(SIDE == SHIFT_RIGHT){
            // This works out to the base west edge plus the target width. The same numbers give
            // 14..20.
            newRefLog_l = oldRefLog_h + targetWidth - (oldRefLog_h - oldRefLog_l);
            newRefLog_h = newRefLog_l + refWidth;
        } else {
            throw new IllegalArgumentException("unknown direction");
        }
        return new LatLngBounds(new LatLng(newLat_l, newRefLog_l), new LatLng(newLat_h, newRefLog_h));
    }

    //from new frame to old frame. Direction is from new frame pov.
    public static LatLng shiftLatLngBasis(LatLngBounds target, LatLngBounds baseBounds, LatLng fromPoint){
        //vector between old start corner and from point. base from old frame
        double latDif = baseBounds.northeast.latitude - fromPoint.latitude;
        // The offset from the base's north-west corner is reapplied at the target's, unscaled.
        // Point (18, 13) with base north 20 and west 10 lands at (48, 33) for target north 50 and
        // west 30.
        double logDif = fromPoint.longitude - baseBounds.southwest.longitude;

        //target frame doesn't care about old frame, only its own corner points:
        //northeast and southwest. southwest is lowest coord.
        double newLat = target.northeast.latitude - latDif;
        double newLog = target.southwest.longitude + logDif;

        return new LatLng(newLat, newLog);
    }
}
