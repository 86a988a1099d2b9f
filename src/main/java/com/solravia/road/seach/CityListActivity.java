/*
 * Lets the user pick a city in three ways: from a scrollable city list filtered by a search box,
 * from a header of hot-city buttons, or from a button showing the current city. onCreate stores
 * the raw city JSON in CityData, loads the city list, and builds the views. Each edit of the
 * search box cancels any unfinished CitySearchTask and starts a new one, whose results replace the
 * list's adapter on the UI thread. A click on the location button or a hot-city button writes the
 * choice into the shared UserInfo singleton and shows a spinner, then posts CityListFinishRunnable
 * one second later. Row clicks and the back button go to separate listener classes that hold this
 * activity.
 */
package com.solravia.road.seach;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.solravia.road.R;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.model.CityData;
import com.solravia.road.model.UserInfo;
import com.solravia.road.nav.CityGeocoder;
import com.solravia.road.util.DeviceInfo;
import com.solravia.road.util.ViewHighlighter;
import com.solravia.road.widget.CityEntry;
import com.solravia.road.widget.CityListAdapter;
import com.solravia.road.widget.CityListEntry;
import com.solravia.road.widget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity registers itself as the search box's text watcher and as the click listener for the
 * location and hot-city buttons, so those views drive afterTextChanged and onClick.
 */
public class CityListActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private ContactListViewImpl listView;
    private EditText searchEdit;
    private TextView titleView;

    private View headerView;
    private Context context;
    /**
     * Has nine slots, filled by index from CityData.hotCityIds in initViews, so that array may
     * hold at most nine ids.
     */
    private Button hotCityButtons[] = new Button[9];
    private Button locationButton;

    /**
     * Holds the latest search text, trimmed and upper-cased so it matches the upper-cased names
     * and pinyin in filterCities.
     */
    private String keyword;
    /**
     * Guards the joint swap of filteredCities, searching and the list adapter in showResults.
     */
    private Object lock = new Object();
    /**
     * The full city list from CityData. It is shown when the box is empty and scanned by every
     * search.
     */
    List<CityEntry> cityItems;
    /**
     * Starts empty and is replaced, never appended to, when a search finishes.
     */
    List<CityEntry> filteredCities;
    /**
     * True only while the results of a non-empty keyword are shown.
     */
    boolean searching = false;

    /**
     * Created on the first showProgress call and reused after that.
     */
    private ProgressDialog progressDialog = null;
    ImageView backButton;

    /**
     * Runs the filter off the UI thread and installs the result on it. A new task is made for each
     * edit because an AsyncTask instance can execute only once.
     */
    private class CitySearchTask extends AsyncTask<String, Void, String> {
        // Built on the worker thread and handed to the activity only in showResults, on the UI
        // thread, so the list and flag that the adapter and click listener read never change
        // under them.
        private List<CityEntry> found = new ArrayList<CityEntry>();
        private boolean keywordGiven;

        @Override
        protected String doInBackground(String... params) {
            return filterCities(params);
        }

        /**
         * Runs on the UI thread, which is why the adapter swap happens here and not in
         * doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
            showResults(result);
        }

        /**
         * Builds a new list on each call, so results from an earlier keyword never stay
         * behind. An empty keyword turns search mode off and leaves the list empty.
         */
        protected String filterCities(String... keywords) {
            // Only the first argument is read; afterTextChanged always passes exactly one keyword.
            String value = keywords[0];

            keywordGiven = (value.length() > 0);
            if (keywordGiven) {
                // Scans every city in turn. For example, pinyin "abc" becomes "ABC" and matches
                // keyword "BC".
                for (CityEntry item : cityItems) {

                    // Every element of cityItems must be a CityListEntry, or this cast throws
                    // ClassCastException.
                    CityListEntry entry = (CityListEntry) item;

                    boolean byName = false;
                    boolean byPinyin = false;

                    // The keyword arrives upper-cased, so the name and the (lower-case) pinyin
                    // are upper-cased to match.
                    byName = entry.getName().toUpperCase().indexOf(value) > -1;
                    byPinyin = entry.getPinyin().toUpperCase().indexOf(value) > -1;

                    // A city that matches on both name and pinyin is still added only once.
                    if (byName || byPinyin) {
                        found.add(item);
                    }
                }
            }
            // The result string is unused; showResults reads the task's flag and list instead.
            return null;
        }

        /**
         * Builds a new adapter in both branches instead of changing the current one, and passes
         * the mode to both the adapter and the list view.
         */
        protected void showResults(String result) {
            synchronized (lock) {
                filteredCities = found;
                searching = keywordGiven;
                if (searching) {
                    CityListAdapter adapter = new CityListAdapter(context, R.layout.city_item, filteredCities);
                    adapter.setInSearchMode(true);
                    listView.setInSearchMode(true);
                    listView.setAdapter(adapter);
                } else {
                    // An empty keyword brings back the full list, in step with the header that
                    // afterTextChanged makes visible again.
                    CityListAdapter adapter = new CityListAdapter(context, R.layout.city_item, cityItems);
                    adapter.setInSearchMode(false);
                    listView.setInSearchMode(false);
                    listView.setAdapter(adapter);
                }
            }
        }
    }

    private List<Map<String, Object>> cityMaps = new ArrayList<Map<String, Object>>();

    /**
     * Keeps the most recent task so the next edit can cancel it if it has not finished.
     */
    private CitySearchTask searchTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);
        CityData.citiesJson = DeviceInfo.readStream(this.getResources().openRawResource(R.raw.citycenter));
        // Kept so the inner task can build adapters with it.
        context = this;
        setFinishMode(FinishMode.FINISH_DISMISS);
        // Set before any search runs, so filteredCities is never null before the first search
        // completes.
        filteredCities = new ArrayList<CityEntry>();
        cityItems = CityData.getCityList();
        cityMaps = CityData.getHotCities();
        // Must come after cityItems is set, because initViews builds the first adapter from it.
        initViews();
    }

    /**
     * Inflates the header holding the location and hot-city buttons, plus the footer, and attaches
     * both to the list. It then shows the full city list and wires up the search box, title and
     * back button.
     */
    private void initViews() {
        listView = (ContactListViewImpl) findViewById(R.id.city_list);
        listView.setFastScrollEnabled(true);
        View view = LayoutInflater.from(context).inflate(R.layout.header_citylist, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_citylist, null);
        headerView = view.findViewById(R.id.headerparent);

        // Shows the geocoded city when one is known; otherwise it falls back to the city saved in
        // UserInfo.
        locationButton = (Button) view.findViewById(R.id.city_seach_location);
        if (CityGeocoder.getInstance().getCity() != null)
            locationButton.setText(CityGeocoder.getInstance().getCity());
        else
            locationButton.setText(UserInfo.getInstance().userCity);
        locationButton.setOnClickListener(this);
        ViewHighlighter.bindFocusHighlight(locationButton);

        // Button i gets the view whose id is CityData.hotCityIds[i]; onClick later matches each
        // button by that id.
        for (int i = 0; i < CityData.hotCityIds.length; i++) {
            hotCityButtons[i] = (Button) view.findViewById(CityData.hotCityIds[i]);
            hotCityButtons[i].setOnClickListener(this);
            ViewHighlighter.bindFocusHighlight(hotCityButtons[i]);
        }

        listView.addHeaderView(view);
        listView.addFooterView(footerView);
        CityListAdapter adapter = new CityListAdapter(context, R.layout.city_item, cityItems);
        listView.setAdapter(adapter);
        // Row clicks are handed to CityItemClickListener, which holds this activity.
        listView.setOnItemClickListener(new CityItemClickListener(this));
        searchEdit = (EditText) findViewById(R.id.citylist_ed_seach);
        searchEdit.addTextChangedListener(this);

        backButton = (ImageView) findViewById(R.id.ic_common_back);
        titleView = (TextView) findViewById(R.id.common_tiltle);
        titleView.setText("\u9009\u62e9\u57ce\u5e02");
        backButton.setOnClickListener(new CityListBackClickListener(this));
        backButton.setOnTouchListener(new CityListTouchListener(this));
    }

    /**
     * new Handler() binds to the calling thread's looper, here the UI thread, so the runnable runs
     * there about 1000 ms later, while the spinner is still up.
     */
    final void finishDelayed() {
        new Handler().postDelayed(new CityListFinishRunnable(this), 1000);
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit, including one that empties the box, and starts one search per edit.
     */
    @Override
    public void afterTextChanged(Editable s) {

        // Reads the whole box rather than the changed part. For example, "  bei " becomes "BEI".
        keyword = searchEdit.getText().toString().trim().toUpperCase();

        // Cancelling an unfinished task means its onPostExecute never runs, so it cannot overwrite
        // newer results; cancel(true) may also interrupt its worker thread.
        if ((searchTask != null) && (searchTask.getStatus() != AsyncTask.Status.FINISHED)) {
            try {
                searchTask.cancel(true);
            } catch (Exception ex) {
                Log.i(tag, "Fail to cancel running search task");
            }
        }

        // The hot-city header is visible only while the box is empty, which is when the full list
        // is shown.
        if (keyword.isEmpty()) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }

        // An empty keyword still starts a task, because that task's showResults restores the full
        // list.
        searchTask = new CitySearchTask();
        searchTask.execute(keyword);
    }

    /**
     * Shows a spinner that the user cannot cancel, with a fixed message.
     */
    final void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在切换城市");
        progressDialog.show();
    }

    /**
     * Does nothing if showProgress was never called.
     */
    final void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Hot-city button k reads index k of hotCityNames, hotCityLatitudes and hotCityLongitudes. For
     * example, hot_city_shanghai uses index 1 for its name and builds its LatLonPoint as
     * (latitude, longitude).
     */
    @Override
    public void onClick(View v) {
        // The spinner is shown and finishDelayed still runs even when the clicked id matches no
        // case.
        showProgress();
        switch (v.getId()) {
            case R.id.city_seach_location:
                // The location button sets only the city it shows; userLocation keeps its
                // previous value.
                UserInfo.getInstance().userCity = locationButton.getText().toString();
                break;

            case R.id.hot_city_beijing:
                UserInfo.getInstance().userCity = CityData.hotCityNames[0];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[0], CityData.hotCityLongitudes[0]);
                break;

            case R.id.hot_city_shanghai:
                UserInfo.getInstance().userCity = CityData.hotCityNames[1];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[1], CityData.hotCityLongitudes[1]);
                break;

            case R.id.hot_city_guangzhou:
                UserInfo.getInstance().userCity = CityData.hotCityNames[2];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[2], CityData.hotCityLongitudes[2]);
                break;

            case R.id.hot_city_shenzheng:
                UserInfo.getInstance().userCity = CityData.hotCityNames[3];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[3], CityData.hotCityLongitudes[3]);
                break;

            case R.id.hot_city_chengdu:
                UserInfo.getInstance().userCity = CityData.hotCityNames[4];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[4], CityData.hotCityLongitudes[4]);
                break;

            case R.id.hot_city_nanjing:
                UserInfo.getInstance().userCity = CityData.hotCityNames[5];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[5], CityData.hotCityLongitudes[5]);
                break;

            case R.id.hot_city_chongqing:
                UserInfo.getInstance().userCity = CityData.hotCityNames[6];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[6], CityData.hotCityLongitudes[6]);
                break;

            case R.id.hot_city_xian:
                UserInfo.getInstance().userCity = CityData.hotCityNames[7];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[7], CityData.hotCityLongitudes[7]);
                break;

            case R.id.hot_city_xiamen:
                UserInfo.getInstance().userCity = CityData.hotCityNames[8];
                UserInfo.getInstance().userLocation = new LatLonPoint(CityData.hotCityLatitudes[8], CityData.hotCityLongitudes[8]);
                break;
        }

        finishDelayed();
    }
}
