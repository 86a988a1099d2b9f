/*
 * Stand-in for the AMap maps SDK's MapView (com.amap.api.maps), which is not served; a map
 * renderer is not rebuilt. A plain view that holds its AMap, which keeps what is set on the map,
 * hands it the view's taps and long presses, and draws its markers.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapView extends View {

    private final AMap map = new AMap(this);
    private final GestureDetector gestures;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As the SDK's map view does, it readies the factory that reads icons from resources.
        BitmapDescriptorFactory.init(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.touch(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.touch(e.getX(), e.getY(), true);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here; the SDK's view creates, pauses and frees its renderer
     * in them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
