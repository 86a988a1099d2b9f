/*
 * Stand-in for the AMap navigation SDK's AMapNavi (com.amap.api.navi), which is not served; a
 * route service and a navigation engine are not rebuilt. It plans a drive on a grid of roads: each
 * leg runs along its start's parallel, then along its end's meridian, each part a road named by
 * that line, its length the distance it covers, its time that length at city speed. Guidance
 * announces each road as the drive would reach it, then the arrival. Listeners are called on the
 * main thread, after the call that started the work.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public class AMapNavi {

    public static final int DrivingDefault = 0;
    public static final int DrivingNoExpressways = 1;
    public static final int DrivingFastestTime = 2;
    public static final int DrivingAvoidCongestion = 3;
    public static final int DrivingSaveMoney = 4;
    public static final int GPSNaviMode = 1;
    /** The failure code of a plan with a point outside the range of coordinates. */
    static final int INVALID_POINT = 6;
    private static final int CITY_SPEED_KMH = 30;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object guidance = new Object();
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath path;
    private List<AMapNaviGuide> guides;

    public static AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only the first point of from and to is used, and legs follow a grid at a fixed speed; the
     * SDK plans on real roads, and the strategy is only stored in the path.
     */
    public boolean calculateDriveRoute(ArrayList<NaviLatLng> from, ArrayList<NaviLatLng> to,
            List<NaviLatLng> via, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        List<NaviLatLng> stops = new ArrayList<>(from.subList(0, 1));
        if (via != null) {
            stops.addAll(via);
        }
        stops.add(to.get(0));
        for (NaviLatLng stop : stops) {
            if (Math.abs(stop.getLatitude()) > 90 || Math.abs(stop.getLongitude()) > 180) {
                post(null, 0, listener -> listener.onCalculateRouteFailure(INVALID_POINT));
                return true;
            }
        }
        List<NaviLatLng> points = new ArrayList<>(stops.subList(0, 1));
        List<AMapNaviGuide> roads = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            NaviLatLng start = stops.get(i - 1);
            NaviLatLng end = stops.get(i);
            addRoad(points, roads, new NaviLatLng(start.getLatitude(), end.getLongitude()),
                    line("北纬", "南纬", start.getLatitude()));
            addRoad(points, roads, end, line("东经", "西经", end.getLongitude()));
        }
        int length = 0;
        for (AMapNaviGuide road : roads) {
            length += road.getLength();
        }
        guides = roads;
        path = new AMapNaviPath(points, length, seconds(length), strategy);
        post(null, 0, AMapNaviListener::onCalculateRouteSuccess);
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public List<AMapNaviGuide> getNaviGuideList() {
        return guides;
    }

    /**
     * Guidance is replayed on a timer rather than following the device's position, as the SDK
     * does.
     */
    public boolean startNavi(int mode) {
        if (path == null) {
            return false;
        }
        stopNavi();
        post(guidance, 0, listener -> listener.onStartNavi(mode));
        int time = 0;
        for (AMapNaviGuide road : guides) {
            String text = "沿" + road.getName() + "行驶" + road.getLength() + "米";
            post(guidance, time, listener -> listener.onGetNavigationText(mode, text));
            time += seconds(road.getLength());
        }
        post(guidance, time, AMapNaviListener::onArriveDestination);
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacksAndMessages(guidance);
    }

    private static void addRoad(List<NaviLatLng> points, List<AMapNaviGuide> roads, NaviLatLng to,
            String name) {
        NaviLatLng from = points.get(points.size() - 1);
        int length = Math.round(AMapUtils.calculateLineDistance(
                new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude())));
        if (length > 0) {
            points.add(to);
            roads.add(new AMapNaviGuide(name, length));
        }
    }

    private static String line(String positive, String negative, double degrees) {
        return String.format(Locale.ROOT, "%s%.2f路", degrees >= 0 ? positive : negative,
                Math.abs(degrees));
    }

    private static int seconds(int metres) {
        return (int) (metres * 3.6 / CITY_SPEED_KMH);
    }

    private void post(Object token, int seconds, Consumer<AMapNaviListener> call) {
        handler.postDelayed(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                call.accept(listener);
            }
        }, token, seconds * 1000L);
    }
}
