/*
 * Stand-in for the AMap maps SDK's AMap (com.amap.api.maps), the controller of a MapView, which is
 * not served. It keeps the camera, the markers and the location source, and while my-location is
 * on it has that source feed it the user's position, which it does not draw. Points and the
 * view's pixels are related by the web Mercator projection around the camera's target: the view
 * draws the markers' icons there, and taps and long presses on it reach the marker under them or
 * the map's listeners. The camera listener hears where the camera stopped, once the moves made in
 * one turn of the main thread are done.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** Centre the camera on the first fix, then leave it where the user puts it. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** How near a tap must come to a marker's point, in pixels, to hit it. */
    private static final float MARKER_HIT_RADIUS = 24;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cameraStopped = this::reportCamera;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    float zoom = 10;
    LatLng target = new LatLng(0, 0);
    private LocationSource locationSource;
    private boolean centreOnFix;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        update.change.accept(this);
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(new CameraPosition(target, zoom));
            handler.removeCallbacks(cameraStopped);
            handler.post(cameraStopped);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationType(int type) {
        centreOnFix = type == LOCATION_TYPE_LOCATE;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(this::showMyLocation);
        } else {
            locationSource.deactivate();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Draws the map view as it stands and hands the picture over on the main thread. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        // The shot holds only what this view draws, its markers, whereas the SDK's shot shows the
        // rendered map.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        handler.post(() -> listener.onMapScreenShot(shot));
    }

    /** Draws the markers that have a place on the map. */
    void draw(Canvas canvas) {
        for (Marker marker : markers) {
            if (marker.getPosition() != null) {
                marker.draw(canvas, toScreen(marker.getPosition()));
            }
        }
    }

    /** A tap or a long press at a pixel of the view. */
    void touch(float x, float y, boolean longPress) {
        LatLng point = fromScreen(x, y);
        if (longPress) {
            if (mapLongClickListener != null) {
                mapLongClickListener.onMapLongClick(point);
            }
            return;
        }
        Marker hit = null;
        float nearest = MARKER_HIT_RADIUS;
        for (Marker marker : markers) {
            if (marker.getPosition() != null) {
                PointF p = toScreen(marker.getPosition());
                float d = (float) Math.hypot(p.x - x, p.y - y);
                if (d <= nearest) {
                    nearest = d;
                    hit = marker;
                }
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    PointF toScreen(LatLng point) {
        double[] p = world(point);
        double[] centre = world(target);
        return new PointF((float) (view.getWidth() / 2.0 + p[0] - centre[0]),
                (float) (view.getHeight() / 2.0 + p[1] - centre[1]));
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double[] centre = world(target);
        double wx = centre[0] + x - view.getWidth() / 2.0;
        double wy = centre[1] + y - view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))),
                wx / size * 360 - 180);
    }

    /** A point's pixel on the whole world's picture at the camera's zoom. */
    private double[] world(LatLng point) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[] {(point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    private void reportCamera() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(new CameraPosition(target, zoom));
        }
    }

    private void showMyLocation(Location location) {
        LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (centreOnFix) {
            centreOnFix = false;
            moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }
}
