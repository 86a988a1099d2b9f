/*
 * Stand-in for the AMap maps SDK's Marker (com.amap.api.maps.model), which is not served: a point
 * marked on the map, kept by the AMap that added it until it is removed.
 */
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.List;

public class Marker {

    private final List<Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private Object object;
    private float rotateAngle;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /**
     * The angle is kept, but draw ignores it; the SDK turns the icon by it.
     */
    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    /** Whether the icon shrinks with the distance in a tilted view; the stand-in does not tilt. */
    public void setPerspective(boolean perspective) {
    }

    /** Draws the icon with its anchor on the given pixel (the stand-in map view's own drawing). */
    public void draw(Canvas canvas, PointF at) {
        if (icon != null && icon.bitmap != null) {
            canvas.drawBitmap(icon.bitmap, at.x - anchorU * icon.bitmap.getWidth(),
                    at.y - anchorV * icon.bitmap.getHeight(), null);
        }
    }

    public void remove() {
        map.remove(this);
    }
}
