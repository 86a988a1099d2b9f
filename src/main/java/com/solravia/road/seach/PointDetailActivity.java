/*
 * Shows one point taken from the starting intent, with its name and address in text views and its
 * coordinates on a fixed map under a marker. onCreate reads the extras before bindViews and
 * initMap, because both of them use those values. Tapping the nav view opens the route screen with
 * the point's coordinates, and the back view finishes the activity with a slide.
 */
package com.solravia.road.seach;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solravia.road.R;
import com.solravia.road.nav.RouteActivity;
import com.solravia.road.ui.BaseActivity;

public class PointDetailActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView backButton;

	private TextView nameText;
	private TextView addressText;
	private ImageView starButton;
	private View navView;
	TextView navText;
	private View collectionView;

	// Map
	private MapView mapView;
	private AMap aMap;
	private Marker marker;
	private UiSettings uiSettings;
	
	Context context;
	private String name;
	private String address;
	private double longitude;
	private double latitude;
	private String favoriteId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointdetail);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);

		// 获取地图控件
		mapView = (MapView) findViewById(R.id.point_detail_map);
		// 创建地图
		mapView.onCreate(savedInstanceState);
		// Missing coordinate extras default to 0. Mapx is read as longitude and Mapy as latitude.
		this.address = this.getIntent().getStringExtra("Address");
		this.name = this.getIntent().getStringExtra("Name");
		this.longitude = this.getIntent().getDoubleExtra("Mapx", 0);
		this.latitude = this.getIntent().getDoubleExtra("Mapy", 0);
		this.favoriteId = this.getIntent().getStringExtra("FavoriteId");

		// The fields must hold the extras before these calls, since bindViews writes the name and
		// address and initMap places the marker.
		bindViews();
		initMap();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView must receive each lifecycle call so that its map is resumed, paused and
		// released along with the activity.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * 绑定组件
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.ic_point_detail_back);
		starButton = (ImageView) findViewById(R.id.point_detail_star);
		addressText = (TextView) findViewById(R.id.point_detail_address);
		nameText = (TextView) findViewById(R.id.point_detail_name);
		navView = findViewById(R.id.point_detail_view_nav);
		collectionView = findViewById(R.id.point_detail_view_collection);
		navText = (TextView) findViewById(R.id.point_detail_tx_nav);

		backButton.setOnClickListener(this);
		navView.setOnClickListener(this);
		collectionView.setOnClickListener(this);

		backButton.setOnTouchListener(new PointDetailTouchListener(this));
		navView.setOnTouchListener(new PointDetailNavTouchListener(this));

		nameText.setText(this.name);
		addressText.setText(this.address);
	}

	/**
	 * 初始化地图及监听
	 */
	private void initMap() {
		// The null check makes the map and marker setup run only once.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();

			initMarker();
		}
	}

	/**
	 * 初始化Marker
	 */
	private void initMarker() {
		// The zoom and the centre are applied as two separate camera moves, zoom first, and the
		// marker is placed on the same point.
		LatLng pointLatLng = new LatLng(this.latitude, this.longitude);
		// 设置缩放级别
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
		// 设置中心点
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(pointLatLng));

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(pointLatLng);
		// An anchor of 0.5, 0.5 centres the icon over the coordinate.
		markerOptions.anchor(0.5f, 0.5f);
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(getResources(), R.drawable.icon_red_position_x)));
		marker = aMap.addMarker(markerOptions);

		// 隐藏地图上说有的按钮事件
		uiSettings.setCompassEnabled(false);// 指南针
		uiSettings.setZoomControlsEnabled(false);// 缩放按钮
		uiSettings.setMyLocationButtonEnabled(false);// 定位按钮
		// With scroll and zoom gestures off, the point stays centred at zoom 16.
		uiSettings.setScrollGesturesEnabled(false);// 是否可以拖动地图
		uiSettings.setZoomGesturesEnabled(false);// 是否可以缩放地图
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_point_detail_back:
			this.finishWithSlide();
			break;
		case R.id.point_detail_view_nav:
			// 路径规划
			Intent intent = new Intent(context, RouteActivity.class);
			// The route screen receives the point's coordinates as doubles under endlatitude and
			// endlongitude.
			intent.putExtra("endlatitude", this.latitude);
			intent.putExtra("endlongitude", this.longitude);
			this.startActivityWithFade(intent);
			break;
		default:
			break;
		}
	}
}
