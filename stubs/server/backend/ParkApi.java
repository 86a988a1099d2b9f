/*
 * The backend stand-in's parks: a handful of car parks (class 1) and road berths (class 2) in
 * Shenzhen with their spaces, the parks within a radius of a point, one park's details, and a park
 * or a place added to the favourites of the session's account.
 */
package backend;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ParkApi {

    /** A park; parkNum (all spaces) and freeNum (free ones) are -1 when unknown, priceDesc may be null. */
    static final class Park {
        final int id, classId, mobilePay, state, parkNum, freeNum;
        final String name, address, priceDesc;
        final double lat, lng;

        Park(int id, String name, String address, String priceDesc, double lat, double lng, int classId,
             int mobilePay, int state, int parkNum, int freeNum) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.priceDesc = priceDesc;
            this.lat = lat;
            this.lng = lng;
            this.classId = classId;
            this.mobilePay = mobilePay;
            this.state = state;
            this.parkNum = parkNum;
            this.freeNum = freeNum;
        }
    }

    static final List<Park> PARKS = List.of(
            new Park(1, "莲花山公园停车场", "福田区红荔路6030号", "首小时10元，之后每小时5元", 22.5518, 114.0572, 1, 1, 1, 320, 126),
            new Park(2, "市民中心地下停车场", "福田区福中三路", "每小时8元", 22.5446, 114.0595, 1, 1, 2, 900, -1),
            new Park(3, "福中三路路边停车", "福田区福中三路", "每15分钟2元", 22.5480, 114.0620, 2, 1, 3, 40, 3),
            new Park(4, "红荔路路边停车", "福田区红荔路", null, 22.5500, 114.0535, 2, 0, 4, -1, -1),
            new Park(5, "会展中心停车场", "福田区福华三路111号", "每小时10元", 22.5335, 114.0550, 1, 1, 1, 1500, 600),
            new Park(6, "海岸城停车场", "南山区文心五路33号", "首小时免费，之后每小时6元", 22.5175, 113.9365, 1, 1, 2, 1200, 80),
            new Park(7, "深圳湾公园停车场", "南山区滨海大道", "每小时5元", 22.5190, 113.9470, 1, 0, 3, 200, 10));

    /** The parks within Radius metres of (Mapy, Mapx), nearest first. */
    static JsonObject parkList(JsonObject body) {
        double lat = Double.parseDouble(JsonApi.string(body, "Mapy"));
        double lng = Double.parseDouble(JsonApi.string(body, "Mapx"));
        double radius = Double.parseDouble(JsonApi.string(body, "Radius"));
        List<Map.Entry<Park, Float>> near = new ArrayList<Map.Entry<Park, Float>>();
        float[] metres = new float[1];
        for (Park park : PARKS) {
            Location.distanceBetween(lat, lng, park.lat, park.lng, metres);
            if (metres[0] <= radius) {
                near.add(Map.entry(park, metres[0]));
            }
        }
        near.sort(Map.Entry.comparingByValue());
        JsonArray items = new JsonArray();
        for (Map.Entry<Park, Float> found : near) {
            Park park = found.getKey();
            JsonObject item = describe(park);
            item.addProperty("ParkId", park.id);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", items.size());
        data.add("Items", items);
        return withData(data);
    }

    static JsonObject parkDetails(JsonObject body) {
        Park park = park(JsonApi.string(body, "ParkId"));
        return park == null ? JsonApi.ret(1) : withData(describe(park));
    }

    /** A park ("1") or a place ("2"); RetCode 31 when the account has it already. */
    static JsonObject addFavorite(State state, JsonObject body, State.Account session) {
        String type = JsonApi.string(body, "Type");
        String parkId = JsonApi.string(body, "ParkId");
        String address = JsonApi.string(body, "Address");
        Park park = type.equals("1") ? park(parkId) : null;
        if (type.equals("1") && park == null) {
            return JsonApi.ret(1);
        }
        for (State.Favorite f : state.favorites(session.id)) {
            if (f.type.equals(type) && (park != null ? f.parkId.equals(parkId) : f.address.equals(address))) {
                return JsonApi.ret(31);
            }
        }
        State.Favorite favorite = park == null
                ? state.addFavorite(session.id, type, "", JsonApi.string(body, "RoadName"), address,
                        JsonApi.string(body, "Mapx"), JsonApi.string(body, "Mapy"))
                : state.addFavorite(session.id, type, parkId, park.name, park.address,
                        String.format("%.6f", park.lng), String.format("%.6f", park.lat));
        if (park != null) {
            favorite.classId = park.classId;
        }
        JsonObject reply = JsonApi.ret(0);
        reply.addProperty("FavoriteId", favorite.id);
        return reply;
    }

    private static Park park(String id) {
        for (Park park : PARKS) {
            if (String.valueOf(park.id).equals(id)) {
                return park;
            }
        }
        return null;
    }

    private static JsonObject describe(Park park) {
        JsonObject item = new JsonObject();
        item.addProperty("Name", park.name);
        item.addProperty("Address", park.address);
        item.addProperty("PriceDesc", park.priceDesc);
        item.addProperty("Mapx", park.lng);
        item.addProperty("Mapy", park.lat);
        item.addProperty("ClassId", park.classId);
        item.addProperty("MobilePay", park.mobilePay);
        item.addProperty("State", park.state);
        item.addProperty("ParkNum", park.parkNum);
        item.addProperty("FreeNum", park.freeNum);
        return item;
    }

    static JsonObject withData(JsonObject data) {
        JsonObject reply = JsonApi.ret(0);
        reply.add("Data", data);
        return reply;
    }
}
