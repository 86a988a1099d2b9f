/*
 * The AMap search stand-ins' own small table of cities and places (the search SDK's data is not
 * served): reverse geocoding and the POI search answer from it. A point belongs to the nearest
 * city whose centre lies within CITY_RANGE metres.
 */
package com.amap.api.services.core;

import android.location.Location;

import java.util.List;

public final class PlaceTable {

    static final float CITY_RANGE = 60000;

    public static final class City {
        public final String province, name, code;
        final LatLonPoint centre;

        City(String province, String name, String code, double latitude, double longitude) {
            this.province = province;
            this.name = name;
            this.code = code;
            centre = new LatLonPoint(latitude, longitude);
        }
    }

    public static final class Place {
        public final City city;
        public final String name, address;
        public final LatLonPoint point;

        Place(City city, String name, String address, double latitude, double longitude) {
            this.city = city;
            this.name = name;
            this.address = address;
            point = new LatLonPoint(latitude, longitude);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(point, name);
        }
    }

    private static final City SHENZHEN = new City("广东省", "深圳市", "0755", 22.5431, 114.0579);
    private static final City GUANGZHOU = new City("广东省", "广州市", "020", 23.1291, 113.2644);
    private static final City DONGGUAN = new City("广东省", "东莞市", "0769", 23.0205, 113.7518);
    static final List<City> CITIES = List.of(SHENZHEN, GUANGZHOU, DONGGUAN);

    public static final List<Place> PLACES = List.of(
            new Place(SHENZHEN, "莲花山公园", "福田区红荔路6030号", 22.5528, 114.0580),
            new Place(SHENZHEN, "深圳市民中心", "福田区福中三路", 22.5431, 114.0596),
            new Place(SHENZHEN, "深圳会展中心", "福田区福华三路111号", 22.5330, 114.0560),
            new Place(SHENZHEN, "华强北步行街", "福田区华强北路", 22.5445, 114.0880),
            new Place(SHENZHEN, "东门步行街", "罗湖区解放路", 22.5470, 114.1180),
            new Place(SHENZHEN, "深圳湾公园", "南山区滨海大道", 22.5170, 113.9480),
            new Place(SHENZHEN, "海岸城购物中心", "南山区文心五路33号", 22.5170, 113.9360),
            new Place(SHENZHEN, "深圳大学", "南山区南海大道3688号", 22.5330, 113.9300),
            new Place(SHENZHEN, "世界之窗", "南山区深南大道9037号", 22.5360, 113.9730),
            new Place(SHENZHEN, "深圳北站", "龙华区致远中路", 22.6090, 114.0290),
            new Place(GUANGZHOU, "广州塔", "海珠区阅江西路222号", 23.1066, 113.3245),
            new Place(DONGGUAN, "东莞市民公园", "南城区鸿福路", 23.0180, 113.7530));

    /** The city the point lies in, or null. */
    public static City cityAt(LatLonPoint point) {
        City found = null;
        float nearest = CITY_RANGE;
        for (City city : CITIES) {
            float d = distance(point, city.centre);
            if (d <= nearest) {
                nearest = d;
                found = city;
            }
        }
        return found;
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }
}
