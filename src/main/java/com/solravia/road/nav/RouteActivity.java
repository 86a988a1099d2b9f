/*
 * Shows a driving route from the last recorded position to a destination passed in the intent,
 * with its length, travel time and road names, and offers the preferences and guidance screens.
 * onCreate reads the destination and sets up views and the map, and setupMap fixes the start and
 * end points. Each onResume picks a strategy from the UserInfo flags, asks the shared AMapNavi to
 * plan the route and shows a spinner. The onCalculateRoute callbacks then hide the spinner and
 * fill the texts. The activity is also the map's LocationSource and passes AMap fixes to the map
 * and to GeoPoint.
 */
package com.solravia.road.nav;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.solravia.road.R;
import com.solravia.road.model.UserInfo;
import com.solravia.road.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class RouteActivity extends BaseActivity implements
		AMapLocationListener, LocationSource, AMapNaviListener {
	/**
	 * Used by the click and touch listener classes to build intents and touch feedback.
	 */
	Context context;
	ImageView backButton;
	/**
	 * Package-private so RouteLikeTouchListener and RouteNavTouchListener can reach them.
	 */
	TextView likeText,navText;

	private TextView timeText; // 预计时间
	private TextView distanceText; // 预计路程总长
	private TextView roadLineText; // 途经道路
	private MapView mapView;
	private View navView; // 开始导航
	private AMap aMap;
	private UiSettings uiSettings;
	/**
	 * Set by activate and cleared by deactivate; onLocationChanged forwards fixes only while it is
	 * set.
	 */
	private OnLocationChangedListener locationListener;
	/**
	 * Made in activate, then destroyed and nulled in deactivate, so the next activate builds a new
	 * one.
	 */
	private LocationManagerProxy locationManager;
	/**
	 * Shared AMapNavi instance; initViews registers this activity as its listener and onDestroy
	 * removes it.
	 */
	private AMapNavi naviManager; // 导航
	/**
	 * Chosen again on every onResume, just before calculateRoute reads it.
	 */
	private int routeStrategy; // 导航策略

	private NaviLatLng startPoint; // 起点坐标
	private NaviLatLng endPoint; // 终点坐标
	private RouteOverLay routeOverlay;

	private double endLatitude; // 终点纬度
	private double endLongitude; // 终点经度

	// 路径计算时显示的进度对话框
	private ProgressDialog progressDialog = null;
	/**
	 * Each list holds exactly one point, added once in setupMap, because initMap runs setupMap
	 * only while aMap is still null.
	 */
	private ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);

		context = this;
		// A missing extra gives 0, which puts the destination at (0, 0).
		endLatitude = getIntent().getDoubleExtra("endlatitude", 0);
		endLongitude = getIntent().getDoubleExtra("endlongitude", 0);

		setFinishMode(FinishMode.FINISH_FADE);

		mapView = (MapView) findViewById(R.id.route_map);
		// The MapView lifecycle calls must reach the view before initMap asks it for its map.
		mapView.onCreate(savedInstanceState);

		initViews();
		initMap();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		aMap.setMyLocationEnabled(true);

		UserInfo ui = UserInfo.getInstance();
		// The limit-drive preference takes precedence; when it is off, avoidHighspeed comes
		// first, then avoidPay, and avoidCrowd is never used.
		if (ui.avoidDrive) {
			// Example: avoidDrive on, avoidPay off and avoidHighspeed on gives DrivingFastestTime,
			// because avoidHighspeed is read only when avoidDrive is off.
			if (ui.avoidPay) {
				routeStrategy = AMapNavi.DrivingSaveMoney;
			} else {
				routeStrategy = AMapNavi.DrivingFastestTime;
			}
		} else {
			if (ui.avoidHighspeed) {
				routeStrategy = AMapNavi.DrivingNoExpressways;
			} else if (ui.avoidPay) {
				routeStrategy = AMapNavi.DrivingSaveMoney;
			} else {
				routeStrategy = AMapNavi.DrivingDefault;
			}
		}
		// Planned here, after the strategy is picked, so a preference changed on the screen that
		// route_like opens applies when this screen resumes.
		calculateRoute();
		// The spinner cannot be cancelled by the user; onCalculateRouteSuccess or
		// onCalculateRouteFailure dismisses it.
		showProgress();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while the screen is hidden; setMyLocationEnabled in onResume
		// makes the map call activate again.
		deactivate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Stops the shared AMapNavi from calling back into this destroyed screen.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		// Dismisses a dialog that may still be showing, so it does not outlive its window.
		hideProgress();
	}

	private void initViews() {
		naviManager = AMapNavi.getInstance(this);
		// Registered here, before onResume asks for any route, so the calculation callbacks reach
		// this activity.
		naviManager.setAMapNaviListener(this);

		backButton = (ImageView) findViewById(R.id.ic_route_back);
		likeText=(TextView) findViewById(R.id.route_like);
		navText=(TextView) findViewById(R.id.route_tx_nav);
		timeText = (TextView) findViewById(R.id.route_time);
		roadLineText = (TextView) findViewById(R.id.route_road_line);
		distanceText = (TextView) findViewById(R.id.route_distance);
		navView = findViewById(R.id.route_view_nav);

		backButton.setOnClickListener(new RouteBackClickListener(this));
		backButton.setOnTouchListener(new RouteBackTouchListener(this));
		likeText.setOnClickListener(new RouteLikeClickListener(this));
		likeText.setOnTouchListener(new RouteLikeTouchListener(this));
		navView.setOnClickListener(new RouteNavClickListener(this ));
		navView.setOnTouchListener(new RouteNavTouchListener(this)
				);
		

	}

	



	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			setupMap();
		}
	}

	private void setupMap() {
		// Zoom 13 is set here and set again when a route arrives.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(13));

		uiSettings.setZoomControlsEnabled(false); // 缩放图标不显示
		uiSettings.setMyLocationButtonEnabled(false); // 不显示定位按钮
		uiSettings.setCompassEnabled(false); // 不显示指南针按钮
		uiSettings.setScaleControlsEnabled(true); // 显示比例尺

		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));

		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		// Alpha 0 makes the accuracy circle fully transparent.
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 10));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细

		aMap.setMyLocationStyle(myLocationStyle);
		// With this source, the map calls activate when the my-location layer is enabled and
		// deactivate when it stops.
		aMap.setLocationSource(this);// 设置定位监听

		// Starts without a path; onCalculateRouteSuccess gives it the planned route.
		routeOverlay = new RouteOverLay(aMap, null);

		// Uses the last fix recorded by GeoPoint.create, or (0, 0) if none has come yet; later
		// fixes do not move this start point.
		startPoint = new NaviLatLng(GeoPoint.getCurrent().latitude,
				GeoPoint.getCurrent().longitude);
		endPoint = new NaviLatLng(endLatitude, endLongitude);

		startPoints.add(startPoint);
		endPoints.add(endPoint);
	}

	

	/**
	 * 显示进度框
	 */
	private void showProgress() {
		// One dialog is made and then shown again on each resume.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在计算路径...");
		progressDialog.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void hideProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * 开始计算路线
	 */
	private void calculateRoute() {
		// A false return means the request could not start; otherwise the outcome comes through
		// the calculate callbacks. The null argument gives a route with no waypoints.
		if (!naviManager.calculateDriveRoute(startPoints, endPoints, null,
				routeStrategy)) {
			showToast("路线计算失败,检查参数情况");
			hideProgress();
		}
	}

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
	public void onGetNavigationText(int type, String text) {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onCalculateRouteSuccess() {
		hideProgress();
		// 计算成功后，获取预计路程总长和预计时间
		AMapNaviPath naviPath = naviManager.getNaviPath();
		List<AMapNaviGuide> list = naviManager.getNaviGuideList();
		String roadNames = "";

		// With no path, the overlay is not drawn and the texts keep their previous values.
		if (naviPath != null) {
			long distance = naviPath.getAllLength();
			long allTime = naviPath.getAllTime();

			aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
			Bitmap endBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_red_position);

			// The end-point image and traffic colouring are set before the path is added and
			// drawn.
			routeOverlay.setEndPointBitmap(endBitmap);
			routeOverlay.setTrafficLine(true);
			routeOverlay.setRouteInfo(naviPath);
			routeOverlay.addToMap();

			// 去掉重复路径名称
			String roadName = "";
			// Only neighbouring repeats are dropped, and blank names are skipped but still break a
			// run. Names A, A, B, "", B give "A→B→B→", which becomes "A→B→B" after the trim below.
			for (int i = 0; i < list.size(); i++) {
				if (!roadName.equals(list.get(i).getName())) {
					roadName = list.get(i).getName();
					if (!roadName.isEmpty()) {
						roadNames = roadNames + roadName + "→";
					}
				}
			}
			if (roadNames.endsWith("→")){//去掉最后一个箭头
				roadNames=roadNames.substring(0, roadNames.length()-1);
			}

			// 显示路途总长
			if (distance > 1000) {
				distanceText.setText(Math.round((float) distance / 1000 * 10)
						/ 10.0f + "公里");
			} else {
				distanceText.setText(((int) distance) + "米");
			}

			// The time is in seconds. 5430 gives 1 hour and 0.5083 of an hour, which is 30.5
			// minutes, cut to 30. Under an hour, 2999 / 60 gives 49 minutes, with the remainder
			// cut off.
			if ((allTime / 3600) >= 1) {
				int hours = (int) (allTime / 3600);// 截取整数部分
				double hourFraction = (allTime / 3600.0 - hours);
				timeText.setText(hours + "小时" + (int) (hourFraction * 60) + "分钟");
			} else {
				timeText.setText(allTime / 60 + "分钟");
			}

			roadLineText.setText(roadNames);
		}
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
		showToast("路径规划出错" + errorCode);
		hideProgress();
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
	public void onNaviInfoUpdate(NaviInfo naviinfo) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// A second activate while updates run only replaces the listener and does not start a
		// second request.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// 网络定位，间隔1000毫秒，距离间隔10米
			locationManager.requestLocationData("lbs", 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Each fix moves the map's location marker and becomes GeoPoint's current point, but only
		// between activate and deactivate.
		if (locationListener != null && amapLocation != null) {
			locationListener.onLocationChanged(amapLocation);
			GeoPoint.create(amapLocation.getLatitude(),
					amapLocation.getLongitude());
			
		}
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo info) {
		
	}
	
	

}
