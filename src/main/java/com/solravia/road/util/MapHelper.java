/*
 * Lazily created singleton that speaks the navigator's instructions through Android
 * text-to-speech. start creates the speech engine if needed and registers with the shared AMapNavi
 * instance. stop unregisters and shuts the engine down, so a later start builds a new one. Only
 * onInit and onGetNavigationText do any work; the other listener callbacks are empty.
 */
package com.solravia.road.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

import java.util.Locale;

/**
 * The navigation voice: between start and stop it speaks the navigator's texts.
 */
public class MapHelper implements AMapNaviListener, TextToSpeech.OnInitListener {

    private static MapHelper instance;

    private final Context context;
    private TextToSpeech speech;

    public static MapHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no reference to the calling
            // activity.
            instance = new MapHelper(context.getApplicationContext());
        }
        return instance;
    }

    private MapHelper(Context context) {
        this.context = context;
    }

    public void start() {
        if (speech == null) {
            // The engine finishes initialising asynchronously and then calls onInit.
            speech = new TextToSpeech(context, this);
        }
        AMapNavi.getInstance(context).setAMapNaviListener(this);
    }

    public void stop() {
        AMapNavi.getInstance(context).removeAMapNaviListener(this);
        if (speech != null) {
            speech.shutdown();
            // Set to null so that onInit and onGetNavigationText ignore calls that come after
            // stop.
            speech = null;
        }
    }

    @Override
    public void onInit(int status) {
        // speech can be null here if stop ran before initialisation finished.
        if (status == TextToSpeech.SUCCESS && speech != null) {
            // Chinese speech for the navigator's texts.
            speech.setLanguage(Locale.CHINA);
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        if (speech != null) {
            // QUEUE_ADD queues each text after any speech still playing instead of cutting it off.
            speech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    /**
     * AMapNaviListener requires these callbacks; nothing is done in them here.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onGpsOpenStatus(boolean open) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {
    }
}
