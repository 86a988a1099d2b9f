package com.solravia.road.seach;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.LatLonPoint;
import com.solravia.road.model.UserInfo;
import com.solravia.road.widget.CityEntry;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityListActivity activity;

	CityItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position is offset by one for the header row at position 0; the footer row comes
		// after the last city. Which list is used depends on whether a search filter is active.
		List<CityEntry> cities = activity.searching ? activity.filteredCities : activity.cityItems;
		if (position < 1 || position > cities.size())
			return;
		CityEntry city = cities.get(position - 1);
		UserInfo.getInstance().userCity = city.getName();

		// Sets the chosen city's coordinates as the user location, replacing the detected
		// position.
		UserInfo.getInstance().userLocation = new LatLonPoint(city.getLatitude(), city.getLongitude());

		activity.showProgress();
		
		activity.finishDelayed();
	}
}
