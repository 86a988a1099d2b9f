/*
 * Loads the user's bill entries, groups them by the part of their time before the last slash, and
 * shows each group with its income and cost totals in an expanded list. initViews builds the
 * filter menu and sends the request; OrderDetailHandler stores the reply in orders and calls
 * showOrders. A pick in the menu goes through OrderDetailItemClickListener, which clears groups
 * and then passes a subset of orders to showOrders. OrderDetailDismissListener then sets the
 * title.
 */
package com.solravia.road.server;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.model.BillDetail;
import com.solravia.road.model.ListResponse;
import com.solravia.road.model.MarkerIcons;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiClient;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.net.ApiResponseHandler;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;
import com.solravia.road.util.MoneyFormat;
import com.solravia.road.widget.FilterMenu;
import com.solravia.road.widget.OrderExpandableAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 账单明细
 * 账单明细分充值、续费等
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener{
	TextView titleView;
	ImageView backIcon, arrowIcon;
	private View dropView,dropDownView,emptyView;
	private ExpandableListView listView;
	private OrderExpandableAdapter adapter;
	private Context context;
	/**
	 * Menu labels by position; OrderDetailItemClickListener maps each position after 0 to a bill
	 * type code and stores the chosen label in selectedTitle.
	 */
	public static String filterTitles[] = {  "全部","充值","缴费","续费","退费","补缴" };
	FilterMenu filterMenu;
	/**
	 * Entries from the last successful load; the filters only read this list.
	 */
	List<BillDetail> orders;

	int selectedIndex = 0;
	String selectedTitle = "";
	
	/**
	 * Rows of each group, in header order. showOrders only appends to it, so it must be cleared
	 * before each redraw or old groups stay attached to the new headers.
	 */
	List<List<List<Object>>> groups = new ArrayList<List<List<Object>>>();
	
	private ApiHandler handler = new OrderDetailHandler(this, this);
	
	AdapterView.OnItemClickListener itemClickListener = new OrderDetailItemClickListener(this);

	private PopupWindow.OnDismissListener dismissListener = new OrderDetailDismissListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		context=OrderDetailActivity.this;
		setFinishMode(FinishMode.FINISH_POP);
		initViews();
	}
	
	private void initViews(){
		// Matches the default title, so closing the menu before any pick shows the default title.
		selectedTitle = "账单明细";
		backIcon=(ImageView) findViewById(R.id.ic_common_back);
		titleView=(TextView) findViewById(R.id.common_tiltle);
		arrowIcon=(ImageView) findViewById(R.id.orderdetail_arrow);
		dropView=findViewById(R.id.orderdetail_parent);
		dropDownView=findViewById(R.id.orderdetail_view_drop);
		emptyView=findViewById(R.id.orderdetail_empty);
		listView=(ExpandableListView) findViewById(R.id.order_explistview);
		listView.setGroupIndicator(null);
		filterMenu = new FilterMenu(context, screenWidth, dpToPx(245.0F));
		filterMenu.addItems(filterTitles, MarkerIcons.popupSelectedIcons);
		backIcon.setOnClickListener(this);
		dropView.setOnClickListener(this);
		dropDownView.setOnClickListener(this);
		backIcon.setOnTouchListener(new OrderDetailTouchListener(this));
		loadOrders(UserInfo.getInstance().parkUserId);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_common_back:
			finish();
			break;
		case R.id.orderdetail_view_drop:
			arrowIcon.setImageResource(R.drawable.icon_arrow_up);
			filterMenu.setOnItemClickListener(itemClickListener);
			filterMenu.setOnDismissListener(dismissListener);
			// The menu is anchored to the view with id getviewid and highlights the entry at
			// selectedIndex.
			filterMenu.show(findViewById(R.id.getviewid), selectedIndex);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
	
	/*
	 * 删除集合中的重复元素
	 */
	public static void removeDuplicates(List<String> list){
	    // Keeps the first copy of each string in its first position, because HashSet.add returns
	    // false for a repeat. The caller's list is rewritten in place; for example [a, b, a]
	    // becomes [a, b].
	    Set<String> set  = new HashSet<String>();
	    List<String> newList = new ArrayList<String>();  
	    for (String element : list)  
	    {  
	        if (set.add(element))  
	        {  
	        	newList.add(element);  
	        }  
	    }  
	    list.clear();  
	    list.addAll(newList);  	
	}	
    /**
     * 填充订单列表
     * @param orders
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void showOrders(List<BillDetail> orders)
    {
    	// Builds one header and one row list per key and hands both to a new adapter. A null or
    	// empty list only swaps in the empty view and leaves the current adapter as it is.
    	try {
	    	List<List<String>> group = new ArrayList<List<String>>();

	    	List<String> keys = new ArrayList<String>();
	    	List<List<Object>> infos = new ArrayList<List<Object>>();
	    	if (orders == null || orders.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
	
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE); 
		
				// Holds '@' plus the latest key, so a run of entries with the same prefix adds its
				// key once; removeDuplicates later drops keys that come back after a different
				// prefix. For example, addTime "A/B/C 08:15" gives the key "A/B". An addTime with
				// no slash makes substring throw, and the catch below ends the redraw.
				String date_temp = "@";
				for (int i = 0; i < orders.size(); i++) {
					List<Object> info = new ArrayList<Object>();
					if(date_temp.indexOf(orders.get(i).addTime.substring(0, orders.get(i).addTime.lastIndexOf("/")).trim())==-1){
						date_temp = '@'+orders.get(i).addTime.substring(0, orders.get(i).addTime.lastIndexOf("/")).trim();
						keys.add(orders.get(i).addTime.substring(0, orders.get(i).addTime.lastIndexOf("/")).trim());
					}
					// Positions in info are read by index below (0 time, 3 price, 4 price type),
					// so this order must stay as is.
					info.add(orders.get(i).addTime);
					info.add(orders.get(i).sectionName);
					info.add(orders.get(i).billDetailsType);
					info.add(orders.get(i).detailsPrice);
					info.add(orders.get(i).priceType);
					info.add(orders.get(i).childId);
					info.add(orders.get(i).berthCode);

					infos.add(info);
				}
				
				removeDuplicates(keys);
				// For each key, collects every row whose time prefix equals it, keeping load
				// order.
				for(int i=0;i<keys.size();i++){
					List<List<Object>> dayRows = new ArrayList<List<Object>>();
					List<String> dayHeader = new ArrayList<String>();
					double incomeTotal = 0.0d;
					double costTotal = 0.0d;
					for(int j=0;j<infos.size();j++){
						if(keys.get(i).equals(infos.get(j).get(0).toString().substring(0, infos.get(j).get(0).toString().lastIndexOf("/")))){
							dayRows.add(infos.get(j));
						}
					}
					for(int m=0;m<dayRows.size();m++){
						// Price type "1" counts as income; any other value counts as cost.
						if(dayRows.get(m).get(4).toString().equals("1")){
							// detailsPrice must parse as a double. For example, rows priced "2.5"
							// and "1.5" with priceType "1" give an income total of 4.0.
							incomeTotal = Double.parseDouble(dayRows.get(m).get(3).toString())+incomeTotal;
						}else{
							costTotal = Double.parseDouble(dayRows.get(m).get(3).toString())+costTotal;
						}
					}
					dayHeader.add(keys.get(i));
					// Header layout is the key, then the income total, then the cost total, each
					// total as text from MoneyFormat.
					dayHeader.add(MoneyFormat.format(incomeTotal + ""));
					dayHeader.add(MoneyFormat.format(costTotal + ""));
					group.add(dayHeader);
					groups.add(dayRows);
				}

				adapter = new OrderExpandableAdapter(OrderDetailActivity.this,group,groups,null,this);
				listView.setAdapter(adapter);
				
				for(int n = 0; n < keys.size(); n++){
					listView.expandGroup(n);
				 }
			}
    	} catch (Exception e) {
			// Any exception, such as a price that is not a number, is swallowed here, and the
			// views keep whatever was set before it was thrown.
			e.getMessage();
		}

    }	
	
    /*
     * 获取账单集合
     */
	private void loadOrders(String parkuserid) {
		// The ListResponse given here is the type OrderDetailHandler casts msg.obj to.
		ApiClient.request(this, ApiUrls.billDetailsListUrl+"&parkuserid="+parkuserid,
				new ApiResponseHandler(this, handler, 0,
						new ListResponse()));
	}

}
