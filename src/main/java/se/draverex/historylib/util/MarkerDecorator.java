/*
 * Picks and draws icons for the map markers of a tour's places, and makes registered markers fade
 * in and out. Creating a MarkerDecorator starts a BounceAnimation that reposts itself every 16 ms
 * on a Handler. Each pass copies the current value of an endlessly reversing ValueAnimator into
 * the alpha of every listed marker and of the playing marker. The marker list and the playing
 * marker are static, so every instance shares them. destroy() stops the loop and empties the list.
 * decorate and decoratePlaying choose a bitmap from icon files, a drawable resource or a drawn
 * numbered circle, then set it on the marker.
 */
package se.draverex.historylib.util;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.Decorator;
import se.draverex.historylib.R;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;

import org.apache.commons.lang3.ArrayUtils;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Utility class to draw and decorate map markers in a specific way.
 */
public class MarkerDecorator {
   private static final String TAG = "MarkerDecorator";
   /**
    * Runs the BounceAnimation loop; destroy() removes the pending callback from this same handler.
    */
   private final Handler mHandler;
   private final BounceAnimation mAnimation;

   /**
    * Repeatable task for animating markers in the world.
    */
   public static class BounceAnimation implements Runnable {
      private final Handler mHandler;
      private ValueAnimator mAnimation;
      /**
       * Static, so every BounceAnimation shares it. Each iteration locks the list itself, because
       * the synchronized wrapper does not guard iterators.
       */
      private final static List<Marker> mMarkers = Collections.synchronizedList(new ArrayList<Marker>());
      /**
       * Not part of mMarkers, yet run() fades it too; it is set and cleared only through the outer
       * class's static methods.
       */
      private static Marker playingMarker;
      private static final long DURATION = 1500L;

      /**
       * The animator is only sampled by run(). Alpha goes from 0.5 to 1 over 750 ms and back
       * again, a full cycle every 1.5 s.
       */
      private BounceAnimation(final Handler handler) {
         mHandler = handler;
         mAnimation = ValueAnimator.ofFloat(0.5f, 1);
         mAnimation.setDuration(750);
         mAnimation.setRepeatCount(ValueAnimator.INFINITE);
         mAnimation.setRepeatMode(ValueAnimator.REVERSE);
         mAnimation.start();
      }

      /**
       * The contains check keeps a marker that is registered again from being listed twice.
       */
      private void addMarker(final Marker marker) {
         synchronized (mMarkers) {
            if (!mMarkers.contains(marker)) {
               mMarkers.add(marker);
               Log.d(TAG, "adding marker");
            }
         }
      }

      /**
       * Markers are dropped without their alpha being reset, so each keeps the alpha it last
       * received.
       */
      public static void clear() {
         synchronized (mMarkers) {
            mMarkers.clear();
         }
      }

      @Override
      public void run() {
         // The lock is held for a whole pass so other methods cannot change the list
         // mid-iteration.
         synchronized (mMarkers) {
            final Iterator<Marker> it = mMarkers.iterator();
            while (it.hasNext()) {
               final Marker marker = it.next();
               // update the alpha, this is a fade in/out effect
               marker.setAlpha((float) mAnimation.getAnimatedValue());
            }

            if(playingMarker != null) {
               playingMarker.setAlpha((float) mAnimation.getAnimatedValue());
            }
         }
         // Reposted after the lock is released; the loop runs about 60 times a second until
         // destroy() removes the callback.
         mHandler.postDelayed(this, 16);
      }

      /**
       * ids are the place ids to keep. Null leaves the list as it is. An empty array removes every
       * marker that has a tag and a place. Markers without a tag or place are always kept.
       */
      public static void removeMarkersNotInRange(long[] ids) {
         if (ids == null) {
            return;
         }

         // Boxes the ids so List.contains can match them against each place id.
         final List<Long> idsList = Arrays.asList(ArrayUtils.toObject(ids));
         synchronized (mMarkers) {
            final Iterator<Marker> it = mMarkers.iterator();
            while (it.hasNext()) {
               final Marker marker = it.next();
               final MarkerTag tag = (MarkerTag) marker.getTag();
               if (tag != null) {
                  final Place place = tag.getPlace();
                  if (place != null && !idsList.contains(place.getId())) {
                     // Set fully opaque before removal; otherwise the marker would stay frozen at
                     // its last faded alpha.
                     marker.setAlpha(1f);
                     // Removing through the iterator avoids a ConcurrentModificationException
                     // during the loop.
                     it.remove();
                     Log.d(TAG, "remove marker");
                  }
               }
            }
         }
      }

      private static void setPlayingMarker(Marker marker) {
         playingMarker = marker;
      }

      private static void removePlayingMarker() {
         playingMarker = null;
      }

   }

   /**
    * Default constructor.
    */
   public MarkerDecorator() {
      // Handler() binds to the constructing thread's Looper, so marker updates run on that thread.
      mHandler = new Handler();
      mAnimation = new BounceAnimation(mHandler);
      mHandler.postDelayed(mAnimation, 16);
   }

   /**
    * Picks or draws the icon of a marker depending on the place and tour state and sets it on the marker.
    *
    * @param context
    *       a Context, application or activity.
    * @param tour
    *       a Tour for showing icons.
    * @param mapMarker
    *       a Marker to decorate.
    * @param ignoreVisited ignores visited status if true
    */
   public static void decorate(Context context, Tour tour, Marker mapMarker, boolean ignoreVisited) {
      // Missing marker, tag or place leaves the marker untouched.
      if (mapMarker == null) {
         return;
      }

      final MarkerTag tag = (MarkerTag) mapMarker.getTag();
      if (tag == null) {
         return;
      }

      final Place place = tag.getPlace();
      if (place == null) {
         return;
      }

      Bitmap bitmap = null;

      // Only file paths are built here; each branch below checks whether a file exists before
      // decoding it.
      final File mapiconContentIcon = Utils.mapiconContentIcon(tour);
      final File mapiconNextIcon = Utils.mapiconNextIcon(tour);
      final File mapiconVisitedIcon = Utils.mapiconVisitedIcon(tour);

      final File placeMapiconContentIcon = Utils.placeMapicon(tour, place);
      final File placeMapiconNextIcon = Utils.placeMapiconNextIcon(tour, place);
      Utils.placeMapiconNextColor(place);
      final File placeMapiconVisitedIcon = Utils.placeMapiconVisitedIcon(tour, place);

      // Visited icons come first: the place file, then the tour file, then the bundled drawable.
      // An existing file that fails to decode leaves bitmap null and falls through.
      if (!ignoreVisited && Utils.isVisited(AttractionApplication.getContext(), tour, place.getHmsPlaceId())) {
         if (placeMapiconVisitedIcon.exists()) {
            bitmap = fileToBitmap(placeMapiconVisitedIcon);
         } else if (mapiconVisitedIcon.exists()) {
            bitmap = fileToBitmap(mapiconVisitedIcon);
         } else {
            bitmap = drawableToBitmap(R.drawable.map_poi_item_visited, false);
         }
      }

      // Next-in-order icons apply only while play-by-order is active; there is no drawn fallback
      // here.
      if (bitmap == null && Utils.isPlayByOrderActivated(tour) &&
            Utils.isPlaceInOrder(AttractionApplication.getContext(), tour, place)) {
         if (placeMapiconNextIcon.exists()) {
            bitmap = fileToBitmap(placeMapiconNextIcon);
         } else if (mapiconNextIcon.exists()) {
            bitmap = fileToBitmap(mapiconNextIcon);
         }
      }

      if (bitmap == null) {
         if (placeMapiconContentIcon.exists()) {
            bitmap = fileToBitmap(placeMapiconContentIcon);
         } else if (mapiconContentIcon.exists()) {
            bitmap = fileToBitmap(mapiconContentIcon);
         }
      }

      // -1 means "no colour". The order is place colour, then tour colour, then the theme colour.
      int color = Utils.getCustomPlaceColor(place);
      if (color == -1) {
         color = Utils.getCustomTourMapIconColor(tour);
      }

      if (color == -1) {
         color = context.getResources().getColor(R.color.colorPrimaryDark);
      }
      // Reached only if the theme colour is opaque white, because -1 is 0xFFFFFFFF.
      if (color == -1) {
         color = Utils.defaultNormalColor();
      }

      // No file produced an icon, so a circle in the chosen colour is drawn. For a visited
      // non-info place it is replaced by a visited icon; otherwise a number is written on it.
      if (bitmap == null && color != -1) {
         bitmap = drawCircleBitmap(color);
         if (!place.isInfoPlace() && Utils.isVisited(AttractionApplication.getContext(), tour, place.getHmsPlaceId()) && !ignoreVisited) {
            if (placeMapiconVisitedIcon.exists()) {
               bitmap = fileToBitmap(placeMapiconVisitedIcon);
            } else if (mapiconVisitedIcon.exists()) {
               bitmap = fileToBitmap(mapiconVisitedIcon);
            } else {
               bitmap = drawableToBitmap(R.drawable.map_poi_item_visited, false);
            }
         } else {
            // Competition points win over the presentation number. For example, 0 points and
            // number 7 draws "7"; a value of 0 or less leaves the circle blank.
            final String text = String.valueOf(place.getCompPoints() > 0 ? place.getCompPoints() : place.getPresentationNumber());
            if (Integer.parseInt(text) > 0) {
               bitmap = writeTextOnBitmap(bitmap, text);
            }
         }
      }

      // A null bitmap keeps the marker's current icon.
      if (bitmap != null) {
         mapMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
      }
   }

   /**
    * Uses the current tour, not one passed in. Order: place active icon, tour active icon, then a
    * circle in the place's active colour or the default playing colour. Unlike decorate, the
    * number is written even when it is 0.
    */
   public static void decoratePlaying(Marker playingMarker, Place place) {
      Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
      final File mapiconActiveIcon = Utils.mapIconActiveIcon(tour);
      final File placeMapiconActiveIcon = Utils.placeMapiconActiveContentId(tour, place);

      final int color = Utils.placeMapiconActiveColor(place);
      Bitmap bitmap = null;
      if(placeMapiconActiveIcon.exists()) {
         //different icon set as active
         bitmap = fileToBitmap(placeMapiconActiveIcon);
      } else if(mapiconActiveIcon.exists()) {
         //global icon set as active
         bitmap = fileToBitmap(mapiconActiveIcon);
      } else {
         // default icon
         final String text = String.valueOf(place.getPresentationNumber());
         if (color != -1) {
            bitmap = drawCircleBitmap(color);
         } else {
            bitmap = drawCircleBitmap(Utils.defaultPlayingColor());
         }
         bitmap = writeTextOnBitmap(bitmap, text);
      }


      // The bitmap is built even when playingMarker is null; only setting the icon is skipped.
      if (bitmap != null && playingMarker != null) {
         playingMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
      }
   }

   /**
    * With border b and size s, the radius is r = b + s and the side is 2(r + b). Example: b=2,
    * s=20 gives r=22, side 48 and centre 24. The stroke, centred on the edge, reaches 23 and fits
    * inside.
    */
   private static Bitmap drawCircleBitmap(final int color) {
      final Application context = AttractionApplication.getContext();
      final Resources res = context.getResources();
      final Paint unPressedPaint = new Paint();
      unPressedPaint.setColor(color); // drawable color
      unPressedPaint.setAlpha(255);

      final Paint whiteBorderPaint = new Paint();
      whiteBorderPaint.setColor(Color.WHITE);
      whiteBorderPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.map_item_border_width)); // width border
      whiteBorderPaint.setStrokeCap(Paint.Cap.ROUND);
      whiteBorderPaint.setAntiAlias(true);
      whiteBorderPaint.setDither(false);
      whiteBorderPaint.setStyle(Paint.Style.STROKE);

      final int borderPixels = res.getDimensionPixelSize(R.dimen.map_item_border_width);
      final int radiusUnpressed = borderPixels + res.getDimensionPixelSize(R.dimen.map_item_size_unpressed);

      final Bitmap bitmap = Bitmap.createBitmap(2 * (radiusUnpressed + borderPixels), 2 * (radiusUnpressed + borderPixels), Bitmap.Config.ARGB_8888);

      final Canvas canvas = new Canvas(bitmap);
      canvas.drawCircle(radiusUnpressed + borderPixels, radiusUnpressed + borderPixels, radiusUnpressed, unPressedPaint);
      // Drawn after the fill at the same radius, so the white ring lies on top of the coloured
      // edge.
      canvas.drawCircle(radiusUnpressed + borderPixels, radiusUnpressed + borderPixels, radiusUnpressed, whiteBorderPaint);
      return bitmap;
   }

   /**
    * A BitmapDrawable's bitmap is returned unscaled. Other drawables are drawn into a square of
    * side 2(s + 2b) with a border or 2s without; decorate passes false, so s=20 gives 40.
    */
   private static Bitmap drawableToBitmap(int icon, final boolean hasBorder) {
      final Context context = AttractionApplication.getContext();
      final Resources res = context.getResources();

      final Drawable drawable = res.getDrawable(icon);
      if (drawable instanceof BitmapDrawable) {
         return ((BitmapDrawable) drawable).getBitmap();
      }

      final int size = ((hasBorder ? res.getDimensionPixelSize(R.dimen.map_item_border_width) * 2 : 0) +
               context.getResources().getDimensionPixelSize(R.dimen.map_item_size_unpressed)) * 2;

      final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

      final Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
   }

   /**
    * Decodes the whole file, then scales it to a 2s square, ignoring aspect ratio. A file that
    * cannot be decoded gives null.
    */
   private static Bitmap fileToBitmap(File file) {
      int size;
      final Context context = AttractionApplication.getContext();
      final Resources res = context.getResources();
      size = res.getDimensionPixelSize(R.dimen.map_item_size_unpressed) * 2;
      Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
      if(bitmap == null) {
         return null;
      }
      bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
      return bitmap;
   }

   public static void removePlayingMarker() {
      BounceAnimation.removePlayingMarker();
   }

   /**
    * The playing marker fades with the list even if it was never added through addMarker.
    */
   public static void setPlayingMarker(Marker playingMarker) {
      BounceAnimation.setPlayingMarker(playingMarker);
   }

   /**
    * The result takes bitmap1's size and config; bitmap2 is drawn unscaled at the top-left, and
    * any part outside is clipped.
    */
   private static Bitmap writeOverlay(final Bitmap bitmap1, final Bitmap bitmap2) {
      final Bitmap resultingImage = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());

      final Canvas canvas = new Canvas(resultingImage);
      canvas.drawBitmap(bitmap1, new Matrix(), null);
      canvas.drawBitmap(bitmap2, 0, 0, null);

      return resultingImage;
   }

   private static Bitmap writeTextOnBitmap(final Bitmap resultingImage, final String text) {
      final Application context = AttractionApplication.getContext();

      // Draws into the given bitmap in place, so it must be mutable; bitmaps from createBitmap
      // are.
      final Canvas canvas = new Canvas(resultingImage);

      final Resources res = context.getResources();
      final Typeface typeface = Decorator.getTypeface(context, "fonts/Roboto-Bold.ttf");

      final TextPaint fontPaint = new TextPaint();
      fontPaint.setStyle(Paint.Style.FILL);
      fontPaint.setColor(res.getColor(R.color.map_item_text_color)); // text color
      fontPaint.setTypeface(typeface);
      fontPaint.setTextSize(res.getDimensionPixelSize(R.dimen.map_item_font_size)); // font size
      fontPaint.setAntiAlias(true);
      final Rect bounds = new Rect();

      fontPaint.getTextBounds(text, 0, text.length(), bounds);
      // Centres the glyphs' measured bounds, not the baseline. Example: height 48 with bounds top
      // -14 and bottom 0 gives exactCenterY -7, so the baseline sits at y=31.
      final float x = canvas.getWidth() / 2f - bounds.exactCenterX();
      final float y = canvas.getHeight() / 2f - bounds.exactCenterY();
      canvas.drawText(text, x, y, fontPaint);
      return resultingImage;
   }

   /**
    * Adds marker to repeatable list for fade in and out effect.
    *
    * @param marker
    *       to add.
    * @return always false.
    */
   public boolean addMarker(final Marker marker) {
      // Duplicates are ignored; the fading starts on the next 16 ms pass.
      mAnimation.addMarker(marker);
      return false;
   }

   /**
    * Remove handler callback.
    */
   public void destroy() {
      // Removes the pending run first so it cannot repost, then stops the animator. Clearing the
      // static list also drops markers added through other instances, and they keep their last
      // alpha.
      mHandler.removeCallbacks(mAnimation);
      mAnimation.mAnimation.cancel();
      BounceAnimation.clear();
   }
}
