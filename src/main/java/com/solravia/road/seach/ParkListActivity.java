/*
 * Lists the parks cached in ParkInfo, one row per park, showing a status icon, the name, a
 * mobile-pay icon, the distance from the current position and a space count. bindViews reads the
 * list once through ParkInfo.getParks and hands it to ParkListAdapter, which reads parkList on
 * every call. A footer row sits below the parks, and item clicks go to ParkListItemClickListener.
 */
package com.solravia.road.seach;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.solravia.road.R;
import com.solravia.road.model.MarkerIcons;
import com.solravia.road.model.ParkInfo;
import com.solravia.road.nav.GeoPoint;
import com.solravia.road.ui.BaseActivity;

import java.util.ArrayList;

public class ParkListActivity extends BaseActivity {
	Context context;
	ImageView backButton;
	private TextView titleText;
	ArrayList<ParkInfo> parkList;
	private ListView listView;
	private ParkListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_nearparks);
		context = this;
		this.setFinishMode(FinishMode.FINISH_POP);

		bindViews();
	}

	/**
	 * 绑定组件
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.ic_common_back);
		listView = (ListView) findViewById(R.id.park_list);
		titleText = (TextView) findViewById(R.id.common_tiltle);
		titleText.setText("附近停车场");

		backButton.setOnClickListener(new ParkListBackListener(this));
		backButton.setOnTouchListener(new ParkListTouchListener(this));

		View footerView = LayoutInflater.from(context).inflate(
				R.layout.footer_citylist, null);
		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		listView.addFooterView(footerView);

		// A null list is treated as empty by getCount.
		parkList = ParkInfo.getParks();
		adapter = new ParkListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ParkListItemClickListener(this));
	}

	protected class ParkListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return parkList == null ? 0 : parkList.size();
		}

		@Override
		public Object getItem(int position) {
			return parkList == null ? position : parkList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through the ViewHolder tag. A new row is inflated and its views
			// are looked up once, while a reused row reads them back with getTag, so every field
			// below must be set on each call.
			ParkInfo parkInfo = parkList.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_park_list, null);
				holder = new ViewHolder();

				holder.stateIcon = (ImageView) convertView
						.findViewById(R.id.item_park_state);
				holder.iphoneIcon = (ImageView) convertView
						.findViewById(R.id.ic_item_iphone);
				holder.wordText = (TextView) convertView
						.findViewById(R.id.item_park_word);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.item_park_distance);
				holder.spaceText = (TextView) convertView
						.findViewById(R.id.item_park_space);
				holder.lineLayout = (LinearLayout) convertView
						.findViewById(R.id.item_parklist_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// classId chooses the icon set, with 1 using parkIcons and 2 using
			// compactRoadParkIcons. Status codes start at 1, so code 1 uses index 0.
			if (parkInfo.classId == 1) {
				holder.stateIcon
						.setImageResource(MarkerIcons.parkIcons[parkInfo.status
								.getCode() - 1]);
			} else if (parkInfo.classId == 2) {
				holder.stateIcon
						.setImageResource(MarkerIcons.compactRoadParkIcons[parkInfo.status
								.getCode() - 1]);
			}

			holder.wordText.setText(parkInfo.name);

			if (parkInfo.mobilePay == 0) {
				holder.iphoneIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.iphoneIcon.setVisibility(View.VISIBLE);
			}

			// The distance is straight-line metres from the current position to the park, with
			// mapY as latitude and mapX as longitude.
			LatLng start = GeoPoint.getCurrent().toLatLng();
			LatLng endLatLng = new LatLng(parkInfo.mapY, parkInfo.mapX);

			float distance = AMapUtils.calculateLineDistance(start, endLatLng);
			// Every distance sets the text, so a recycled row never keeps its old distance.
			if (distance >= 0 && distance < 1000) {
				// Under 1000 m, the metres are truncated to a whole number.
				holder.distanceText.setText("距离：" + (int) distance + "m");
			} else {
				// Otherwise the value is shown in km to one decimal: 2345 m becomes 23.45, rounds
				// to 23 and displays as 2.3km.
				holder.distanceText.setText("距离："
						+ (Math.round(distance / 1000 * 10) / 10.0f) + "km");
			}

			String stateString;

			// A parkNum of -1 blanks the text. A freeNum of -1 pairs the count with a status word.
			// Otherwise the text shows parkNum/freeNum, so 8 and 20 give 车位：8/20.
			if (parkInfo.parkNum == -1) {
				// 如果车位不知
				stateString = "";
				holder.spaceText.setText(stateString);
			} else {
				// 如果知道车位
				if (parkInfo.freeNum == -1) {
					// 如果总车位不知
					if (parkInfo.status.getCode() == 1) {
						stateString = "车位：" + parkInfo.parkNum + "/空闲";
						holder.spaceText.setText(stateString);
					} else if (parkInfo.status.getCode() == 2) {
						stateString = "车位：" + parkInfo.parkNum + "/较少";
						holder.spaceText.setText(stateString);
					} else if (parkInfo.status.getCode() == 3) {
						stateString = "车位：" + parkInfo.parkNum + "/紧张";
						holder.spaceText.setText(stateString);
					} else if (parkInfo.status.getCode() == 4) {
						stateString = "车位：" + parkInfo.parkNum + "/未知";
						holder.spaceText.setText(stateString);
					}
				} else {
					// 如果总车位有
					stateString = "车位：" + parkInfo.parkNum + "/"
							+ parkInfo.freeNum;
					holder.spaceText.setText(stateString);
				}
			}

			// Only the last park hides its divider. The check runs for every row because a
			// recycled row may carry the other visibility.
			if (position == parkList.size() - 1) {
				// 如果是最后一条则隐藏底线
				holder.lineLayout.setVisibility(View.GONE);
			} else {
				holder.lineLayout.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		/**
		 * Holds a row's child views so that recycled rows skip findViewById.
		 */
		public class ViewHolder {
			ImageView stateIcon, iphoneIcon;
			TextView wordText, distanceText, spaceText;
			LinearLayout lineLayout;
		}
	}
}
