/*
 * Represents one saved favorite parking spot built from a JSON object. It also keeps one shared
 * static list of favorites, which getFavorites creates on first use and clearFavorites empties in
 * place without discarding it.
 */
package com.solravia.road.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritePark {
	public int favoriteId;
	public int parkId;
	public String parkName;
	public String parkAddress;
	public double mapX;
	public double mapY;
	public int classId;
	
	private static ArrayList<FavoritePark> favorites = null;
	
	public static ArrayList<FavoritePark> getFavorites() {
		if (favorites == null) {
			favorites = new ArrayList<FavoritePark>();
		}
		
		return favorites;
	}
	
	public static void clearFavorites() {
		if (favorites != null) {
			favorites.clear();
		}
	}
	
	/**
	 * Fields are read in order, and the first missing or mistyped key stops parsing. The
	 * JSONException is logged and the partly filled object is returned, with its remaining fields
	 * left at 0 or null.
	 */
	public static FavoritePark fromJson(JSONObject jsonObj) {
		FavoritePark fav = new FavoritePark();
		
		try {
			fav.favoriteId = jsonObj.getInt("FavoriteId");
			fav.parkId = jsonObj.getInt("ParkId");
			fav.classId = jsonObj.getInt("ClassId");
			fav.parkName = jsonObj.getString("ParkName");
			fav.parkAddress = jsonObj.getString("ParkAddr");
			fav.mapX = jsonObj.getDouble("Mapx");
			fav.mapY = jsonObj.getDouble("Mapy");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return fav;
	}
}
