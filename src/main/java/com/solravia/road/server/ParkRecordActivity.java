/*
 * Loads the user's parking records and lists each one with its place, date, time span and status.
 * initViews sends the request. ParkRecordHandler stores the reply in records and then either shows
 * the empty view or sets a new ParkRecordAdapter, which reads records directly. The back icon's
 * click and touch handling live in separate listener classes that close the screen and give press
 * feedback.
 */
package com.solravia.road.server;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.model.DetailListResponse;
import com.solravia.road.model.OrderRecord;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;

import java.util.List;

/**
 * 停车记录
 */
public class ParkRecordActivity extends BaseActivity{
	ImageView backIcon;
	private TextView titleView;
	ListView listView;
	View emptyView;
	/**
	 * Set only by ParkRecordHandler; the adapter reads this field on every call rather than
	 * holding its own copy.
	 */
	List<OrderRecord> records;
	ParkRecordAdapter adapter;
	private Context context;
	private ApiHandler handler = new ParkRecordHandler(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parkrecord);
		context = ParkRecordActivity.this;
		
		setFinishMode(FinishMode.FINISH_POP);
		initViews();
	}
	
	private void initViews(){
		backIcon=(ImageView) findViewById(R.id.ic_common_back);
		titleView=(TextView) findViewById(R.id.common_tiltle);
		emptyView=findViewById(R.id.parkrecord_empty);
		listView=(ListView) findViewById(R.id.parkrecord_list);
		
		titleView.setText("停车记录");
		backIcon.setOnClickListener(new ParkRecordBackListener(this));
		backIcon.setOnTouchListener(new ParkRecordTouchListener(this));
		
		loadRecords(UserInfo.getInstance().parkUserId);
	}
	
	/*
	 * 获得停车记录
	 */
	private void loadRecords(String parkuserid) {
		// The DetailListResponse given here is the type ParkRecordHandler casts msg.obj to.
		ApiClient.request(this, ApiUrls.orderListUrl+"&parkuserid="+parkuserid, new ApiResponseHandler(
				this, handler, 0, new DetailListResponse()));
	}
	
	protected class ParkRecordAdapter extends BaseAdapter{
		/**
		 * One holder shared by all rows; it is reassigned at the top of each getView, so it is
		 * only valid within that call.
		 */
		private ViewHolder holder;
		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			// With no records this returns the position itself, not a record.
			return records == null ? position : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Read before the row view is prepared; getCount keeps position within records.
			OrderRecord record=records.get(position);
			// A row view is inflated only when none is offered for reuse, and its holder is stored
			// as the tag so later reuse skips the view lookups.
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.item_parkrecord_list, null);
				holder = new ViewHolder();
				holder.parkName=(TextView) convertView.findViewById(R.id.item_parkrecord_parkname);
				holder.date=(TextView) convertView.findViewById(R.id.item_parkrecord_date);
				holder.time=(TextView) convertView.findViewById(R.id.item_parkrecord_time);
				holder.state=(TextView) convertView.findViewById(R.id.item_parkrecord_state);
				holder.line=convertView.findViewById(R.id.item_parkrecord_line);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The last row hides its divider line and every other row shows it; this is set each
			// time because a recycled view keeps its previous setting.
			if(position == records.size()-1){
				holder.line.setVisibility(View.GONE);
			}
			else
				holder.line.setVisibility(View.VISIBLE);
			
			// For example, section "S", area "A" and berth "12" give "S-A(12)".
			holder.parkName.setText(record.sectionName+"-"+record.areaName+"("+record.berthCode+")");
			// addTime, startParkingTime and, unless the record is in progress, endParkingTime must
			// contain a space. Otherwise index [1] throws. For example, "2/3 08:15" gives start
			// "08:15".
			String date = record.addTime.split(" ")[0];
			String start = record.startParkingTime.split(" ")[1];
			String end = record.orderStatus.equals("1") ? "" : record.endParkingTime.split(" ")[1];
			// Slashes in the date become dashes, so "2/3" shows as "2-3".
			holder.date.setText(date.replaceAll("/", "-"));
			// Status "1" is shown with no end time. Statuses other than 1 to 4 show no state text.
			if(record.orderStatus.equals("1")){
				holder.state.setText("进行中");
				holder.time.setText(start+" - ");
			}
			else if(record.orderStatus.equals("2")){
				holder.state.setText("退费订单");
				holder.time.setText(start+" - "+end);
				
			}
			else if(record.orderStatus.equals("3")){
				holder.state.setText("欠费订单");
				holder.time.setText(start+" - "+end);
			}
			else if(record.orderStatus.equals("4")){
				holder.state.setText("已完成订单");
				holder.time.setText(start+" - "+end);
			}
			else {
				holder.state.setText("");
				holder.time.setText(start+" - "+end);
			}
			return convertView;
		}
		
		public class ViewHolder{
			TextView parkName,date,time,state;
			View  line;
		}
		
	}
	
}
