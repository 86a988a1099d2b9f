/*
 * Shows a map around the user's location with park markers, a bottom panel for either a tapped
 * park or a reverse-geocoded place, and buttons to navigate there or toggle it as a favorite. The
 * activity is itself the click, marker, location-source, location and geocode listener, so results
 * from the map and AMap services all land in its own methods and share its fields. A park tap
 * fills the park panel from the ParkInfo stored on the marker, while searchAddressAt's result
 * arrives in onRegeocodeSearched and fills the place panel. The panel left visible decides where
 * the nav button routes and what the star adds or removes. findFavorite must run before a cancel,
 * because it sets the favoriteData whose FavoriteId is sent.
 */
package com.solravia.road.seach;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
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
import com.solravia.road.model.UserInfo;
import com.solravia.road.nav.CityGeocoder;
import com.solravia.road.nav.GeoPoint;
import com.solravia.road.nav.RouteActivity;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.ViewHighlighter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity registers itself for view clicks, map marker taps, location fixes, the map's
 * location source, geocode results and the city lookup.
 */
public class MapSeachActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, CityGeocoder.CityCallback {
    /**
     * Park of the last tapped marker, null until one is tapped; the park detail, nav and star
     * branches of onClick read it.
     */
    ParkInfo selectedPark;
    /**
     * Guide marker from addGuideMarker; back removes it when it hides the bottom panel.
     */
    Marker startMarker;
    /**
     * Every marker created by addParkMarker, in the order added.
     */
    List<Marker> markers = new ArrayList<Marker>();
    AMap map;
    Context context;

    /**
     * Set only in onCreate, from the stored user location, when the activity is not opened for a
     * favorite.
     */
    LatLng currentLatLng;
    /**
     * Destination of the place panel: nav routes to it and the star saves it as a place favorite.
     */
    LatLng favoriteLatLng;
    /**
     * Entry matched by the last successful findFavorite; a miss leaves the previous entry here.
     */
    Map<String, Object> favoriteData;

    /* UI */
    ImageView backButton;
    ImageView functionButton;
    View bottomPanel;
    View navInfoView;
    View parkInfoView;
    private View navView;
    View collectionView;
    private TextView navWordText;
    private TextView navAddressText;
    private TextView paySupportText;
    private TextView textSpaceText;
    TextView navText;
    ImageView starIcon;

    /**
     * True only when opened for a favorite; the first location fix moves the camera there and
     * clears it, so the move happens once.
     */
    private Boolean pendingCameraMove = false;
    /**
     * Reused by onClick for each activity it starts.
     */
    Intent intent = null;
    /*查询地址结果*/
    String address;
    /*停车场标记图标*/
    private int iconRes;
    /**
     * Position of the selected park; addParkMarker compares each new marker against it to draw the
     * selected icon and relink selectedMarker.
     */
    private LatLng selectedLatLng;
    private Marker selectedMarker;
    /**
     * Scratch reference to the marker just added by addParkMarker.
     */
    private Marker tempMarker;
    private MarkerOptions markerOptions;
    private String poiName;

    // 地图
    private MapView mapView;
    private UiSettings uiSettings;
    //定位回调
    private OnLocationChangedListener locationListener;
    //地址搜索
    private GeocodeSearch geocodeSearch;
    LatLonPoint point;
    //定位管理
    private LocationManagerProxy locationManager;
    // 搜索栏
    private TextView searchText;
    //zoom
    Button locationButton;
    private Button zoomInButton;
    private Button zoomOutButton;

    /*park info*/
    private TextView parkWordText;
    private TextView distanceText;
    private TextView parkSpaceText;
    private ImageView parkStateIcon;
    private ImageView iphoneIcon;
    private ImageView rightArrow;

    ApiClient.ApiCallback queryCallback = new MarkerSyncCallback(this);
    /**
     * Callbacks built once with this activity; the star button hands addCallback and
     * deleteCallback to ApiClient for its add and cancel requests.
     */
    ApiClient.ApiCallback addCallback = new MapSeachAddFavoriteCallback(this);
    ApiClient.ApiCallback deleteCallback = new MapSeachRemoveFavoriteCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_seach);
        context = this;
        setFinishMode(FinishMode.FINISH_POP);

        mapView = (MapView) findViewById(R.id.mapview);
        // The MapView must get the saved state here before initMap asks it for the map.
        mapView.onCreate(savedInstanceState);

        // Views are looked up before the intent branch below, which writes into them.
        initViews();
        initMap();

        Intent intent = getIntent();

        // Opened for a favorite: place a guide marker, fill the place panel from the extras and
        // defer the camera move to the first location fix.
        if(intent.hasExtra("FavoriteId"))
        {
            pendingCameraMove = true;
            // LatLng takes latitude first, so Mapy is the latitude and Mapx the longitude; an
            // absent extra becomes 0.
            favoriteLatLng = new LatLng(intent.getDoubleExtra("Mapy", 0), intent.getDoubleExtra("Mapx", 0));
            addGuideMarker(favoriteLatLng);
            // Kept as the place's name and address, so the star finds this favorite to remove it.
            poiName = intent.getStringExtra("Name");
            address = intent.getStringExtra("Address");
            navWordText.setText(poiName);
            navAddressText.setText(address);

            // Alpha 125 dims the star to mark a saved favorite; 255 marks one that is not saved.
            starIcon.setAlpha(125);

            if(bottomPanel.getVisibility() == View.GONE)
                bottomPanel.setVisibility(View.VISIBLE);
            navInfoView.setVisibility(View.VISIBLE);
            // Only one of the two panels is visible at a time, and onClick uses that to pick the
            // nav and star target.
            parkInfoView.setVisibility(View.INVISIBLE);
        }
        else
        {
            currentLatLng = new LatLng(UserInfo.getInstance().userLocation.getLatitude(), UserInfo.getInstance().userLocation.getLongitude());

            // When the city is already known it is checked now; when it is still null,
            // onCityResult does the check after the first fix queries it.
            String city = CityGeocoder.getInstance().getCity();
            if(city != null)
            {
                if(! UserInfo.getInstance().userCity.equals(city))
                {
                    showChangeCityDialog();
                }
            }
        }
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
        // With this activity as the location source, enabling my-location makes the map call
        // activate, which starts the updates.
        map.setMyLocationEnabled(true);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops updates and drops the location proxy, so the next activate builds a new one.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        //左上角按钮
        backButton = (ImageView)findViewById(R.id.ic_seach_map_back);
        functionButton = (ImageView)findViewById(R.id.ic_seach_map_function);

        starIcon = (ImageView)findViewById(R.id.icon_seach_star);
        parkStateIcon = (ImageView) findViewById(R.id.bottom_seach_park_state);
        iphoneIcon = (ImageView) findViewById(R.id.ic_iphone);
        rightArrow = (ImageView) findViewById(R.id.ic_park_right_arrow);

        parkWordText = (TextView)findViewById(R.id.bottom_seach_park_word);
        distanceText = (TextView)findViewById(R.id.park_distance);
        parkSpaceText = (TextView)findViewById(R.id.bottom_seach_park_space);
        navWordText = (TextView)findViewById(R.id.bottom_seach_nav_word);
        navAddressText = (TextView)findViewById(R.id.bottom_seach_nav_address);
        paySupportText = (TextView)findViewById(R.id.tx_pay_support);
        navText = (TextView)findViewById(R.id.tx_nav);
        textSpaceText = (TextView)findViewById(R.id.bottom_seach_text_space);

        parkInfoView = findViewById(R.id.bottom_top_park);
        navInfoView = findViewById(R.id.bottom_top_nav);
        navView = findViewById(R.id.view_nav);
        collectionView = findViewById(R.id.view_collection);

        // 搜索栏
        searchText = (TextView)findViewById(R.id.map_tx_seach);

        //zoom
        locationButton = (Button)findViewById(R.id.ic_seachmap_location);
        zoomInButton = (Button)findViewById(R.id.ic_seachmap_zoomadd);
        zoomOutButton = (Button)findViewById(R.id.ic_seachmap_zoomdec);

        //bottom栏
        bottomPanel = findViewById(R.id.park_bottom_seach);

        ViewHighlighter.bindFocusHighlight(locationButton);
        ViewHighlighter.bindFocusHighlight(zoomInButton);
        ViewHighlighter.bindFocusHighlight(zoomOutButton);

        backButton.setOnClickListener(this);
        functionButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        navView.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        bottomPanel.setOnClickListener(this);
        parkInfoView.setOnClickListener(this);

        backButton.setOnTouchListener(new MapSeachTouchListener(this));
        functionButton.setOnTouchListener(new MapSeachLocationTouchListener(this));

        navView.setOnTouchListener(new MapSeachNavTouchListener(this));
    }

    /**
     * Runs setupMap only the first time a map is obtained.
     */
    private void initMap() {
        if (map == null) {
            map = mapView.getMap();
            uiSettings = map.getUiSettings();
            setupMap();
        }
    }

    private void setupMap() {
        //设置ui

        //隐藏zoom
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        //隐藏指南针
        uiSettings.setCompassEnabled(false);
        //显示比例尺
        uiSettings.setScaleControlsEnabled(true);

        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        style.strokeColor(Color.TRANSPARENT);
        // Alpha 0 makes the accuracy circle fully transparent, matching the transparent stroke.
        style.radiusFillColor(Color.argb(0,0,0,10));
        style.strokeWidth(0.0f);
        map.setMyLocationStyle(style);

        //加载监听
        map.setOnMarkerClickListener(this);
        map.setLocationSource(this);

        //设置缩放级别
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // 地址搜索监听
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        //地图长按
        map.setOnMapLongClickListener(new MapLongClickListener(this));
        //地图点击
        map.setOnMapClickListener(new MapClickListener(this));

        map.setOnCameraChangeListener(new CameraChangeListener(this));
    }

    private void showChangeCityDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown first and its window then gets the custom layout; the buttons are
        // found in that window.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_change_city);

        Button yesButton = (Button)window.findViewById(R.id.dialog_change_yes);
        Button noButton = (Button)window.findViewById(R.id.dialog_change_no);

        ViewHighlighter.bindFocusHighlight(yesButton);
        ViewHighlighter.bindFocusHighlight(noButton);

        yesButton.setOnClickListener(new DialogMoveCameraClickListener(this, dialog));
        noButton.setOnClickListener(new DialogSetLocationClickListener(this, dialog));
    }

    /**
     * 根据坐标获取地址
     */
    void searchAddressAt(LatLonPoint point) {
        // 第一个参数表示坐标点，第二个参数表示范围（米），第三个参数表示坐标系类型
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        // Asynchronous: the result comes back in onRegeocodeSearched, since setupMap registered
        // this activity as the listener; the query covers 200 m around the point in AMap
        // coordinates.
        geocodeSearch.getFromLocationAsyn(query);
    }

    void addGuideMarker(LatLng latLng) {
        // Anchored at its centre so the icon sits on the point itself.
        startMarker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_guide_location))));
}

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.ic_seach_map_back:
                finish();
                break;
            case R.id.map_tx_seach:
                intent = new Intent(context, SeachActivity.class);
                startActivityFromBottom(intent);
                break;
            case R.id.ic_seach_map_function:
                intent = new Intent(context, ParkListActivity.class);
                startActivityWithSlide(intent);
                break;
            case R.id.ic_seachmap_location:
                // Recentres on the last fix stored by onLocationChanged and resets the zoom to 18.
                map.moveCamera(CameraUpdateFactory.changeLatLng(GeoPoint.getCurrent().toLatLng()));
                map.moveCamera(CameraUpdateFactory.zoomTo(18));
                break;
            case R.id.ic_seachmap_zoomadd:
                map.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.ic_seachmap_zoomdec:
                map.moveCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.bottom_top_park:
                // Nothing happens until a park marker has been tapped.
                if (selectedPark != null) {
                    Intent intent = new Intent(context, ParkDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ParkId", selectedPark.parkId);
                    bundle.putInt("ClassId", selectedPark.classId);
                    intent.putExtras(bundle);
                    startActivityWithSlide(intent);
                }
                break;
            case R.id.view_nav:
                double endlatitude = 0;
                double endlongitude = 0;

                // The visible panel chooses the destination; if neither panel is visible, the
                // route gets 0, 0.
                if(navInfoView.getVisibility() == View.VISIBLE)
                {
                    endlatitude = favoriteLatLng.latitude;
                    endlongitude = favoriteLatLng.longitude;
                }
                else if(parkInfoView.getVisibility() == View.VISIBLE)
                {
                    endlatitude = selectedPark.mapY;
                    endlongitude = selectedPark.mapX;
                }
                intent = new Intent(context, RouteActivity.class);
                intent.putExtra("endlatitude", endlatitude);
                intent.putExtra("endlongitude", endlongitude);
                startActivityWithFade(intent);
                break;
            case R.id.view_collection:
                // Disabled before any request is sent; this method never enables it again.
                collectionView.setEnabled(false);

                // "2"：收藏地点，"1"：收藏停车场
                if(navInfoView.getVisibility() == View.VISIBLE)
                {
                    if(favorites != null)
                    {
                        // findFavorite runs first so favoriteData holds the entry whose FavoriteId
                        // is cancelled; a place is added with its name, address and point, a park
                        // only with its ParkId.
                        if(findFavorite(2))
                            ApiClient.cancelFavorite((String)favoriteData.get("FavoriteId"), deleteCallback);
                        else
                            ApiClient.addFavorite("2", null, poiName, address, favoriteLatLng, addCallback);
                    }
                    else
                    {
                        ApiClient.addFavorite("2", null, poiName, address, favoriteLatLng, addCallback);
                    }
                }
                else if(parkInfoView.getVisibility() == View.VISIBLE)
                {
                    if(favorites != null)
                    {
                        if(findFavorite(1))
                            ApiClient.cancelFavorite((String)favoriteData.get("FavoriteId"), deleteCallback);
                        else
                            ApiClient.addFavorite("1", selectedPark.parkId + "", null, null, null, addCallback);
                    }
                    else
                    {
                        ApiClient.addFavorite("1", selectedPark.parkId + "", null, null, null, addCallback);
                    }
                }
                break;
            default:
                break;

        }
    }

    // 2：按地址查找收藏的地点，1：按ParkId查找收藏的停车场
    private Boolean findFavorite(int classId)
    {
        if(favorites == null)
        {
            return false;
        }
        if(classId == 2)
        {
            for(Map<String, Object> data :  favorites)
            {
                if(data.get("address").equals(address))
                {
                    favoriteData = data;

                    return true;
                }
            }
            return false;
        }
        else if(classId == 1)
        {
            for(Map<String, Object> data :  favorites)
            {
                if(data.get("ParkId").equals(selectedPark.parkId + ""))
                {
                    favoriteData = data;

                    return true;
                }
            }
            return false;
        }
        return false;
    }

    void addParkMarker(ParkInfo park)
    {
        // mapY is the latitude and mapX the longitude, the same order used for selectedLatLng.
        LatLng latLng = new LatLng(park.mapY, park.mapX);
        int markerIcon = 0;
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.anchor(0.5f, 0.5f);
        // Icon tables are indexed by status code minus 1, so status 1 takes index 0; a classId
        // other than 1 or 2 leaves the icon resource at 0.
        if (park.classId == 1) {
            if (latLng.equals(selectedLatLng)) {
                markerIcon = MarkerIcons.selectedMapParkIcons[park.status.getCode() - 1];
            } else {
                markerIcon = MarkerIcons.mapParkIcons[park.status.getCode() - 1];
            }

        } else if (park.classId == 2) {
            if (latLng.equals(selectedLatLng)) {
                markerIcon = MarkerIcons.selectedRoadParkIcons[park.status.getCode() - 1];
            } else {
                markerIcon = MarkerIcons.roadParkIcons[park.status.getCode() - 1];
            }
        }

        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                markerIcon)));
        tempMarker = map.addMarker(options);
        // The park is stored on the marker so onMarkerClick can recover it from the tapped marker.
        tempMarker.setObject(park);
        tempMarker.setPerspective(true);
        markers.add(tempMarker);
        // When the selected park's markers are rebuilt, selectedMarker points at the new object,
        // so the next tap restores iconRes onto it.
        if (latLng.equals(selectedLatLng)) {
            selectedMarker = tempMarker;
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only park markers carry a park; the guide marker has none.
        if (!(marker.getObject() instanceof ParkInfo)) return false;
        selectedPark = (ParkInfo) marker.getObject();
        int selectedMarkerIcon = 0;
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), iconRes)));
        }

        if (selectedPark.classId == 1) {
            parkStateIcon.setImageResource(MarkerIcons.parkIcons[selectedPark.status.getCode() - 1]);
            selectedMarkerIcon = MarkerIcons.selectedMapParkIcons[selectedPark.status.getCode() - 1];
            // Saved so the next tap can put this marker back to its normal icon.
            iconRes = MarkerIcons.mapParkIcons[selectedPark.status.getCode() - 1];
        } else if (selectedPark.classId == 2) {
            parkStateIcon.setImageResource(MarkerIcons.compactRoadParkIcons[selectedPark.status.getCode() - 1]);
            selectedMarkerIcon = MarkerIcons.selectedRoadParkIcons[selectedPark.status.getCode() - 1];
            iconRes = MarkerIcons.roadParkIcons[selectedPark.status.getCode() - 1];
        }

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), selectedMarkerIcon)));
        selectedMarker = marker;
        selectedLatLng = new LatLng(selectedPark.mapY, selectedPark.mapX);

        parkWordText.setText(selectedPark.name);

        // The star shows whether this park is already a park favorite.
        if(findFavorite(1))
            starIcon.setAlpha(125);
        else
            starIcon.setAlpha(255);

        // A mobilePay of 0 hides the phone-payment icon and its text.
        if(selectedPark.mobilePay == 0) {
            iphoneIcon.setVisibility(View.INVISIBLE);
            paySupportText.setVisibility(View.INVISIBLE);
        } else {
            iphoneIcon.setVisibility(View.VISIBLE);
            paySupportText.setVisibility(View.VISIBLE);
        }

        //计算两点间直线距离，单位：米
        LatLng latLng = new LatLng(selectedPark.mapY, selectedPark.mapX);
        // Straight-line distance in meters from the last stored fix to the park.
        float distance = AMapUtils.calculateLineDistance(GeoPoint.getCurrent().toLatLng(),latLng);
        // Under 1 km the distance shows in whole meters, and from 1 km on in km with one decimal.
        // For example, 2345 m gives round(23.45) / 10 = 2.3 km, and exactly 1000 m gives 1.0 km.
        if (distance >= 0 && distance < 1000) {
            distanceText.setText("距离："+(int) distance+"m");
        } else {
            distanceText.setText("距离："+Math.round((distance/1000)*10)/10f+"km");
        }

        // A parkNum of -1 hides the space row entirely.
        if(selectedPark.parkNum == -1)
        {
            textSpaceText.setVisibility(View.GONE);
        }
        else
        {
            textSpaceText.setVisibility(View.VISIBLE);
            // With no free count (-1), the status word follows the total; for example, parkNum 50
            // with status 2 shows "50/较少".
            if(selectedPark.freeNum == -1)
            {
                if(selectedPark.status.getCode() == 1)
                    parkSpaceText.setText(selectedPark.parkNum + "/空闲");
                else  if(selectedPark.status.getCode() == 2)
                    parkSpaceText.setText(selectedPark.parkNum + "/较少");
                else  if(selectedPark.status.getCode() == 3)
                    parkSpaceText.setText(selectedPark.parkNum + "/紧张");
                else  if(selectedPark.status.getCode() == 4)
                    parkSpaceText.setText(selectedPark.parkNum + "/未知");
            }
            else
            {
                // With a free count it shows total/free, for example "50/12".
                parkSpaceText.setText(selectedPark.parkNum + "/" + selectedPark.freeNum);
            }
        }

        if(bottomPanel.getVisibility() == View.GONE)
            bottomPanel.setVisibility(View.VISIBLE);
        navInfoView.setVisibility(View.INVISIBLE);
        parkInfoView.setVisibility(View.VISIBLE);

        // Returning false lets the map still apply its default handling of the tap.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // When opened for a favorite, back always leaves the activity.
            if(getIntent().hasExtra("FavoriteId"))
            {
                return super.onKeyDown(keyCode, event);
            }
            else if(bottomPanel.getVisibility() == View.VISIBLE)
            {
                // Otherwise, while the panel is visible, back removes the guide marker and hides
                // the panel without calling super, so the activity stays open.
                if (startMarker != null) {
                    startMarker.remove();
                }

                bottomPanel.setVisibility(View.GONE);

                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // 定位回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            // Forwarding the fix moves the map's location icon; GeoPoint keeps it for the locate
            // button and the distance shown for a park.
            locationListener.onLocationChanged(amapLocation);
            GeoPoint.create(amapLocation.getLatitude(), amapLocation.getLongitude());
            // The city of the first fix; onCityResult gets it.
            if (CityGeocoder.getInstance().getCity() == null)
                CityGeocoder.getInstance().queryCity(GeoPoint.getCurrent(), this);

            // The deferred move waits for the first fix after opening for a favorite, then is
            // cleared.
            if(pendingCameraMove)
            {
                pendingCameraMove = false;
                map.moveCamera(CameraUpdateFactory.changeLatLng(favoriteLatLng));
                map.moveCamera(CameraUpdateFactory.zoomTo(18));
            }
        }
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
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // The proxy is created once; later activate calls only replace the listener, and updates
        // come at most every 1000 ms or 10 m.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // 最小定位间隔1000ms，最小定位距离10米
            locationManager.requestLocationData(
                    "lbs", 1000, 10, this);
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        // Nulled so the next activate starts a fresh proxy.
        locationManager = null;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
        // Code 0 means success; code 27 shows a network toast, and any other code shows nothing.
        if (rcode == 0 && result != null) {
            if (result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

                List<PoiItem> poiList = regeocodeAddress.getPois();
                // The place name changes only when POIs come back; otherwise the previous name
                // stays.
                if(poiList != null && !poiList.isEmpty())
                {
                    poiName = poiList.get(0).getTitle();
                    navWordText.setText(poiName);
                }

                address = regeocodeAddress.getFormatAddress();
                navAddressText.setText(address);

                // The star is refreshed for the new address against the saved place favorites.
                if(findFavorite(2))
                    starIcon.setAlpha(125);
                else
                    starIcon.setAlpha(255);

                if(bottomPanel.getVisibility() == View.GONE)
                    bottomPanel.setVisibility(View.VISIBLE);

                // The place panel replaces the park panel, so nav and the star now target this
                // place.
                navInfoView.setVisibility(View.VISIBLE);
                parkInfoView.setVisibility(View.INVISIBLE);
            } else {
                showToast("对不起！没有搜索到相关数据");
            }
        } else if (rcode == 27) {
            showToast("搜索失败！请检查网络连接");
        }
    }

    @Override
    public void onCityResult(String city) {
        // As on opening: offers to switch when the located city is not the user's city.
        if (! UserInfo.getInstance().userCity.equals(city))
            showChangeCityDialog();
    }

    /**
     * Forward geocoding is not used here, so its results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rcode) {

    }
}
