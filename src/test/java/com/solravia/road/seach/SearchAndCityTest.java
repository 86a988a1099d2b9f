/*
 * Each test starts from the shared ParkMapTest fixture. It drives a screen directly or through the
 * helpers at the end, then reads the outcome from views, the next started intent, a toast or the
 * UserInfo singleton. Main-looper work is run by idling the looper, and work done off it is polled
 * for with Await.until. In the city list, position 0 is a header holding the location and hot-city
 * buttons, the cities follow, and the last position is a footer.
 */
package com.solravia.road.seach;

import static com.solravia.road.AccountScreensTest.awaitToast;
import static com.solravia.road.AccountScreensTest.click;
import static com.solravia.road.AccountScreensTest.open;
import static com.solravia.road.AccountScreensTest.started;
import static com.solravia.road.AccountScreensTest.text;
import static com.solravia.road.seach.ParkMapTest.parkIds;
import static com.solravia.road.seach.ParkMapTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solravia.road.Await;
import com.solravia.road.R;
import com.solravia.road.model.UserInfo;
import com.solravia.road.widget.ContactListViewImpl;
import com.solravia.road.widget.IndexedAdapter;
import com.solravia.road.widget.LetterSectionIndexer;
import com.solravia.road.widget.SortModel;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a place from the map's search bar, its results on a map, and picking a city from the
 * home screen, against the stand-ins (the fix of ParkMapTest, the user's city 深圳).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndCityTest {

    final ParkMapTest maps = new ParkMapTest();

    @Before
    public void startApp() throws Exception {
        maps.startApp();
    }

    @After
    public void stopStandIn() throws Exception {
        // This runs after every test, even a failing one, so the next test starts fresh.
        maps.stopStandIn();
    }

    @Test
    public void typingSuggestsTheCitysPlacesWithTheirDistanceAndASearchSaysWhenThereIsNothing() throws Exception {
        SeachActivity search = open(maps.openMap(), R.id.map_tx_seach, SeachActivity.class);
        // With the box still empty, the search action only shows the prompt toast.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("请输入关键字");

        search.searchEdit.setText("深圳");
        // Suggestions come through main-looper work as the text changes, so the looper is idled
        // before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, search.adapter.getCount());
        // Rows 0 and 4 are the first and last of the five, each read as address then distance.
        assertEquals("深圳市民中心 1.0km", row(search, 0));
        assertEquals("深圳北站 7.0km", row(search, 4));

        search.searchEdit.setText("广州塔");
        // A keyword that matches no place gives the not-found toast on search.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitToast("对不起！没有搜索到相关数据");
    }

    @Test
    public void aKeywordWithNoPlacesClearsTheEarlierSuggestions() throws Exception {
        SeachActivity search = open(maps.openMap(), R.id.map_tx_seach, SeachActivity.class);
        search.searchEdit.setText("深圳");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, search.adapter.getCount());
        search.searchEdit.setText("广州塔");
        shadowOf(Looper.getMainLooper()).idle();
        // Zero rows shows that the earlier five are dropped when the new lookup finds nothing.
        assertEquals(0, search.adapter.getCount());
    }

    @Test
    public void aSuggestionOpensItsResultsThenAFixBringsTheParksAroundItsPanelsAndTheLocateButton() throws Exception {
        SeachActivity search = open(maps.openMap(), R.id.map_tx_seach, SeachActivity.class);
        search.searchEdit.setText("会展");
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the row view the adapter builds stands for the user's tap, and it is what
        // starts the result screen.
        search.adapter.getView(0, null, search.resultList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeachResultAcitity result = started(search, SeachResultAcitity.class);
        // Results load off the main thread, so this polls until only park id 5 is marked.
        Await.until(() -> parkIds(result.parkMarkers).equals(List.of(5)));
        assertEquals("深圳会展中心", text(result, R.id.bottom_result_nav_word));
        assertEquals("广东省深圳市福田区福华三路111号", text(result, R.id.bottom_result_nav_address));
        assertEquals("2.1km", text(result, R.id.bottom_result_distance));
        click(result, R.id.result_bottom_poi);
        // The place panel's button starts navigation with the searched place's latitude as
        // endlatitude.
        assertEquals(22.533, shadowOf(result).getNextStartedActivity().getDoubleExtra("endlatitude", 0), 1e-9);

        ParkMapTest.locate(result);
        // After a location fix, the parks around it replace the single result marker, listed as 1,
        // 4, 3, 2.
        Await.until(() -> parkIds(result.parkMarkers).equals(List.of(1, 4, 3, 2)));
        // Pressing marker 0's point on the map view selects the first park, and its name, distance
        // and spaces fill the park panel.
        press(result.findViewById(R.id.seach_result_mapview), 0);
        assertEquals("莲花山公园停车场", text(result, R.id.bottom_result_word));
        assertEquals("距离：8m", text(result, R.id.result_park_distance));
        assertEquals("320/126", text(result, R.id.bottom_result_space));
        click(result, R.id.bottom_result_top_park);
        // The top button opens park 1's page, and the nav button passes the park's longitude as
        // endlongitude.
        assertEquals(1, shadowOf(result).getNextStartedActivity().getIntExtra("ParkId", 0));
        click(result, R.id.result_view_nav);
        assertEquals(114.0572, shadowOf(result).getNextStartedActivity().getDoubleExtra("endlongitude", 0), 1e-9);
        click(result, R.id.result_view_collection);
        awaitToast("添加收藏");

        for (int i = 0; i < 3; i++) {
            click(result, R.id.ic_seach_result_zoomdec);
        }
        // The idle delivers the camera-stop report posted by the zoom-outs; after three of them no
        // park marker is left.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.parkMarkers.isEmpty());
        click(result, R.id.ic_seach_result_location);
        // The location button brings the four parks back.
        Await.until(() -> result.parkMarkers.size() == 4);
    }

    @Test
    public void aCityIsChosenByATapOnTheListOrAHotCityOrByItsTypedNameOrPinyin() throws Exception {
        CityListActivity cities = openCities();
        ListView list = cities.findViewById(R.id.city_list);
        // Position 0 is the header, so A's city sits at 1 and B's at 2.
        assertEquals("A 澳门", cityRow(list, 1));
        assertEquals("B 北京", cityRow(list, 2));
        // Touching G and then B shows the letter bar scrolls the list both down and back up.
        assertEquals("G 广州", touchLetter(list, "G"));
        assertEquals("B 北京", touchLetter(list, "B"));
        // Tapping position 2 picks 北京, stores its coordinates and finishes the list.
        list.performItemClick(null, 2, 0);
        assertChosen(cities, "北京", 39.929986);

        cities = openCities();
        list = cities.findViewById(R.id.city_list);
        // The hot-city buttons live in the header view, built fresh here from the adapter for
        // position 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.hot_city_xiamen).performClick();
        assertChosen(cities, "厦门", 24.489231);

        // A single Chinese character and a full pinyin spelling each narrow the list to one city.
        choose("杭", "杭州", 30.2741);
        choose("guangzhou", "广州", 23.120049);
    }

    @Test
    public void aPositionIsInTheSectionOfItsLetterAndNotInALetterWithoutCities() {
        // SortModel has a single method, so each lambda supplies one city's sort key.
        List<SortModel> cities = List.of(() -> "aba", () -> "aomen", () -> "changsha");
        LetterSectionIndexer indexer = new LetterSectionIndexer(cities);
        // Both a-keys land in section 1 and changsha in 3. The section list counts from an entry
        // before A and keeps slot 2 for B, even though no key starts with b.
        assertEquals(1, indexer.getSectionForPosition(0));
        assertEquals(1, indexer.getSectionForPosition(1));
        assertEquals(3, indexer.getSectionForPosition(2));
    }

    @Test
    public void theLetterBarOfAListWithoutLettersLeavesAPressToTheList() {
        ContactListViewImpl list = new ContactListViewImpl(maps.main, null);
        list.setFastScrollEnabled(true);
        // A plain ArrayAdapter is not an IndexedAdapter, so there are no letters for the bar.
        list.setAdapter(new ArrayAdapter<>(maps.main, android.R.layout.simple_list_item_1, List.of("深圳")));
        list.layout(0, 0, 480, 800);
        // A press on the last pixel column, where the other tests touch the bar, must not scroll,
        // so the first visible row stays 0.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 479, 400, 0));
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void aCityTappedWhileTheNextKeywordIsFilteredIsTheOneShown() throws Exception {
        CityListActivity cities = openCities();
        ListView list = cities.findViewById(R.id.city_list);
        EditText keyword = cities.findViewById(R.id.citylist_ed_seach);
        keyword.setText("guangzhou");
        // Three rows means header, one city and footer, so the first filter has finished.
        Await.until(() -> list.getAdapter().getCount() == 3);
        keyword.setText("guangzhouxyz");
        // Once the worker has filtered the new keyword, before its result reaches the list.
        CountDownLatch filtered = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after the
        // work already queued for the new keyword.
        AsyncTask.SERIAL_EXECUTOR.execute(filtered::countDown);
        filtered.await();
        list.performItemClick(null, 1, 0);
        // The city chosen is the one the list still shows at position 1, not a row of the newer,
        // empty result.
        assertChosen(cities, "广州", 23.120049);
    }

    @Test
    public void theFooterRowChoosesNothingAndTheLocationButtonChoosesTheCityItShows() throws Exception {
        CityListActivity cities = openCities();
        ListView list = cities.findViewById(R.id.city_list);
        // The last position is the footer, and a tap there leaves the activity open.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        assertFalse(cities.isFinishing());

        View header = list.getAdapter().getView(0, null, list);
        assertEquals("深圳", ((TextView) header.findViewById(R.id.city_seach_location)).getText().toString());
        // The header's location button shows the user's city, and choosing it sets that city
        // again.
        header.findViewById(R.id.city_seach_location).performClick();
        assertEquals("深圳", UserInfo.getInstance().userCity);
    }

    CityListActivity openCities() {
        // Each call opens a new list from the main activity's city button.
        return open(maps.main, R.id.main_city_list, CityListActivity.class);
    }

    /** Types the keyword into a new city list and taps the one city it leaves. */
    void choose(String keyword, String city, double latitude) throws Exception {
        CityListActivity cities = openCities();
        ListView list = cities.findViewById(R.id.city_list);
        ((EditText) cities.findViewById(R.id.citylist_ed_seach)).setText(keyword);
        // A count of 3 is header, the single match and footer, so position 1 is the match.
        Await.until(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 0);
        assertChosen(cities, city, latitude);
    }

    static void assertChosen(CityListActivity cities, String city, double latitude) {
        assertEquals(city, UserInfo.getInstance().userCity);
        assertEquals(latitude, UserInfo.getInstance().userLocation.getLatitude(), 1e-9);
        // A second of main-looper time is run, and within it the list must have begun finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cities.isFinishing());
    }

    /** Touches the letter on the side bar and gives the row then at the top of the list. */
    static String touchLetter(ListView list, String letter) {
        // The bar's letters come from the IndexedAdapter that ListView wraps in its header/footer
        // adapter.
        SectionIndexer indexer = ((IndexedAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter())
                .getSectionIndexer();
        List<Object> letters = Arrays.asList(indexer.getSections());
        // Each letter gets an equal band of the list's height, and the touch lands at its centre.
        // With 4 letters on 800 pixels, index 2 is touched at (2 + 0.5) × 800 / 4 = 500.
        float y = (letters.indexOf(letter) + 0.5f) * list.getHeight() / letters.size();
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() - 1, y, 0));
        // Scrolling finishes on the looper, so it is idled before the top row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return cityRow(list, list.getFirstVisiblePosition());
    }

    static String cityRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        TextView letter = row.findViewById(R.id.city_item_letter);
        // A hidden letter gives an empty prefix, so such a row reads as a space and then the name.
        return (letter.getVisibility() == View.VISIBLE ? letter.getText() : "") + " "
                + ((TextView) row.findViewById(R.id.city_item_name)).getText();
    }

    static String row(SeachActivity search, int position) {
        View row = search.adapter.getView(position, null, search.resultList);
        // The address and distance are joined by a space, as in "深圳北站 7.0km".
        return ((TextView) row.findViewById(R.id.item_seach_address)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_seach_distance)).getText();
    }
}
