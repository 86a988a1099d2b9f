/*
 * Shows one park, chosen by the ParkId extra, on a fixed map with a single marker, and offers
 * favorite toggling, navigation and sharing. onCreate binds the views and builds the map and an
 * unplaced marker before it requests the park details with parkCallback. refreshView draws only
 * from the park fields, so those fields must be assigned before it runs. Favorite taps compare the
 * park with the favorites list through isFavorite and send an add or cancel request with their own
 * callbacks. Sharing opens a bottom dialog, registers the Umeng SSO handlers and takes a map
 * screenshot, and SSO results come back through onActivityResult.
 */
package com.solravia.road.seach;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.solravia.road.R;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.MarkerIcons;
import com.solravia.road.nav.RouteActivity;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

import java.util.Map;

public class ParkDetailActivity extends BaseActivity implements View.OnClickListener {
	// 返回
	ImageView backButton;
	// 车位信息
	private TextView nameText;
	private TextView spaceText;
	private TextView priceDescText;
	private TextView standardText;
	private TextView addressText;
	private ImageView iphoneIcon;
	private ImageView stateIcon;

	// 收藏
	ImageView starIcon;
	/**
	 * A new dialog is built and stored here on every share.
	 */
	AlertDialog shareDialog;
	Context context;
	View collectionView;
	/**
	 * Set only by isFavorite when it finds a match, and read for its FavoriteId when cancelling. A
	 * search that finds nothing leaves the earlier value in place.
	 */
	Map<String, Object> currentFavorite; // 当前收藏项
	private TextView collectionText;

	// 分享
	private Button shareButton;

	// 地图
	private MapView mapView;
	private AMap aMap;
	private Marker marker;
	private View navView;
	TextView navText;
	private UiSettings uiSettings;

	/**
	 * These park fields are read by refreshView and by the nav click. They keep Java defaults
	 * (zero, or null for the strings) until they are assigned.
	 */
	double longitude;
	double latitude;
	String priceDesc;
	String parkName;
	String address;
	int parkType;
	int parkState;
	int availableSpaces;
	int totalSpaces;
	int mobilePay;
	int parkId;

	UMSocialService socialService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Each callback is built with this activity. parkCallback goes to the detail request, and the
	 * other two go to the add and cancel favorite requests in onClick.
	 */
	ApiClient.ApiCallback parkCallback = new ParkDetailLoadCallback(this); 
	ApiClient.ApiCallback favoriteCallback = new ParkDetailAddFavoriteCallback(this);
	ApiClient.ApiCallback cancelFavoriteCallback = new ParkDetailRemoveFavoriteCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parkdetail);
		context = this;
		setFinishMode(FinishMode.FINISH_POP);

		mapView = (MapView) findViewById(R.id.detail_map);
		// 创建地图
		mapView.onCreate(savedInstanceState);
		// A missing ParkId extra yields 0, which is still sent to the detail request as "0".
		parkId = getIntent().getIntExtra("ParkId", 0);

		// Views and the map must exist before the detail request is made, because refreshView
		// writes to both.
		bindViews();
		initMap();
		
		// get park details
		ApiClient.getParkDetails("" + parkId, parkCallback, context);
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
		backButton = (ImageView) findViewById(R.id.ic_park_detail_back);
		starIcon = (ImageView) findViewById(R.id.park_detail_star);
		stateIcon = (ImageView) findViewById(R.id.park_detail_state);
		iphoneIcon = (ImageView) findViewById(R.id.park_detail_iphone);
		shareButton = (Button) findViewById(R.id.park_detail_share);
		addressText = (TextView) findViewById(R.id.park_detail_address);
		standardText = (TextView) findViewById(R.id.park_detail_stander);
		nameText = (TextView) findViewById(R.id.park_detail_parkname);
		spaceText = (TextView) findViewById(R.id.park_detail_space);
		priceDescText = (TextView) findViewById(R.id.park_detail_pricedesc);
		navView = findViewById(R.id.park_detail_view_nav);
		collectionView = findViewById(R.id.park_detail_view_collection);
		// 导航
		navText = (TextView) findViewById(R.id.park_detail_tx_nav);
		collectionText = (TextView) findViewById(R.id.park_detail_tx_collection);

		ViewHighlighter.bindFocusHighlight(shareButton);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		navView.setOnClickListener(this);
		collectionView.setOnClickListener(this);
		backButton.setOnTouchListener(new ParkDetailTouchListener(this));
		navView.setOnTouchListener(new ParkDetailNavTouchListener(this));
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		// The null check makes the map setup run only once, even if initMap is called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();

			initMapUi();
		}
	}

	/**
	 * 设置地图属性
	 */
	private void initMapUi() {
		// 设置缩放级别
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));

		// The marker is given no position here; refreshView moves it onto the park.
		MarkerOptions markerOptions = new MarkerOptions();
		// An anchor of 0.5, 0.5 centres the icon over the coordinate.
		markerOptions.anchor(0.5f, 0.5f);
		markerOptions
				.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
						.decodeResource(getResources(),
								R.drawable.icon_red_position_x)));
		marker = aMap.addMarker(markerOptions);

		// 隐藏地图上说有的按钮事件
		uiSettings.setCompassEnabled(false);// 指南针
		uiSettings.setZoomControlsEnabled(false);// 缩放按钮
		uiSettings.setMyLocationButtonEnabled(false);// 定位按钮
		// With scroll and zoom gestures off, the map stays on the park at zoom 16.
		uiSettings.setScrollGesturesEnabled(false);// 是否可以拖动地图
		uiSettings.setZoomGesturesEnabled(false);// 是否可以缩放地图
	}

	/**
	 * 刷新视图
	 */
	final void refreshView() {
		// Each refresh recentres the camera and moves the marker to the current park coordinates.
		LatLng parkLatLng = new LatLng(this.latitude, this.longitude);
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(parkLatLng));
		marker.setPosition(parkLatLng);

		String stateString = "";
		standardText.setText("收费标准：");

		// setAlpha takes 0 to 255, so a favorite shows the star at about half opacity and any
		// other park shows it fully opaque. isFavorite also sets currentFavorite as it runs.
		if (isFavorite()) {
			starIcon.setAlpha(125);
		} else {
			starIcon.setAlpha(255);
		}

		addressText.setText(address);
		nameText.setText(parkName);

		// parkType picks the icon set: 1 uses parkIcons, 2 uses compactRoadParkIcons, and any
		// other value leaves the icon unchanged. parkState starts at 1, so state 1 reads index 0.
		if (parkType == 1) {
			stateIcon.setImageResource(MarkerIcons.parkIcons[parkState - 1]);
		} else if (parkType == 2) {
			stateIcon
					.setImageResource(MarkerIcons.compactRoadParkIcons[parkState - 1]);
		}

		// A description that is the literal text "null" leaves the label as it was.
		if (!priceDesc.equals("null")) {
			priceDescText.setText(priceDesc);
		}

		// INVISIBLE hides the phone icon but keeps its space in the layout.
		if (mobilePay == 0) {
			iphoneIcon.setVisibility(View.INVISIBLE);
		} else {
			iphoneIcon.setVisibility(View.VISIBLE);
		}

		// If availableSpaces is -1, the text says unknown. If totalSpaces is -1, the count is
		// paired with a status word for parkState 1 to 4, and any other state leaves the text
		// empty. Otherwise it reads available/total, so 12 and 50 give 车位：12/50.
		if (availableSpaces == -1) {
			// 如果车位不知
			stateString = "车位：未知";
		} else {
			// 如果知道车位
			if (totalSpaces == -1) {
				// 如果总车位不知
				if (parkState == 1) {
					stateString = "车位：" + availableSpaces + "/空闲";
				} else if (parkState == 2) {
					stateString = "车位：" + availableSpaces + "/较少";
				} else if (parkState == 3) {
					stateString = "车位：" + availableSpaces + "/紧张";
				} else if (parkState == 4) {
					stateString = "车位：" + availableSpaces + "/未知";
				}
			} else {
				// 如果知道总车位 正常显示
				stateString = "车位：" + availableSpaces + "/" + totalSpaces;
			}
		}

		spaceText.setText(stateString);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_park_detail_back:
			this.finishWithSlide();
			break;
		case R.id.park_detail_share:
			// 分享
			share();
			break;
		case R.id.park_detail_view_nav:
			// 路径规划
			Intent intent = new Intent(context, RouteActivity.class);
			// The route screen receives the park coordinates as doubles under endlatitude and
			// endlongitude.
			intent.putExtra("endlatitude", this.latitude);
			intent.putExtra("endlongitude", this.longitude);
			this.startActivityWithFade(intent);
			break;
		case R.id.park_detail_view_collection:
			// Disabling the view stops further taps from sending another add or cancel request
			// while this one is out.
			collectionView.setEnabled(false);
			// With no favorites list the park is simply added. Otherwise isFavorite decides, and a
			// match fills currentFavorite, whose FavoriteId is then cancelled.
			if (favorites != null) {
				// 如果已经为收藏，取消
				if (this.isFavorite()) {
					ApiClient.cancelFavorite((String)currentFavorite.get("FavoriteId"), cancelFavoriteCallback);
				} else {
					// 如果为收藏，添加
					ApiClient.addFavorite("1", "" + this.parkId, null, null, null, favoriteCallback);
				}
			} else {
				ApiClient.addFavorite("1", "" + this.parkId, null, null, null, favoriteCallback);
			}
			break;
		default:
			break;
		}
	}

	//判断当前点是否为收藏点
	private Boolean isFavorite(){
		// Walks the favorites list in order and stops at the first entry whose ParkId equals
		// parkId as a string, so parkId 42 matches "42"; that entry becomes currentFavorite. The
		// list must be non-null when this runs.
		Boolean flag = false;
		for (Map<String, Object> map : favorites) {
			if (map.get("ParkId").equals("" + parkId)) {
				currentFavorite = map;
				flag = true;
				break;
			}
		}
		return flag;
	}
	

	/**
	 * 显示分享对话框
	 */
	private void showShareDialog() {
		// A fresh dialog is created for each share instead of reusing the last one.
		shareDialog = new AlertDialog.Builder(context).create();
		shareDialog.show();
		Window window = shareDialog.getWindow();
		// The layout is set after show(), so it replaces the dialog's default content.
		window.setContentView(R.layout.bottom_share);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PopupWindowTheme);
		WindowManager.LayoutParams wl = window.getAttributes();
		// The window width is set from screenWidth.
		wl.width = screenWidth;
		window.setAttributes(wl);

		Button btn_share_weixin = (Button) window
				.findViewById(R.id.btn_share_weixin);
		Button btn_share_weixin_circle = (Button) window
				.findViewById(R.id.btn_share_weixin_circle);
		Button btn_share_sina = (Button) window
				.findViewById(R.id.btn_share_sina);
		Button btn_share_qq = (Button) window.findViewById(R.id.btn_share_qq);
		Button btn_share_cancle = (Button) window
				.findViewById(R.id.btn_share_cancle);
		ViewHighlighter.bindFocusHighlight(btn_share_cancle);

		// Each platform button gets its own listener holding this activity, and the cancel button
		// gets a dismiss listener.
		btn_share_weixin.setOnClickListener(new WeixinShareClickListener(this));
		btn_share_weixin_circle
				.setOnClickListener(new WeixinCircleShareClickListener(this));
		btn_share_sina.setOnClickListener(new SinaShareClickListener(this));
		btn_share_qq.setOnClickListener(new QqShareClickListener(this));
		btn_share_cancle.setOnClickListener(new ParkDetailDismissClickListener(this));
	}

	/**
	 * 弹出分享对话框
	 */
	private void share() {
		// The steps run in this order: show the dialog, register the SSO handlers with the Umeng
		// service, then request a map screenshot through a listener that holds this activity.
		showShareDialog();
		configureSso();
		takeScreenshot();
	}

	/**
	 * 分享到各个平台
	 * 
	 * @param shareMedia
	 *            媒体类型
	 */
	void shareTo(SHARE_MEDIA shareMedia) {
		// Posts the content held by socialService to the chosen platform and reports to a listener
		// that is given this activity.
		socialService.postShare(context, shareMedia, new EmptySharePostListener(this));
	}

	/**
	 * 配置SSO
	 */
	private void configureSso() {
		// 新浪微博
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());
		// 微信
		addWeixinHandlers();
		// qq好友
		addQqHandler();
	}

	/**
	 * 配置微信相关Handler
	 */
	private void addWeixinHandlers() {
		// Both WeChat handlers use the same app id and secret. The second is flagged with
		// setToCircle so that it targets the circle rather than a single chat.
		String appId = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 配置腾讯相关Handler
	 */
	private void addQqHandler() {
		// 添加腾讯微这个SsoHandler
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// The QQ handler is given a target URL for shared items before it is added to the SDK.
		qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
		qqSsoHandler.addToSocialSDK();
	}

	/**
	 * 截取屏幕图像
	 */
	private void takeScreenshot() {
		// The screenshot is delivered to ShareScreenShotListener instead of being returned here.
		aMap.getMapScreenShot(new ShareScreenShotListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from SSO logins return here and are passed to the handler registered for that
		// request code. If no handler matches, the result is ignored.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
