package com.solravia.road.nav;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.solravia.road.R;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MapHelper;

/**
 * Full-screen guidance view; navigation starts in onResume and is stopped in onPause.
 */
public class MapGuideActivity extends BaseActivity implements AMapNaviViewListener {
	private AMapNaviView mapView; // 高德地图导航视图

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapguide);

		setFinishMode(FinishMode.FINISH_FADE);

		mapView = (AMapNaviView) findViewById(R.id.navimap);
		// The navigation view must receive the saved state and every lifecycle call below, or it
		// will not render or restore.
		mapView.onCreate(savedInstanceState);

		mapView.setAMapNaviViewListener(this);

		MapHelper.getInstance(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Starts real GPS guidance on the route last calculated by the shared AMapNavi instance,
		// and starts it again when the screen comes back after a pause.
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Navigation stops on every pause; onResume starts it again.
		AMapNavi.getInstance(this).stopNavi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		MapHelper.getInstance(this).stop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviCancel() {
		finishWithFade();
	}

	@Override
	public void onNaviMapMode(int mode) {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public void onLockMap(boolean locked) {

	}

}
