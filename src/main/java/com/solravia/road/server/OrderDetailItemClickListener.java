/*
 * Filters the loaded bill entries by menu position and redraws them. Position 0 uses the full
 * list; positions 1 to 5 keep entries whose type code is "1", "4", "5", "2" and "3" in that order.
 * It then clears the old groups, calls showOrders, saves the position and label, and closes the
 * menu, which fires OrderDetailDismissListener.
 */
package com.solravia.road.server;

import android.view.View;
import android.widget.AdapterView;

import com.solravia.road.model.BillDetail;

import java.util.ArrayList;
import java.util.List;

/*
 * 绑定下拉菜单点击事件
 */
class OrderDetailItemClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailActivity activity;
	  
	OrderDetailItemClickListener(OrderDetailActivity activity)
	{
	    this.activity=activity;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		System.out.println("下拉菜单点击"+position);
		// Stays empty when orders is null or empty, so positions 1 to 5 then show the empty view.
		List<BillDetail> orders_temp=new ArrayList<BillDetail>();
		switch (position) {
		case 0:
			//下拉列表中的全部选项
			orders_temp = activity.orders;
			break;
		case 1:
			if(activity.orders!=null){
	    		if(activity.orders.size()==0)
	    			break;
	    		else{
	    			for(int i=0;i<activity.orders.size();i++){
	    				if(activity.orders.get(i).billDetailsType.equals("1")){
	    					orders_temp.add(activity.orders.get(i));
	    				}
	    			}
	    		}
			}
			break;
		case 2:
			if(activity.orders!=null){
	    		if(activity.orders.size()==0)
	    			break;
	    		else{
	    			for(int i=0;i<activity.orders.size();i++){
	    				if(activity.orders.get(i).billDetailsType.equals("4")){
	    					orders_temp.add(activity.orders.get(i));
	    				}
	    			}
	    		}
			}
			break;
		case 3:
			if(activity.orders!=null){
	    		if(activity.orders.size()==0)
	    			break;
	    		else{
	    			for(int i=0;i<activity.orders.size();i++){
	    				if(activity.orders.get(i).billDetailsType.equals("5")){
	    					orders_temp.add(activity.orders.get(i));
	    				}
	    			}
	    		}
			}
			break;
		case 4:
			if(activity.orders!=null){
	    		if(activity.orders.size()==0)
	    			break;
	    		else{
	    			for(int i=0;i<activity.orders.size();i++){
	    				if(activity.orders.get(i).billDetailsType.equals("2")){
	    					orders_temp.add(activity.orders.get(i));
	    				}
	    			}
	    		}
			}
			break;
		case 5:
			if(activity.orders!=null){
	    		if(activity.orders.size()==0)
	    			break;
	    		else{
	    			for(int i=0;i<activity.orders.size();i++){
	    				if(activity.orders.get(i).billDetailsType.equals("3")){
	    					orders_temp.add(activity.orders.get(i));
	    				}
	    			}
	    		}
			}
			break;
		default:
			break;
		}
	    // Must run before showOrders, which only appends to groups.
	    activity.groups.clear();
	    activity.showOrders(orders_temp);
		// Saved after the redraw so the menu highlights this entry the next time it opens.
		activity.selectedIndex = position;
		activity.selectedTitle = OrderDetailActivity.filterTitles[position];
		activity.filterMenu.dismiss();
	}
}
