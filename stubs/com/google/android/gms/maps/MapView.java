// Stand-in for the Google Maps SDK (com.google.android.gms.maps.MapView): a FrameLayout that hands
// out one GoogleMap stand-in through getMapAsync (on the main looper, then the map counts as
// loaded) and draws the map's content plainly (MapRenderer). A tap on the view taps the topmost
// marker under it, else the map. The lifecycle forwarders do nothing but note a destroy. Test
// hook: getMap().
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private boolean destroyed = false;
    private float downX;
    private float downY;

    public MapView(@NonNull Context context) {
        this(context, null);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /** Must be called on the main thread; the callback gets the map on the main looper. */
    public void getMapAsync(@NonNull final OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (map == null) {
            map = new GoogleMap(this);
        }
        final GoogleMap ready = map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                callback.onMapReady(ready);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && !ready.isMapLoaded()) {
                            ready.onLoaded();
                        }
                    }
                });
            }
        });
    }

    /** Test hook: the map handed out by getMapAsync, or null before the first call. */
    @Nullable
    public GoogleMap getMap() {
        return map;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Callbacks of getMapAsync still pending are dropped. */
    public void onDestroy() {
        destroyed = true;
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (map != null) {
            MapRenderer.draw(map, canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tap((int) event.getX(), (int) event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void tap(int x, int y) {
        Marker hit = MapRenderer.markerAt(map, x, y, getResources().getDisplayMetrics().density);
        if (hit != null) {
            map.clickMarker(hit);
        } else {
            map.clickMap(map.getProjection().fromScreenLocation(new Point(x, y)));
        }
    }
}
