/*
 * Exercises the nearby-parks map, the park list, park detail and sharing, and saved places and
 * parks from the favourites list, against a BackendStandIn started fresh for each test. Setup
 * clears the static favourites list and the geocoder's city, then builds a MainActivity and waits
 * until it has a token and user id. Screens are opened from that home screen or built directly
 * from intents carrying a ParkId or a saved place. openMap delivers the fix from locate and waits
 * for the four park markers and a resolved city. press synthesises taps and long presses at the
 * map centre, while row and parkIds read back what the screens show. Favourites are added on the
 * backend's state to set up the already-saved and saved-place cases.
 */
package com.solravia.road.seach;

import static com.solravia.road.AccountScreensTest.awaitToast;
import static com.solravia.road.AccountScreensTest.click;
import static com.solravia.road.AccountScreensTest.open;
import static com.solravia.road.AccountScreensTest.started;
import static com.solravia.road.AccountScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.solravia.road.AccountScreensTest;
import com.solravia.road.Await;
import com.solravia.road.FavoriteListActivity;
import com.solravia.road.MainActivity;
import com.solravia.road.R;
import com.solravia.road.center.PersonalCenterActivity;
import com.solravia.road.model.ParkInfo;
import com.solravia.road.model.UserInfo;
import com.solravia.road.nav.CityGeocoder;
import com.solravia.road.nav.RouteActivity;
import com.solravia.road.ui.BaseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import backend.BackendStandIn;
import backend.State;

/**
 * The map of nearby parks from the home screen, the park list, the park detail and its share,
 * and saved places and parks opened from the favourites list, against the stand-ins. The fix is
 * 9 m north of 莲花山公园停车场 (park 1); parks 1-4 lie within 1000 m of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkMapTest {

    /**
     * Started before and stopped after each test; tests add favourites to its state directly.
     */
    BackendStandIn standIn;
    /**
     * Home screen built in setup, from which the other screens are opened.
     */
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        standIn = BackendStandIn.start();
        // favorites is static on BaseActivity, so entries from an earlier test are dropped. The
        // city is reset so each test resolves it again from the fix.
        BaseActivity.favorites.clear();
        CityGeocoder.getInstance().setCity(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home screen has stored an access token and a positive user id.
        Await.until(() -> UserInfo.getInstance().accessToken != null && UserInfo.getInstance().userId > 0);
    }

    @After
    public void stopStandIn() throws Exception {
        AccountScreensTest.stop(standIn);
    }

    @Test
    public void parksAroundTheFixAreDrawnAndClearedBelowZoom16AndTheFixLocatesTheCity() throws Exception {
        // A stored city other than the fix's makes the map show a change-city dialog.
        UserInfo.getInstance().userCity = "广州";
        MapSeachActivity map = openMap();
        // Each marker carries its ParkInfo; the ids must be exactly 1, 4, 3, 2, in that order.
        assertEquals(List.of(1, 4, 3, 2), parkIds(map.markers));

        Dialog change = ShadowDialog.getLatestDialog();
        change.findViewById(R.id.dialog_change_no).performClick();
        // After the dialog's no button, userCity reads 深圳, the fix's city.
        assertEquals("深圳", UserInfo.getInstance().userCity);

        // Three zoom-out clicks take the map below zoom 16, which removes every marker and empties
        // ParkInfo's park list.
        for (int i = 0; i < 3; i++) {
            click(map, R.id.ic_seachmap_zoomdec);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.markers.isEmpty());
        assertTrue(ParkInfo.getParks().isEmpty());
    }

    @Test
    public void tappingAParkShowsItsPanelWhichOpensItsDetailAndRoute() throws Exception {
        MapSeachActivity map = openMap();
        // A quick tap at the map centre selects park 1 and fills its panel with distance, spaces,
        // a visible phone icon and the green state icon.
        press(map.findViewById(R.id.mapview), 0);
        assertEquals("莲花山公园停车场", text(map, R.id.bottom_seach_park_word));
        assertEquals("距离：8m", text(map, R.id.park_distance));
        assertEquals("320/126", text(map, R.id.bottom_seach_park_space));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ic_iphone).getVisibility());
        assertEquals(R.drawable.icon_park_green, shadowOf(((ImageView) map.findViewById(R.id.bottom_seach_park_state)).getDrawable()).getCreatedFromResId());

        click(map, R.id.bottom_top_park);
        // The panel's top opens the detail for ParkId 1, and the nav view starts RouteActivity
        // toward park 1's latitude 22.5518.
        assertEquals(1, shadowOf(map).getNextStartedActivity().getIntExtra("ParkId", 0));
        click(map, R.id.view_nav);
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(22.5518, route.getDoubleExtra("endlatitude", 0), 1e-9);
    }

    @Test
    public void longPressShowsThePlaceWhoseStarAddsAndCancelsTheFavourite() throws Exception {
        MapSeachActivity map = openMap();
        // Holding for 1000 ms is a long press; the place panel shows once the name and address
        // have been looked up.
        press(map.findViewById(R.id.mapview), 1000);
        Await.until(() -> map.navInfoView.getVisibility() == View.VISIBLE);
        assertEquals("莲花山公园", text(map, R.id.bottom_seach_nav_word));
        assertEquals("广东省深圳市福田区红荔路6030号", text(map, R.id.bottom_seach_nav_address));
        // A plain tap afterwards leaves the place panel showing.
        press(map.findViewById(R.id.mapview), 0);
        assertEquals(View.VISIBLE, map.navInfoView.getVisibility());

        ImageView star = map.findViewById(R.id.icon_seach_star);
        click(map, R.id.view_collection);
        awaitToast("添加收藏");
        // The star's alpha reads 125 once the place is saved and 255 after cancelling.
        assertEquals(125, star.getImageAlpha());
        click(map, R.id.view_collection);
        awaitToast("取消收藏");
        assertEquals(255, star.getImageAlpha());

        // The same place is saved on the backend without the screen knowing, so the next add is
        // refused as already saved and the collection view stays enabled.
        standIn.state.addFavorite(UserInfo.getInstance().userId, "2", "", "莲花山公园", map.address, "114.057200", "22.551880");
        click(map, R.id.view_collection);
        awaitToast("已收藏过该停车场");
        assertTrue(map.collectionView.isEnabled());
    }

    @Test
    public void theStarOfASavedPlaceOpenedOnTheMapCancelsThatFavourite() throws Exception {
        State.Favorite saved = standIn.state.addFavorite(UserInfo.getInstance().userId, "2", "", "深圳大学",
                "南山区南海大道3688号", "113.930000", "22.533000");
        // Map.of is immutable, so the entry is copied into a mutable HashMap before it goes into
        // the shared favourites list.
        BaseActivity.favorites.add(new HashMap<>(Map.of("FavoriteId", saved.id + "", "type", "2",
                "address", saved.address, "ParkId", "")));
        // Opening the map with the saved FavoriteId and the place's extras makes the star cancel
        // that favourite, which also removes it from the shared list.
        Intent intent = new Intent(main, MapSeachActivity.class).putExtra("FavoriteId", saved.id + "")
                .putExtra("Name", saved.name).putExtra("Address", saved.address)
                .putExtra("Mapx", 113.93).putExtra("Mapy", 22.533);
        MapSeachActivity map = Robolectric.buildActivity(MapSeachActivity.class, intent).setup().get();
        click(map, R.id.view_collection);
        awaitToast("取消收藏");
        assertTrue(BaseActivity.favorites.isEmpty());
    }

    @Test
    public void parkListShowsTheParksAroundAndARowOpensItsDetail() throws Exception {
        // Opened from the map's function icon after the fix, so it lists the same four parks.
        ParkListActivity list = open(openMap(), R.id.ic_seach_map_function, ParkListActivity.class);
        ListView rows = list.findViewById(R.id.park_list);
        assertEquals(4, list.parkList.size());
        // Each row joins name, distance and space text with spaces. A park with no space data
        // leaves the last part empty, hence the trailing space on row 1.
        assertEquals("莲花山公园停车场 距离：8m 车位：320/126", row(rows, 0));
        assertEquals("红荔路路边停车 距离：433m ", row(rows, 1));
        assertEquals("市民中心地下停车场 距离：840m 车位：900/较少", row(rows, 3));

        // Row 2 opens park 3. Position 4 is past the last of the four rows, so nothing is started.
        rows.performItemClick(null, 2, 0);
        assertEquals(3, shadowOf(list).getNextStartedActivity().getIntExtra("ParkId", 0));
        rows.performItemClick(null, 4, 0);
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void parkDetailShowsTheParkTogglesItsFavouriteAndRoutes() throws Exception {
        // Park 4 has no space or price data: the space line shows 未知, the price is blank and the
        // phone icon is invisible.
        ParkDetailActivity detail = openDetail(4);
        assertEquals("车位：未知", text(detail, R.id.park_detail_space));
        assertEquals("", text(detail, R.id.park_detail_pricedesc));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.park_detail_iphone).getVisibility());

        detail = openDetail(1);
        assertEquals("车位：320/126", text(detail, R.id.park_detail_space));
        assertEquals("首小时10元，之后每小时5元", text(detail, R.id.park_detail_pricedesc));
        assertEquals("福田区红荔路6030号", text(detail, R.id.park_detail_address));
        click(detail, R.id.park_detail_view_collection);
        awaitToast("添加收藏");
        click(detail, R.id.park_detail_view_collection);
        awaitToast("取消收藏");
        // After adding and then cancelling, the star is back to full alpha, 255.
        assertEquals(255, ((ImageView) detail.findViewById(R.id.park_detail_star)).getImageAlpha());

        click(detail, R.id.park_detail_view_nav);
        // The route starts toward park 1's longitude, 114.0572.
        assertEquals(114.0572, shadowOf(detail).getNextStartedActivity().getDoubleExtra("endlongitude", 0), 1e-9);
    }

    @Test
    public void sharingAParkPostsItsNameLinkAndMapPicture() throws Exception {
        ParkDetailActivity detail = openDetail(1);
        click(detail, R.id.park_detail_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.btn_share_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals("shared to WEIXIN: 莲花山公园停车场：莲花山公园停车场 http://share.example:9801/backend/share.php?id=1 (with a picture)",
                ShadowLog.getLogsForTag("umeng stand-in").get(0).msg);
    }

    @Test
    public void savedPlaceOpensFromTheFavouritesAndRoutesThere() throws Exception {
        long session = UserInfo.getInstance().userId;
        // The first favourite is a type 2 place with no park id, and the second is a type 1
        // favourite for park 6. The list first shows one entry, the place, and its park tab shows
        // park 6.
        standIn.state.addFavorite(session, "2", "", "深圳大学", "南山区南海大道3688号", "113.930000", "22.533000");
        standIn.state.addFavorite(session, "1", "6", "海岸城停车场", "南山区文心五路33号", "113.936500", "22.517500");
        PersonalCenterActivity centre = open(main, R.id.main_personal_center, PersonalCenterActivity.class);
        FavoriteListActivity favourites = open(centre, R.id.view_center_collection, FavoriteListActivity.class);
        ListView list = favourites.findViewById(R.id.favorite_list);
        Await.until(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        // The place's row opens PointDetailActivity, whose nav button routes to the place's saved
        // latitude and longitude.
        PointDetailActivity point = started(favourites, PointDetailActivity.class);
        assertEquals("深圳大学", text(point, R.id.point_detail_name));
        assertEquals("南山区南海大道3688号", text(point, R.id.point_detail_address));
        click(point, R.id.point_detail_view_nav);
        Intent route = shadowOf(point).getNextStartedActivity();
        assertEquals(22.533, route.getDoubleExtra("endlatitude", 0), 1e-9);
        assertEquals(113.93, route.getDoubleExtra("endlongitude", 0), 1e-9);

        click(favourites, R.id.favorite_tab_park);
        list.performItemClick(null, 0, 0);
        assertEquals(6, shadowOf(favourites).getNextStartedActivity().getIntExtra("ParkId", 0));
    }

    /** The map from the home screen's entry, once a fix has brought the parks around it. */
    MapSeachActivity openMap() throws Exception {
        MapSeachActivity map = open(main, R.id.main_map_seach, MapSeachActivity.class);
        locate(map);
        // Returns only when both the four markers and the city have arrived.
        Await.until(() -> map.markers.size() == 4 && CityGeocoder.getInstance().getCity() != null);
        return map;
    }

    /** The device's fix, 9 m north of park 1, as the screen's location stand-in hears it. */
    static void locate(Activity screen) {
        // The network provider is enabled first, and the fix is then sent through it.
        ShadowLocationManager device = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // The fix has the same longitude as park 1, and 0.00008° more latitude than park 1's
        // 22.5518; at about 111 km per degree that is roughly 9 m.
        fix.setLatitude(22.55188);
        fix.setLongitude(114.0572);
        device.simulateLocation(fix);
    }

    ParkDetailActivity openDetail(int parkId) throws Exception {
        Intent intent = new Intent(main, ParkDetailActivity.class).putExtra("ParkId", parkId);
        ParkDetailActivity detail = Robolectric.buildActivity(ParkDetailActivity.class, intent).setup().get();
        // Waits until the detail has loaded and shown the park's name.
        Await.until(() -> text(detail, R.id.park_detail_parkname).length() > 0);
        return detail;
    }

    /** A tap, or a press held for holdMillis, at the middle of the map view. */
    static void press(View view, long holdMillis) {
        // Down and up events at the view's centre share the down time, with holdMillis of looper
        // time between them: 0 gives a tap and 1000 a long press.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    static List<Integer> parkIds(List<Marker> markers) {
        List<Integer> ids = new ArrayList<>();
        // Park ids in marker order, each read from the ParkInfo attached to the marker.
        for (Marker marker : markers) {
            ids.add(((ParkInfo) marker.getObject()).parkId);
        }
        return ids;
    }

    static String row(ListView rows, int position) {
        // Inflates a fresh row, then joins its name, distance and space text with single spaces.
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.item_park_word)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_park_distance)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_park_space)).getText();
    }
}
