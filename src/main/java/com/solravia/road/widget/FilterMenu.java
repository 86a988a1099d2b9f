/*
 * Shows text items with optional icons in a drop-down PopupWindow, and only the row at the
 * selected index shows its icon. Item texts and icon ids live in two parallel lists that the inner
 * adapter reads by position, so the two must stay the same length. Callers fill them with addItems
 * or addItem, set the listeners, then call show and dismiss.
 */
package com.solravia.road.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solravia.road.R;

import java.util.ArrayList;

public class FilterMenu {
	private PopupWindow popup;
	private ListView listView;
	/**
	 * Parallel to icons: entry i of one list belongs to entry i of the other.
	 */
	private ArrayList<String> items;
	private ArrayList<Integer> icons;
	private Context context;
	private int width;
	private int height;
	/**
	 * The row whose icon is visible; show sets it before the popup appears.
	 */
	private int selectedIndex;
	
	public FilterMenu(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
		items = new ArrayList<String>(5);
		icons = new ArrayList<Integer>();
		View root = LayoutInflater.from(context).inflate(R.layout.drop_parkdetail, null);
		listView = (ListView) root.findViewById(R.id.drop_listView);
		View footView = LayoutInflater.from(context).inflate(R.layout.footer_citylist, null);
		// The footer takes the position after the last item, so a click listener can receive
		// position items.size().
		listView.addFooterView(footView);
		DropDownAdapter adapter = new DropDownAdapter();
		listView.setAdapter(adapter);
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);
		popup = new PopupWindow(root, width, height);
		popup.setAnimationStyle(R.style.billpopwindow_anim_style);
		// A background drawable, here fully transparent, lets touches outside the popup dismiss
		// it.
		ColorDrawable popupBackground=new ColorDrawable(Color.parseColor("#00000000")); 
		popup.setBackgroundDrawable(popupBackground);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	public void addItems(String[] items, int[] iconIds) {

		// iconIds must be at least as long as items, or the loop throws
		// ArrayIndexOutOfBoundsException partway through adding.
		for (int i = 0; i < items.length; i++) {
			this.items.add(items[i]);
			this.icons.add(iconIds[i]);
		}
	}
	
	public void addItem(String item) {
		items.add(item);
		// Icon id 0 keeps the two lists aligned; setBackgroundResource(0) then leaves the row's
		// icon without a background.
		icons.add(0);
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popup.setOnDismissListener(listener);
	}
	
	public void show(View parent, int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Places the popup 10 pixels right of the parent's left edge. Focus and outside touch are
		// set afterwards, and update applies them to the window already shown.
		popup.showAsDropDown(parent, 10, 0);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
		
	}
	
	public void dismiss() {
		popup.dismiss();
	}
	
  private final class DropDownAdapter extends BaseAdapter {
  	
    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ItemHolder holder;
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_list, null);
        holder = new ItemHolder();
        convertView.setTag(holder);
        holder.label = (TextView) convertView.findViewById(R.id.item_drop_text);
        holder.icon = (ImageView) convertView.findViewById(R.id.item_drop_sel);
        holder.divider = convertView.findViewById(R.id.item_drop_line);
      } else {
        holder = (ItemHolder) convertView.getTag();
      }
      // Only the last item hides its divider; recycled rows set it back to visible.
      if(position == items.size()-1){
      	holder.divider.setVisibility(View.GONE);
      }else{
      	holder.divider.setVisibility(View.VISIBLE);
      }
      holder.label.setText(items.get(position));
      holder.icon.setBackgroundResource(icons.get(position));
      if (position == selectedIndex) {
        holder.icon.setVisibility(View.VISIBLE);
      } else {
        holder.icon.setVisibility(View.GONE);
      }
      return convertView;
    }

    private final class ItemHolder {
      TextView label;
      ImageView icon;
      View divider;
    }
  }
}
