/*
 * Adapts groups of account records to an ExpandableListView. Each group is a list of strings read
 * as date, income and cost. Each child is a list of objects read by index as time, detail, type
 * code, amount and, at index 6, a berth number. Rows are recycled through convertView with holder
 * objects on their tags. The current row and holder are kept in fields that each get*View call
 * overwrites.
 */
package com.solravia.road.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.road.R;
import com.solravia.road.util.MoneyFormat;

import java.util.List;

public class OrderExpandableAdapter extends BaseExpandableListAdapter {
	
	private Context context;
	/**
	 * One entry per group; getGroupView reads indices 0 to 2 of each, so every entry needs at
	 * least three strings.
	 */
	public List<List<String>> groups;
	/**
	 * children.get(g) holds the records of group g. getChildView reads indices 0, 1, 2, 3 and 6 of
	 * each record, so each needs at least seven elements, with non-null values at 0, 2, 3 and 6.
	 */
	public List<List<List<Object>>> children;
	List<Object> childData;
	List<String>  groupData;
	String defaultText = "";
	private LayoutInflater inflater = null;
	private GroupViewHolder groupHolder;
	private ChildViewHolder childHolder;
	private View currentView;
	public View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;

	public OrderExpandableAdapter(Context context,
			List<List<String>> groups,
			List<List<List<Object>>> children, 
			View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		this.groups = groups;
		this.children = children;
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
	}

	
	
	public void setGroupNames(List<String> groupNames) {
		
	}
	
	public void clearChildrenAt(int groupPos) {
		
		
	}
	
	public void checkChildPosition(int groupPosition, int childPosition) {
		
		if(children != null && children.get(groupPosition).size() > childPosition) {
			
		}
		
	}
	
	@Override
	public int getGroupCount() {
		return groups !=null ? groups.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null children list, a group index past its end or a null list for that group all count
		// as zero children.
		if(children != null && children.size() > groupPosition) {
			if(children.get(groupPosition) != null) {
				this.children.get(groupPosition).size();
				return children != null ? children.get(groupPosition).size() : 0;
			}
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups !=null ? groups.get(groupPosition) : null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		if(convertView != null){  
			currentView=convertView;  
        }else{  
        	currentView = inflater.inflate(R.layout.item_explist_group, parent, false);;  
        }  

		// The tag is null only on a freshly inflated row; a recycled row already carries its
		// holder.
		groupHolder = (GroupViewHolder) currentView.getTag();
		if (groupHolder == null) {
			
			groupHolder = new GroupViewHolder();
			groupHolder.monthText = (TextView) currentView
					.findViewById(R.id.group_month);
			groupHolder.incomeText = (TextView) currentView
					.findViewById(R.id.group_income);
			groupHolder.costText = (TextView) currentView
					.findViewById(R.id.group_cost);
			currentView.setTag(groupHolder);
		}
		
		groupData = groups.get(groupPosition);
		// Slashes in the group date become spaced dashes, so a value "x/y" shows as "x - y".
		String dateStr = groupData.get(0).replaceAll("/", " - ") ;
		groupHolder.monthText.setText(dateStr);
		groupHolder.incomeText.setText("入账：" + groupData.get(1));
		groupHolder.costText.setText("支出：" + groupData.get(2));
		
		return currentView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		if(convertView != null){  
			currentView = convertView;  
        }else{  
        	currentView = inflater.inflate(R.layout.item_explist_child, parent, false);  
        }  
		
		// The holder is put on the tag at the end of this method, so only a row inflated in this
		// call has no holder here.
		childHolder = (ChildViewHolder) currentView.getTag();
		if (childHolder == null) {
			
			childHolder = new ChildViewHolder();
			childHolder.typeIcon = (ImageView) currentView.findViewById(R.id.item_exp_child_imgtype);
			childHolder.typeText = (TextView) currentView.findViewById(R.id.item_exp_child_texttype);
			childHolder.timeText = (TextView) currentView.findViewById(R.id.item_exp_child_time);
			childHolder.contentText = (TextView) currentView.findViewById(R.id.item_exp_child_content);
			childHolder.berthText = (TextView) currentView.findViewById(R.id.item_exp_child_berthnum);
			 
			childHolder.emptyView = currentView.findViewById(R.id.item_exp_child_empty);
			childHolder.lineView = currentView.findViewById(R.id.item_exp_child_line);
		}
		
		// The last record of a group shows its empty view, and every record except the first shows
		// its line view.
		if(childPosition == children.get(groupPosition).size() -1){
			childHolder.emptyView.setVisibility(View.VISIBLE);
		}else{
			childHolder.emptyView.setVisibility(View.GONE);
		}
		if(childPosition == 0){
			childHolder.lineView.setVisibility(View.GONE);
		}else{
			childHolder.lineView.setVisibility(View.VISIBLE);
		}
		
		// Index 2 holds the type code, compared as a string; codes 1 to 5 each pick an icon and a
		// label. For codes 2 to 5, a non-empty detail at index 1 is added after a dash, so code 3
		// with detail "A" reads "补缴-A".
		childData = children.get(groupPosition).get(childPosition);
		//1,充值  2,退款
		if(childData.get(2).toString().equals("1")){
			childHolder.typeIcon.setBackgroundResource(R.drawable.iphone);
			childHolder.typeText.setText("充值");
		}else if(childData.get(2).toString().equals("2")){
			childHolder.typeIcon.setBackgroundResource(R.drawable.icon_quitpay);
			if(childData.get(1)== null){
				childHolder.typeText.setText("退款");
			}else{
				if(childData.get(1).toString().equals("")){
					childHolder.typeText.setText("退款");
				}else{
					childHolder.typeText.setText("退款-"+childData.get(1).toString());
				}
			}
		}else if(childData.get(2).toString().equals("3")){
			childHolder.typeIcon.setBackgroundResource(R.drawable.icon_group_paynext);
			if(childData.get(1)== null){
				childHolder.typeText.setText("补缴");
			}else{
				if(childData.get(1).toString().equals("")){
					childHolder.typeText.setText("补缴");
				}else{
					childHolder.typeText.setText("补缴-"+childData.get(1).toString());
				}
				
			}
		}else if(childData.get(2).toString().equals("4")){
			childHolder.typeIcon.setBackgroundResource(R.drawable.icon_group_park);
			if(childData.get(1)== null){
				childHolder.typeText.setText("缴费");
			}else{
				if(childData.get(1).toString().equals("")){
					childHolder.typeText.setText("缴费");
				}else{
					childHolder.typeText.setText("缴费-"+childData.get(1).toString());
				}
				
			}
		}else if(childData.get(2).toString().equals("5")){
			childHolder.typeIcon.setBackgroundResource(R.drawable.icon_xufei);
			if(childData.get(1)== null){
				childHolder.typeText.setText("续费");
			}else{
				if(childData.get(1).toString().equals("")){
					childHolder.typeText.setText("续费");
				}else{
					childHolder.typeText.setText("续费-"+childData.get(1).toString());
				}
				
			}
		}
		// Record times replace each slash with a plain dash, unlike the spaced dashes in the group
		// header.
		childHolder.timeText.setText(childData.get(0).toString().replace("/", "-"));
		// Codes 1 and 2 show the formatted amount with a plus sign, and every other code shows it
		// with a minus sign.
		if(childData.get(2).toString().equals("1")||childData.get(2).toString().equals("2")){
			childHolder.contentText.setText("+"+MoneyFormat.format(childData.get(3).toString()));
		}else{
			childHolder.contentText.setText("-"+MoneyFormat.format(childData.get(3).toString()));
		}
		// An empty berth number leaves the text blank; otherwise the number is wrapped as 泊位号(n).
		if(childData.get(6).toString().equals("")){
			childHolder.berthText.setText("");
		}else{
			childHolder.berthText.setText("泊位号("+childData.get(6).toString()+")");
		}
		
		// The tag is set on every call, which also attaches a newly created holder to a new row.
		currentView.setTag(childHolder);
		
		return currentView;
	}

	/**
	 * Holds the group row's month, income and cost views, so they are looked up only once per
	 * inflated row.
	 */
	public class GroupViewHolder {
		private TextView monthText;
		private TextView incomeText;
		private TextView costText;
	}

	/**
	 * Holds the child row's views, which findViewById fills once per inflated row.
	 */
	public class ChildViewHolder {
		private ImageView typeIcon;
		private TextView typeText;
		private TextView timeText;
		private TextView contentText;
		private TextView berthText;
		private View emptyView;
		private View lineView;
	}
	
}
