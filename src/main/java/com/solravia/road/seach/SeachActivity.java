/*
 * Provides a keyword search screen for places in the user's city. Each edit of the box trims the
 * text into the shared keyword field and fires an asynchronous query for up to nine POIs, which is
 * handed to a PoiSearchListener. startPoiSearch runs a separate one-item query behind a progress
 * dialog, and onPoiSearched either opens SeachResultAcitity with the hits and keyword or shows a
 * toast. PoiAdapter reads the same keyword field to colour matches in its rows, so the list, the
 * dialog message and the result screen all use whatever was typed last.
 */
package com.solravia.road.seach;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solravia.road.R;
import com.solravia.road.model.UserInfo;
import com.solravia.road.nav.GeoPoint;
import com.solravia.road.ui.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class SeachActivity extends BaseActivity implements
        TextWatcher, PoiSearch.OnPoiSearchListener {

    ImageView backIcon;
    EditText searchEdit;
    ListView resultList;

    // 列表适配
    PoiAdapter adapter;

    private Context context;

    /**
     * These fields hold only the query started by startPoiSearch, because the per-keystroke search
     * in onTextChanged uses locals of the same names.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    private ProgressDialog progressDialog = null;// 搜索时进度条

    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_seach);
        context = SeachActivity.this;
        setFinishMode(FinishMode.FINISH_DISMISS);
        initViews();
    }

    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.ic_seach_index_back);
        searchEdit = (EditText) findViewById(R.id.index_ed_seach);
        resultList = (ListView) findViewById(R.id.seach_list);
        backIcon.setOnTouchListener(new SeachTouchListener(this));
        backIcon.setOnClickListener(new SeachClickListener(this));

        // 监听输入框修改
        searchEdit.addTextChangedListener(this);
        // 弹出软键盘
        searchEdit.postDelayed(new ShowSoftInputRunnable(this), 100);
        View citylistFooter = LayoutInflater.from(context).inflate(
                R.layout.footer_citylist, null);
        // 添加余量
        resultList.addFooterView(citylistFooter);
        // A null list makes getCount return 0, so the list starts empty without a separate empty
        // case.
        adapter = new PoiAdapter(null);
        resultList.setAdapter(adapter);

        // 软键盘回车事件(开始搜索)
        searchEdit
                .setOnEditorActionListener(new SeachEditorActionListener(this));
        // 监听列表滑动
        resultList.setOnScrollListener(new SeachScrollListener(this));
    }

    /**
     * 返回：收起软键盘并关闭
     */
    void onBackClicked() {
        hideKeyboard();
        finish();
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // One dialog is created lazily and reused, and each call resets its message to the current
        // keyword.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索:" + keyword);
        progressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 开始进行poi搜索
     */
    final void startPoiSearch() {
        showProgressDialog();
        UserInfo userInfo = UserInfo.getInstance();
        query = new PoiSearch.Query(keyword, "", userInfo.userCity);
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI搜索回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 隐藏讲进度条
        dismissProgressDialog();
        // Only codes 0 and 27 are handled: 0 is checked for results, 27 shows a network message,
        // and any other code closes the dialog with no message.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                poiResult = result;
                // 取得搜索到的poiitems
                List<PoiItem> poiItems = poiResult.getPois();

				if (poiItems != null && poiItems.size() > 0) {

					Intent intent=new Intent(context,SeachResultAcitity.class);
					Bundle bundle=new Bundle();
					// The cast needs the list returned by getPois to be Serializable at runtime,
					// or it throws ClassCastException before the screen opens.
					bundle.putSerializable("poiItems",(Serializable) poiItems);
					bundle.putString("keyword",keyword);
					intent.putExtras(bundle);
					startActivityWithFade(intent);
				} else {
					showToast("对不起！没有搜索到相关数据");
				}
			} else {
				showToast("对不起！没有搜索到相关数据");
			}
		} else if (rCode == 27) {
			showToast("搜索失败！请检查网络连接");
		}
	}

	// Poi详细回调
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	// 监听输入框修改事件
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimming makes input made only of spaces count as empty, so it clears the list instead
		// of searching.
		keyword = s.toString().trim();
		// 无关键字，清空列表
		if (keyword.isEmpty()) {
			// A fresh empty adapter replaces the old one rather than clearing its list, so rows
			// already shown vanish at once.
			adapter = new PoiAdapter(null);
			resultList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			UserInfo userInfo = UserInfo.getInstance();
			// Each keystroke starts its own search with nine results on page one, and earlier
			// searches are not cancelled, so their callbacks may arrive in any order.
			PoiSearch.Query query = new PoiSearch.Query(keyword, "",userInfo.userCity);
			query.setPageSize(9);// 设置每页最多返回多少条poiitem
			query.setPageNum(1);// 设置查第一页
			PoiSearch poiSearch = new PoiSearch(context, query);
			poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
			poiSearch.searchPOIAsyn();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
     * PoiSearch适配器
     */
    protected class PoiAdapter extends BaseAdapter {

        final SeachActivity activity = SeachActivity.this;

        /**
         * 列表数据
         */
        private List<PoiItem> items;

        /**
         * @param items
         *            列表数据
         */
        public PoiAdapter(List<PoiItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return (items == null) ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // getView is only called while getCount is above zero, so items is not null here.
            PoiItem item = items.get(position);
            if (view == null) {
                view = LayoutInflater.from(SeachActivity.this).inflate(
                        R.layout.item_seach, null);
                holder = new ViewHolder();
                holder.addressView = (TextView) view
                        .findViewById(R.id.item_seach_address);
                holder.distanceView = (TextView) view
                        .findViewById(R.id.item_seach_distance);
                holder.lineView = (LinearLayout) view
                        .findViewById(R.id.item_seach_line);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // 关键字变色
            String title = item.getTitle();
            // Only the first match is coloured; for example title "Central Park" with keyword
            // "Park" gives start 8 and colours characters 8 to 12.
            if (title.contains(keyword)) {
                int start = title.indexOf(keyword);
                SpannableString spanStr = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(
                        Color.parseColor("#159deb"));
                spanStr.setSpan(span, start, start + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.addressView.setText(spanStr);
            } else {
                holder.addressView.setText(title);
            }
            // 设置距离
            LatLng poiLatLng = new LatLng(item.getLatLonPoint().getLatitude(),
                    item.getLatLonPoint().getLongitude());
            // The straight-line distance in metres runs from the point returned by
            // GeoPoint.getCurrent to the POI's coordinates.
            float distance = AMapUtils.calculateLineDistance(GeoPoint
                    .getCurrent().toLatLng(), poiLatLng);
            // Under 1000 m the distance shows in metres, from 1000 m on in km, so every row,
            // recycled or not, gets its own distance.
            if (distance >= 0 && distance < 1000) {
                // Truncation drops the fraction, so 999.9 m shows as "999m".
                int dis = (int) distance;
                holder.distanceView.setText(dis + "m");
            } else {
                // Multiplying by ten before rounding keeps one decimal: 1234.5 m gives 12.345,
                // rounds to 12, and shows "1.2km". A negative distance also falls into this
                // branch.
                float dis = Math.round((distance / 1000f) * 10) / 10f;
                holder.distanceView.setText(dis + "km");
            }
            // 设置点击事件
            view.setOnClickListener(new PoiItemClickListener(this, item));
            // 设分割线
            if (position == (items.size() - 1)) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        /**
         * Holds the row's three child views, looked up once when the row is inflated and reused
         * through the view tag.
         */
        public class ViewHolder {
            public TextView addressView;
            public TextView distanceView;
            public LinearLayout lineView;
        }
    }
}
