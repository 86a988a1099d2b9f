/*
 * Holds saved favorite roads in one static list created on first use, and builds FavoriteRoad
 * objects from JSON. Callers fill the list themselves with the parsed entries.
 */
package com.solravia.road.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteRoad {

    /**
     * Created on the first getFavorites call. clearFavorites empties it but keeps the same
     * instance, so references that callers already hold stay in use.
     */
    private static ArrayList<FavoriteRoad> favorites = null;

    public int favoriteId;
    public String roadName;
    public String address;
    public double mapX;
    public double mapY;

    public static ArrayList<FavoriteRoad> getFavorites() {
        if (favorites == null) {
            favorites = new ArrayList<FavoriteRoad>();
        }
        return favorites;
    }

    public static void clearFavorites() {
        if (favorites != null) {
            favorites.clear();
        }
    }

    /**
     * A missing or mistyped key throws JSONException at that key, and the remaining reads are
     * skipped. Fields read before it keep their values, the rest stay 0 or null, and the partly
     * filled object is still returned. For example, a missing "Address" leaves address, mapX and
     * mapY unset.
     */
    public static FavoriteRoad parseFavorite(JSONObject jsonObject) {
        FavoriteRoad favoriteRoad = new FavoriteRoad();
        try {

            favoriteRoad.favoriteId = jsonObject.getInt("FavoriteId");
            favoriteRoad.roadName = jsonObject.getString("RoadName");
            favoriteRoad.address = jsonObject.getString("Address");
            favoriteRoad.mapX = jsonObject.getDouble("Mapx");
            favoriteRoad.mapY = jsonObject.getDouble("Mapy");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favoriteRoad;
    }
}
