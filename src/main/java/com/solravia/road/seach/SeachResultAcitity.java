/*
 * Shows keyword search results on an AMap map and lets the user switch between a point-of-interest
 * panel and a park panel. The PoiItem list from the intent becomes numbered POI markers, and park
 * markers are added through addParkMarker, which NearbyMarkersCallback calls. A marker's rotation
 * angle tags its kind: 0 for POI and 1 for park. onMarkerClick reads that tag to fill and swap the
 * top and bottom panels. The activity is its own LocationSource: each fix goes to the map and to
 * GeoPoint, which supplies the current position for every distance label. Reverse geocoding,
 * favorite changes and route navigation start from here, and their results return through callback
 * objects held in fields.
 */
package com.solravia.road.seach;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.MarkerIcons;
import com.solravia.road.model.ParkInfo;
import com.solravia.road.nav.GeoPoint;
import com.solravia.road.nav.RouteActivity;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acting as both LocationSource and AMapLocationListener means fixes flow from
 * LocationManagerProxy into onLocationChanged(AMapLocation) and from there to the listener the map
 * handed to activate.
 */
public class SeachResultAcitity extends BaseActivity implements View.OnClickListener,
		AMapLocationListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

	private AMap aMap;
	private UiSettings uiSettings;
	private MapView mapView;

	ImageView backImage, functionImage;
	private ImageView stateImage;

	private View topParkView, parkBottomView,
			bottomParkView, topNavView, navView, bottomPoiView;
	ImageView starImage;
	private ImageView phoneImage, arrowImage;
	private TextView keywordText, wordText, parkDistanceText, spaceText,
			navWordText, textSpace, distanceText;
	TextView navAddressText;
	
	View collectionView;

	private Button zoomInButton, zoomOutButton;

	Context context;

	private String keyword;
	private List<PoiItem> poiItems;
	/**
	 * poiMarker and parkMarker only hold the marker added most recently, while selectedMarker
	 * holds the park marker currently drawn with the selected icon.
	 */
	private Marker poiMarker, parkMarker, selectedMarker;
	private List<Marker> poiMarkers = new ArrayList<Marker>();
	List<Marker> parkMarkers = new ArrayList<Marker>();
	/**
	 * poiLatLng is the route target for the POI panel. parkLatLng is the position of the last
	 * clicked park, and addParkMarker compares each new park against it.
	 */
	private LatLng poiLatLng, parkLatLng;
	
	TextView navText,collectionText;
	private TextView paySupportText;
	ParkInfo selectedPark;
	/**
	 * Set by isFavorite when it finds a match, and read when cancelling, so the remove callback
	 * deletes exactly this cached record.
	 */
	Map<String, Object> favoriteParkRecord;
	private PoiItem selectedPoi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seachresult);
		context = this;

		//设置返回时的动画
		setFinishMode(FinishMode.FINISH_FADE);
		
		mapView = (MapView) findViewById(R.id.seach_result_mapview);
		// The MapView must get onCreate with the saved state before initMap calls getMap; the
		// lifecycle overrides below forward the remaining callbacks.
		mapView.onCreate(savedInstanceState);

		// The intent must carry the keyword and a serializable List<PoiItem>. showPoiMarkers reads
		// element 0 of that list, so it has to be non-empty.
		keyword = this.getIntent().getStringExtra("keyword");
		poiItems = (List<PoiItem>) this.getIntent().getSerializableExtra(
				"poiItems");

		// initViews must run before the text and visibility calls below, which use the views it
		// looks up. initMap must run before showPoiMarkers, which adds markers to aMap and needs
		// geocodeSearch.
		initViews();
		initMap();
		
		keywordText.setText(keyword);
		// The screen opens in the POI state: the navigation header is visible and the park header
		// is hidden.
		topNavView.setVisibility(View.VISIBLE);
		topParkView.setVisibility(View.INVISIBLE);
		showPoiMarkers();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();

		// With this activity set as the LocationSource, enabling my-location leads the map to call
		// activate, which starts location updates. onPause undoes this through deactivate.
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates and releases the LocationManagerProxy while the screen is paused;
		// onResume starts them again.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.ic_seach_result_back);
		functionImage = (ImageView) findViewById(R.id.ic_seach_result_function);
		stateImage = (ImageView) findViewById(R.id.bottom_result_state);
		starImage = (ImageView) findViewById(R.id.result_star);
		phoneImage = (ImageView) findViewById(R.id.ic_result_iphone);
		arrowImage = (ImageView) findViewById(R.id.ic_result_right_arrow);
		wordText = (TextView) findViewById(R.id.bottom_result_word);
		parkDistanceText = (TextView) findViewById(R.id.result_park_distance);
		spaceText = (TextView) findViewById(R.id.bottom_result_space);
		navWordText = (TextView) findViewById(R.id.bottom_result_nav_word);
		navAddressText = (TextView) findViewById(R.id.bottom_result_nav_address);
		textSpace = (TextView) findViewById(R.id.result_text_space);
		distanceText = (TextView) findViewById(R.id.bottom_result_distance);
		paySupportText = (TextView)findViewById(R.id.result_pay_support);
		
		navText=(TextView) findViewById(R.id.result_tx_nav);
		collectionText=(TextView) findViewById(R.id.result_tx_collection);
		
		topParkView = findViewById(R.id.bottom_result_top_park);
		parkBottomView = findViewById(R.id.park_bottom_result);
		bottomParkView = findViewById(R.id.result_bottom_park);
		bottomPoiView = findViewById(R.id.result_bottom_poi);
		topNavView = findViewById(R.id.bottom_result_top_nav);
		navView = findViewById(R.id.result_view_nav);
		collectionView=findViewById(R.id.result_view_collection);
		
		
		keywordText = (TextView) findViewById(R.id.seach_result_keword);
		locationButton=(Button) findViewById(R.id.ic_seach_result_location);
		zoomInButton=(Button) findViewById(R.id.ic_seach_result_zoomadd);
		zoomOutButton=(Button) findViewById(R.id.ic_seach_result_zoomdec);
		
		ViewHighlighter.bindFocusHighlight(locationButton);
		ViewHighlighter.bindFocusHighlight(zoomInButton);
		ViewHighlighter.bindFocusHighlight(zoomOutButton);
		
		backImage.setOnClickListener(this);
		functionImage.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		arrowImage.setOnClickListener(this);
		
		navView.setOnClickListener(this);
		collectionView.setOnClickListener(this);
		keywordText.setOnClickListener(this);
		bottomPoiView.setOnClickListener(this);
		parkBottomView.setOnClickListener(this);
		topParkView.setOnClickListener(this);
		
		backImage.setOnTouchListener(new SeachResultBackTouchListener(this));
		functionImage.setOnTouchListener(new SeachResultFunctionTouchListener(this));
		navView.setOnTouchListener(new SearchResultNavTouchListener(this));
		collectionView.setOnTouchListener(new SearchResultCollectionTouchListener(this));
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The null check keeps map setup to a single run even if initMap is called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			configureMap();
		}
	}

	private void configureMap() {
		// Zoom 18 is also the level the locate button returns to.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(18));// 设置缩放级别
		uiSettings.setZoomControlsEnabled(false);// 设置默认的缩放按钮是否显示
		uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		uiSettings.setCompassEnabled(false);// 设置指南针
		uiSettings.setScaleControlsEnabled(true);// 显示默认比例尺
		// 设置自定义定位蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		// A zero stroke color and width, plus a fill whose alpha is 0, make the accuracy circle
		// invisible, so only the custom icon shows.
		myLocationStyle.strokeColor(0);
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 10));
		myLocationStyle.strokeWidth(0f);
		aMap.setMyLocationStyle(myLocationStyle);

		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setLocationSource(this);// 设置定位监听
		// geocodeSearch is created only here, so requestAddress works only after initMap has run.
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		// 设置定位的类型为定位模式
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		// 设置加载地图更新事件
		aMap.setOnCameraChangeListener(new CameraChangeMarkerListener(this));
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// An rCode of 0 counts as success. A success whose address is null is dropped without a
		// log, while any other outcome is logged. The address goes to the callback from the most
		// recent requestAddress call.
		if (rCode == 0 && result != null) {
			RegeocodeAddress address = result.getRegeocodeAddress();
			if (address != null) {
				addressCallback.onAddressResolved(address.getFormatAddress());
			}
		} else {
			Log.e(tag, "onRegeocodeSearched failed");
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// no-op
	}

	private GeocodeSearch geocodeSearch;
	private AddressCallback addressCallback;

	/**
	 * Only one callback is stored. If two lookups overlap, both answers go to whichever callback
	 * was registered last.
	 */
	public void requestAddress(LatLonPoint latLonPoint, AddressCallback callback) {
		addressCallback = callback;
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 30f,
				GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ic_seach_result_back:
			finishWithFade();
			break;

			//点击文本框的关闭文本
		case R.id.seach_result_keword:
			finishWithFade();
			break;
			
		case R.id.ic_seach_result_function:
			// pendingIntent is shared by every navigation branch of this switch and is overwritten
			// on each use.
			pendingIntent=new Intent(context, ParkListActivity.class);
			startActivityWithSlide(pendingIntent);
			break;
			
		case R.id.ic_seach_result_location:
			// Replays the last fix to the map's listener so the location dot is drawn, then
			// centres on GeoPoint's current position at zoom 18.
			locationListener.onLocationChanged(lastLocation);// 显示系统小蓝点
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(GeoPoint.getCurrent().toLatLng()));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
		break;

		case R.id.ic_seach_result_zoomadd:
			aMap.moveCamera(CameraUpdateFactory.zoomIn());
			break;
		case R.id.ic_seach_result_zoomdec:
			aMap.moveCamera(CameraUpdateFactory.zoomOut());
			break;

			//跳转至停车场详情页面
		case R.id.bottom_result_top_park:
			// Details open only after a park marker click has set selectedPark; ClassId and ParkId
			// are what the detail screen receives.
			if(selectedPark!=null){
				Intent intent=new Intent(context, ParkDetailActivity.class);
				Bundle b=new Bundle();
				b.putInt("ClassId", selectedPark.classId);
				b.putInt("ParkId", selectedPark.parkId);
				intent.putExtras(b);
				startActivityWithSlide(intent);
			}
			break;

			//跳转至导航
		case R.id.result_view_nav://本地导航跳转
			pendingIntent = new Intent(context, RouteActivity.class);
			// mapY is passed as latitude and mapX as longitude, the same order LatLng(mapY, mapX)
			// uses for park markers.
			pendingIntent.putExtra("endlatitude", selectedPark.mapY);
			pendingIntent.putExtra("endlongitude", selectedPark.mapX);
			startActivityWithFade(pendingIntent);
			break;
			
		case R.id.result_view_collection:
			// The view stays disabled until the add or remove callback re-enables it in onSuccess
			// or onFailure, so repeated taps send no second request in the meantime.
			collectionView.setEnabled(false);
			// With no cached favorites list, the park is treated as not yet a favorite. isFavorite
			// also stores the matching record, whose FavoriteId the cancel request sends.
			if (favorites != null) {
				if (isFavorite()) {
					ApiClient.cancelFavorite((String) favoriteParkRecord.get("FavoriteId"), removeFavoriteCallback);
				}
				else {
					// The type argument "1" matches the "type" value that
					// SeachResultAddFavoriteCallback writes into the local record.
					ApiClient.addFavorite("1", "" + selectedPark.parkId, null, null, null, addFavoriteCallback);
				}
			}
			else {
				ApiClient.addFavorite("1", "" + selectedPark.parkId, null, null, null, addFavoriteCallback);
			}
			break;
		
			//跳转至poi目标的导航页面
		case R.id.result_bottom_poi:
			// The route goes to the POI shown in the panel: the first result at start, and later
			// the last POI marker clicked.
			pendingIntent = new Intent(context, RouteActivity.class);
			pendingIntent.putExtra("endlatitude", poiLatLng.latitude);
			pendingIntent.putExtra("endlongitude", poiLatLng.longitude);
			startActivityWithFade(pendingIntent);
			break;

		}//switch
	}//onClick

	/**
	 * Compares ParkId as a string, matching the string form that SeachResultAddFavoriteCallback
	 * stores. On a match it caches the record in favoriteParkRecord.
	 */
	private Boolean isFavorite() {
		// Stops at the first matching record. When nothing matches, including on an empty list, it
		// returns false and leaves favoriteParkRecord at its earlier value.
		for (Map<String, Object> m : favorites) {
			if (m.get("ParkId").equals("" + selectedPark.parkId)) {
				favoriteParkRecord = m;
				return true;
			}
		}
		return false;
	}


	/**
	 * These callbacks are built once per activity and reused for every favorite request, each
	 * holding a reference back to this activity.
	 */
	ApiClient.ApiCallback addFavoriteCallback = new SeachResultAddFavoriteCallback(this);
	ApiClient.ApiCallback removeFavoriteCallback = new SeachResultRemoveFavoriteCallback(this);


	/**
	 * 在界面上显示重要目标<BR>
	 * 通过marker的旋转角度代表不同的marker标志<BR>
	 * 0代表一般的poi标记<BR>
	 * 1代表一般的停车场标记<BR>
	 */
	private void showPoiMarkers() {
		// Each POI gets its 1-based rank as its type description, so the third item becomes "3".
		// addPoiMarker reads that value back.
		for (int i = 0; i < poiItems.size(); ++i) {
			PoiItem item = poiItems.get(i);
			item.setTypeDes(i + 1 + "");
			addPoiMarker(item);
		}

		// The camera, title, address and distance start out describing the first result.
		PoiItem firstItem = poiItems.get(0);
		LatLonPoint latLonPoint = firstItem.getLatLonPoint();
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLonPoint
				.getLatitude(), latLonPoint.getLongitude())));
		navWordText.setText(firstItem.getTitle());
		// The street address arrives later, asynchronously, through onRegeocodeSearched and the
		// SeachResultAddressListener passed here.
		requestAddress(firstItem.getLatLonPoint(), new SeachResultAddressListener(this));

		double poiLatitude = firstItem.getLatLonPoint().getLatitude();
		double poiLongitude = firstItem.getLatLonPoint().getLongitude();
		poiLatLng = new LatLng(poiLatitude, poiLongitude);

		// Straight-line distance in meters from the position last stored in GeoPoint.
		float distance = AMapUtils.calculateLineDistance(GeoPoint.getCurrent()
				.toLatLng(), poiLatLng);
		// Distances under 1000 m show as whole meters, e.g. 734.6 becomes "734m". From 1000 m on
		// they show in km to one decimal, e.g. 2345 gives round(23.45)/10 = "2.3km".
		if (distance >= 0 && distance < 1000) {
			distanceText.setText((int) distance + "m");
		} else {
			distance = Math.round(distance / 1000f * 10f) / 10f;
			distanceText.setText(distance + "km");
		}
	}

	/**
	 * 在地图上添加一个mark
	 */
	private void addPoiMarker(PoiItem item) {
		MarkerOptions markerOptions = new MarkerOptions();
		LatLonPoint latLonPoint = item.getLatLonPoint();
		markerOptions.position(new LatLng(latLonPoint.getLatitude(), latLonPoint
				.getLongitude()));
		markerOptions.anchor(.5f, .5f);
		if (item.getTypeDes().equals("1")) {
			markerOptions.icon(BitmapDescriptorFactory
					.fromBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_poi_mark)));
		} else {
			markerOptions.icon(BitmapDescriptorFactory
					.fromBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_poi_mark)));
		}
		// The marker carries its PoiItem, so onMarkerClick can get the item back with getObject.
		poiMarker = aMap.addMarker(markerOptions);
		poiMarker.setObject(item);
		
		//设置用户自定义角度，0代表是一般的poi标记
		poiMarker.setRotateAngle(0);

		poiMarker.setPerspective(true);
		poiMarkers.add(poiMarker);
	}

	/**
	 * The unselected icon of the marker currently highlighted. It is put back onto that marker
	 * when another park marker is clicked.
	 */
	private int previousIconRes;

	/**
	 * status.getCode() must be 1 or more, since it indexes the icon arrays from level - 1. A
	 * classId other than 1 or 2 leaves iconRes at 0.
	 */
	void addParkMarker(ParkInfo park) {
		// mapY is used as latitude and mapX as longitude.
		LatLng parkLatLng = new LatLng(park.mapY, park.mapX);
		int iconRes = 0;

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(parkLatLng);
		markerOptions.anchor(.5f, .5f);
		if (park.classId == 1) {
			// A park at the last clicked position gets the selected icon, so the highlight
			// survives when its marker is added again.
			if (parkLatLng.equals(this.parkLatLng)) {
				iconRes = MarkerIcons.selectedMapParkIcons[park.status.getCode() - 1];
			}
			else {
				iconRes = MarkerIcons.mapParkIcons[park.status.getCode() - 1];
			}
		} else if (park.classId == 2) {
			if (parkLatLng.equals(this.parkLatLng)) {
				iconRes = MarkerIcons.selectedRoadParkIcons[park.status.getCode() - 1];
			}
			else {
				iconRes = MarkerIcons.roadParkIcons[park.status.getCode() - 1];
			}
		}
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(getResources(), iconRes)));
		parkMarker = aMap.addMarker(markerOptions);
		//关联列表项数据
		parkMarker.setObject(park);
		//设置用户自定义角度，1代表是停车场marker
		parkMarker.setRotateAngle(1f);
		parkMarker.setPerspective(true);
		parkMarkers.add(parkMarker);
		
		// 位于当前选中停车场位置的marker记为选中的marker
		if (parkLatLng.equals(this.parkLatLng)) {
			selectedMarker = parkMarker;
		}
	}

	/**
	 * 该方法的返回值会影响到AMap内部的运行<BR>
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Rotation 1 marks a park marker and 0 a POI marker, as set in addParkMarker and
		// addPoiMarker; a marker with any other angle changes nothing.
		if (marker.getRotateAngle() == 1f) {
			selectedPark = (ParkInfo)marker.getObject();

			// The previous selection first gets back its normal icon, saved in previousIconRes,
			// before the new marker is highlighted.
			if (selectedMarker != null) {
				selectedMarker.setIcon(BitmapDescriptorFactory.
						fromBitmap(BitmapFactory.decodeResource(
								getResources(), previousIconRes)));
			}
			int selectedIconRes = 0;

			//更换图标
			if (selectedPark.classId == 1) {
				// 顶部微图标更换
				stateImage.setImageResource(MarkerIcons.parkIcons[selectedPark.status.getCode() - 1]);
				// The unselected variant is saved now so the next park click can restore this
				// marker.
				selectedIconRes = MarkerIcons.selectedMapParkIcons[selectedPark.status.getCode() -1];
				previousIconRes = MarkerIcons.mapParkIcons[selectedPark.status.getCode() -1];
			} else if (selectedPark.classId == 2) {
				// 顶部微图标更换
				stateImage.setImageResource(MarkerIcons.compactRoadParkIcons[selectedPark.status.getCode() - 1]);
				selectedIconRes = MarkerIcons.selectedRoadParkIcons[selectedPark.status.getCode() -1];
				previousIconRes = MarkerIcons.roadParkIcons[selectedPark.status.getCode() -1];
			}
			marker.setIcon(BitmapDescriptorFactory.
					fromBitmap(BitmapFactory.decodeResource(
							getResources(), selectedIconRes)));

			
			//进行各种显示的信息匹配
			{
				// Updating selectedMarker and parkLatLng together keeps the highlight consistent
				// for later clicks and for markers that addParkMarker adds again.
				selectedMarker = marker;
				
				//赋值并进行设置
				parkLatLng = new LatLng(selectedPark.mapY, selectedPark.mapX);
				wordText.setText(selectedPark.name);
				
				//如果是用户收藏过的停车场，就将图标透明度降低
				if (isFavorite()) {
					// Alpha 125 marks a favorite and 255 a normal park; the favorite callbacks
					// apply the same two values when the state changes.
					starImage.setAlpha(125);
				}
				else {
					starImage.setAlpha(255);
				}
				
				//下面的判断是为了显示停车场是否支持在线支付的标记
				if (selectedPark.mobilePay == 0) {
					// A mobilePay value of 0 hides the phone icon and the payment text; any other
					// value shows both.
					phoneImage.setVisibility(View.INVISIBLE);
					paySupportText.setVisibility(View.INVISIBLE);
				} 
				else {
					phoneImage.setVisibility(View.VISIBLE);
					paySupportText.setVisibility(View.VISIBLE);
				}
				
				LatLng latLng=new LatLng(selectedPark.mapY,selectedPark.mapX);
				float distance = AMapUtils.calculateLineDistance(GeoPoint.getCurrent()
						.toLatLng(), latLng);
				// Same meter and kilometre rule as in showPoiMarkers: 999.9 shows as 999m, and
				// 1000 gives round(10.0)/10, shown as 1.0km.
				if (distance >= 0 && distance < 1000) {
					parkDistanceText.setText("距离：" + (int) distance + "m");
				}
				else {
					distance = Math.round(distance / 1000f * 10f) / 10f;
					parkDistanceText.setText("距离：" + distance + "km");
				}
				
				// A parkNum of -1 hides the space row. A freeNum of -1 swaps the free count for a
				// word chosen by status codes 1 to 4. Otherwise both counts show, so 50 total with
				// 12 free reads 50/12.
				if (selectedPark.parkNum == - 1) {
					textSpace.setVisibility(View.GONE);
				}
				else {
					textSpace.setVisibility(View.VISIBLE);
					if (selectedPark.freeNum == -1) {
						if (selectedPark.status.getCode() == 1) {
							spaceText.setText(selectedPark.parkNum + "/空闲");
						}
						else if (selectedPark.status.getCode() == 2) {
							spaceText.setText(selectedPark.parkNum + "/较少");
						}
						else if (selectedPark.status.getCode() == 3) {
							spaceText.setText(selectedPark.parkNum + "/紧张");
						}
						else if (selectedPark.status.getCode() == 4) {
							spaceText.setText(selectedPark.parkNum + "/未知");
						}
					}
					else {
						spaceText.setText(selectedPark.parkNum + "/" + selectedPark.freeNum);
					}
				}
				
			}
			
			//切换底部标记
			topNavView.setVisibility(View.INVISIBLE);
			// Switches to the park state: the park header and bottom park panel are shown, and the
			// navigation header and POI panel are hidden.
			bottomParkView.setVisibility(View.VISIBLE);
			bottomPoiView.setVisibility(View.INVISIBLE);
			
			topParkView.setVisibility(View.VISIBLE);
		} 
		else if (marker.getRotateAngle() == 0f) {
			// For a POI, the panel shows its title, address and distance, and poiLatLng becomes
			// the route target for the bottom POI view.
			selectedPoi = (PoiItem) marker.getObject();
			navWordText.setText(selectedPoi.getTitle());
			requestAddress(selectedPoi.getLatLonPoint(), new SeachResultAddressListener(this));

			double poilatitude = selectedPoi.getLatLonPoint().getLatitude();
			double poilongitude = selectedPoi.getLatLonPoint().getLongitude();
			poiLatLng = new LatLng(poilatitude, poilongitude);

			float distance = AMapUtils.calculateLineDistance(GeoPoint
					.getCurrent().toLatLng(), poiLatLng);
			if (distance >= 0 && distance < 1000) {
				distanceText.setText((int) distance + "m");
			} else {
				distance = Math.round(distance / 1000f * 10f) / 10f;
				distanceText.setText(distance + "km");
			}
			topNavView.setVisibility(View.VISIBLE);

			topParkView.setVisibility(View.INVISIBLE);

			bottomParkView.setVisibility(View.INVISIBLE);
			bottomPoiView.setVisibility(View.VISIBLE);
		}
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	private AMapLocation lastLocation;

	@Override
	public void onLocationChanged(Location location) {
		// no-op
	}

	@Override
	public void onProviderDisabled(String provider) {
		// no-op
	}

	@Override
	public void onProviderEnabled(String provider) {
		// no-op
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// no-op
	}

	// ********interface AMapLocationListener******************

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes are ignored while deactivated, when locationListener is null. Each accepted fix
		// updates the map dot, the locate button's replay value and GeoPoint.
		if (locationListener != null && aLocation != null) {
			locationListener.onLocationChanged(aLocation);
			lastLocation = aLocation;
			// 更新保留的全局定位的当前地理坐标
			GeoPoint.create(aLocation.getLatitude(), aLocation.getLongitude());
		}
	}

	// ********interface LocationSource****************

	private OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;

	/**
	 * 此方法允许重复设置
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// Only the first call creates the proxy and asks for network fixes every 1000 ms or 10 m;
		// later calls just swap in the new listener.
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// 第一个参数是定位provider，第二个参数是时间间隔毫秒，第三个参数距离间隔单位是米，第四个参数是定位监听者
			locationManager.requestLocationData(
					LocationProviderProxy.AMapNetwork, 1000, 10, this);
		}
	}

	/**
	 * 移除定位请求
	 */
	@Override
	public void deactivate() {
		// Clearing the listener first means any fix that arrives late is dropped by
		// onLocationChanged.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		// Nulling the proxy lets the next activate create and register a fresh one.
		locationManager = null;
	}

	private Button locationButton;

	Intent pendingIntent = null;

	/**
	 * One NearbyMarkersCallback instance serves every reply, reconciling parkMarkers with
	 * ParkInfo.getParks() each time.
	 */
	ApiClient.ApiCallback nearbyCallback = new NearbyMarkersCallback(this);

	/**
	 * Receives the formatted address from onRegeocodeSearched, and only when the lookup succeeds
	 * with a non-null address.
	 */
	public interface AddressCallback {
		public void onAddressResolved(String address);
	}

}
