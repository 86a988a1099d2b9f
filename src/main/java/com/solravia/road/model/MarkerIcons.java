/*
 * Groups drawable resource ids for map markers into four-entry arrays that all follow the same
 * colour order, green, yellow, red, blue, so one index picks the matching variant from any of
 * them. It also holds one shared Bitmap slot. The class has only public static data and no logic.
 */
package com.solravia.road.model;

import android.graphics.Bitmap;

import com.solravia.road.R;

public class MarkerIcons {
	public static int[] mapParkIcons = new int[] { R.drawable.icon_map_park_green,
			R.drawable.icon_map_park_yellow, R.drawable.icon_map_park_red,
			R.drawable.icon_map_park_blue };
	public static int[] roadParkIcons = new int[] { R.drawable.icon_road_park_green,
			R.drawable.icon_road_park_yellow, R.drawable.icon_road_park_red,
			R.drawable.icon_road_park_blue };
	public static int[] parkIcons = new int[] { R.drawable.icon_park_green,
			R.drawable.icon_park_yellow, R.drawable.icon_park_red, R.drawable.icon_park_blue};
	public static int[] compactRoadParkIcons = new int[] { R.drawable.icon_roadpark_green,
			R.drawable.icon_roadpark_yellow, R.drawable.icon_roadpark_red, R.drawable.icon_roadpark_blue};
	public static int[] selectedMapParkIcons = new int[] { R.drawable.icon_map_park_sel_green,
			R.drawable.icon_map_park_sel_yellow, R.drawable.icon_map_park_sel_red,
			R.drawable.icon_map_park_sel_blue };
	public static int[] selectedRoadParkIcons = new int[] { R.drawable.icon_road_park_sel_green,
			R.drawable.icon_road_park_sel_yellow, R.drawable.icon_road_park_sel_red,
			R.drawable.icon_road_park_sel_blue };
    /**
     * Unlike the four-entry arrays, this one has six entries that all point to the same drawable,
     * so any index from 0 to 5 yields the same icon.
     */
    public static final int[] popupSelectedIcons = new int[]{R.drawable.popuselecte, R.drawable.popuselecte, R.drawable.popuselecte, R.drawable.popuselecte, R.drawable.popuselecte, R.drawable.popuselecte};

	/**
	 * Has no initializer, so it stays null until other code assigns it.
	 */
	public static Bitmap markerBitmap;
}
