/*
 * Supplies city choices from two static sources. getCityList parses the embedded citiesJson string
 * with org.json. It walks the provinces, municipalities and other arrays, splits each entry's
 * location text into latitude and longitude, and wraps the name, its PinyinFormatter form and the
 * coordinates in a CityListEntry. getHotCities instead pairs four index-aligned arrays (view ids,
 * names, latitudes, longitudes) into one map per city. Both methods build a new list on each call
 * and keep no state between calls beyond the public static fields they read.
 */
package com.solravia.road.model;

import com.solravia.road.R;
import com.solravia.road.widget.CityEntry;
import com.solravia.road.widget.CityListEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityData {
	/**
	 * A JSONException is caught once around all three loops. A missing key or wrong type therefore
	 * stops parsing at that point, prints the stack trace and returns the entries built so far,
	 * possibly none, instead of throwing.
	 */
	public static List<CityEntry> getCityList() {
		List<CityEntry> cities = new ArrayList<CityEntry>();
		
		try {
			JSONObject obj = new JSONObject(citiesJson);
			JSONArray provinces = obj.getJSONArray("provinces");
			for(int i = 0; i < provinces.length(); ++i) {
				JSONObject province = provinces.getJSONObject(i);
				JSONArray plist = province.getJSONArray("cities");
				for(int j = 0; j < plist.length(); ++j) {
					JSONObject city = plist.getJSONObject(j);
					String cityName = city.getString("n");
					String location = city.getString("g");
					
					// Each g value is read as latitude, a comma, then longitude, and anything
					// after a pipe in the second part is dropped; for example "31.2,121.4|x" gives
					// latitude 31.2 and longitude 121.4. A value with no comma throws
					// ArrayIndexOutOfBoundsException and a non-number throws
					// NumberFormatException, and the JSONException handler catches neither.
					String[] loc = location.split(",");
					Double latitude = Double.parseDouble(loc[0]);
					Double longitude = Double.parseDouble(loc[1].split("\\|")[0]);
					
					// CityListEntry receives longitude before latitude, the reverse of their order
					// in the location string.
					CityListEntry entry = new CityListEntry(cityName, PinyinFormatter.format(cityName), longitude, latitude);
					cities.add(entry);
				}
			}
			
			// Unlike provinces, which nest a cities array inside each province object,
			// municipalities is a flat array of city objects; each city is parsed the same way.
			JSONArray municipalities = obj.getJSONArray("municipalities");
			for(int i = 0; i < municipalities.length(); ++i) {
				JSONObject city = municipalities.getJSONObject(i);
				String cityName = city.getString("n");
				String location = city.getString("g");
				
				String[] loc = location.split(",");
				Double latitude = Double.parseDouble(loc[0]);
				Double longitude = Double.parseDouble(loc[1].split("\\|")[0]);
				
				CityListEntry entry = new CityListEntry(cityName, PinyinFormatter.format(cityName), longitude, latitude);
				cities.add(entry);
			}

			// Appended last, so the returned list holds provinces first, then municipalities, then
			// other, each in array order.
			JSONArray others = obj.getJSONArray("other");
			for(int i = 0; i < others.length(); ++i) {
				JSONObject city = others.getJSONObject(i);
				String cityName = city.getString("n");
				String location = city.getString("g");
				
				String[] loc = location.split(",");
				Double latitude = Double.parseDouble(loc[0]);
				Double longitude = Double.parseDouble(loc[1].split("\\|")[0]);
				
				CityListEntry entry = new CityListEntry(cityName, PinyinFormatter.format(cityName), longitude, latitude);
				cities.add(entry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return cities;
	}
	
	/**
	 * Builds one HashMap per index with the keys id, name, latitude and longitude, taking element
	 * i from each hot-city array. The loop bound comes from hotCityIds alone, so the other three
	 * arrays must be at least as long or an index exception follows.
	 */
	public static List<Map<String, Object>> getHotCities() {
		List<Map<String, Object>> hotCities = new ArrayList<Map<String, Object>>();
		
		for(int i = 0; i < hotCityIds.length; ++i) {
			Map<String, Object> city = new HashMap<String, Object>();
			city.put("id", hotCityIds[i]);
			city.put("name", hotCityNames[i]);
			// The coordinates are stored as boxed Double objects, so callers must cast the Object
			// values back to Double.
			city.put("latitude", hotCityLatitudes[i]);
			city.put("longitude", hotCityLongitudes[i]);
			
			hotCities.add(city);
		}
		
		return hotCities;
	}
	
	/**
	 * Uses single quotes, which the org.json JSONObject parser accepts. getCityList looks up the
	 * provinces, municipalities and other arrays in it, and reads n as the name and g as the
	 * location of each entry.
	 */
	public static String citiesJson = "{'cities':['\u4e0a\u6d77','\u5317\u4eac','\u676d\u5dde','\u5e7f\u5dde','\u5357\u4eac','\u82cf\u5dde','\u6df1\u5733','\u6210\u90fd','\u91cd\u5e86','\u5929\u6d25','\u5b81\u6ce2','\u626c\u5dde','\u65e0\u9521','\u798f\u5dde','\u53a6\u95e8','\u6b66\u6c49','\u897f\u5b89','\u6c88\u9633','\u5927\u8fde','\u9752\u5c9b','\u6d4e\u5357','\u6d77\u53e3','\u77f3\u5bb6\u5e84','\u5510\u5c71','\u79e6\u7687\u5c9b','\u90af\u90f8','\u90a2\u53f0','\u4fdd\u5b9a','\u5f20\u5bb6\u53e3','\u627f\u5fb7','\u6ca7\u5dde','\u5eca\u574a','\u8861\u6c34','\u592a\u539f','\u5927\u540c','\u9633\u6cc9','\u957f\u6cbb','\u664b\u57ce','\u6714\u5dde','\u664b\u4e2d','\u8fd0\u57ce','\u5ffb\u5dde','\u4e34\u6c7e','\u5415\u6881','\u547c\u548c\u6d69\u7279','\u5305\u5934','\u4e4c\u6d77','\u8d64\u5cf0','\u901a\u8fbd','\u9102\u5c14\u591a\u65af','\u547c\u4f26\u8d1d\u5c14','\u5174\u5b89\u76df','\u9521\u6797\u90ed\u52d2','\u4e4c\u5170\u5bdf\u5e03','\u5df4\u5f66\u6dd6\u5c14','\u963f\u62c9\u5584','\u978d\u5c71','\u629a\u987a','\u672c\u6eaa','\u4e39\u4e1c','\u9526\u5dde','\u8425\u53e3','\u961c\u65b0','\u8fbd\u9633','\u76d8\u9526','\u94c1\u5cad','\u671d\u9633','\u846b\u82a6\u5c9b','\u957f\u6625','\u5409\u6797','\u56db\u5e73','\u8fbd\u6e90','\u901a\u5316','\u767d\u5c71','\u677e\u539f','\u767d\u57ce','\u5ef6\u8fb9','\u54c8\u5c14\u6ee8','\u9f50\u9f50\u54c8\u5c14','\u9e21\u897f','\u9e64\u5c97','\u53cc\u9e2d\u5c71','\u5927\u5e86','\u4f0a\u6625','\u4f73\u6728\u65af','\u4e03\u53f0\u6cb3','\u7261\u4e39\u6c5f','\u9ed1\u6cb3','\u7ee5\u5316','\u5927\u5174\u5b89\u5cad','\u5f90\u5dde','\u5e38\u5dde','\u5357\u901a','\u8fde\u4e91\u6e2f','\u6dee\u5b89','\u76d0\u57ce','\u9547\u6c5f','\u6cf0\u5dde','\u5bbf\u8fc1','\u6e29\u5dde','\u5609\u5174','\u6e56\u5dde','\u7ecd\u5174','\u91d1\u534e','\u8862\u5dde','\u821f\u5c71','\u53f0\u5dde','\u4e3d\u6c34','\u5408\u80a5','\u829c\u6e56','\u868c\u57e0','\u6dee\u5357','\u9a6c\u978d\u5c71','\u6dee\u5317','\u94dc\u9675','\u5b89\u5e86','\u9ec4\u5c71','\u6ec1\u5dde','\u961c\u9633','\u5bbf\u5dde','\u516d\u5b89','\u4eb3\u5dde','\u6c60\u5dde','\u5ba3\u57ce','\u8386\u7530','\u4e09\u660e','\u6cc9\u5dde','\u6f33\u5dde','\u5357\u5e73','\u9f99\u5ca9','\u5b81\u5fb7','\u5357\u660c','\u666f\u5fb7\u9547','\u840d\u4e61','\u4e5d\u6c5f','\u65b0\u4f59','\u9e70\u6f6d','\u8d63\u5dde','\u5409\u5b89','\u5b9c\u6625','\u629a\u5dde','\u4e0a\u9976','\u6dc4\u535a','\u67a3\u5e84','\u4e1c\u8425','\u70df\u53f0','\u6f4d\u574a','\u6d4e\u5b81','\u6cf0\u5b89','\u5a01\u6d77','\u65e5\u7167','\u83b1\u829c','\u4e34\u6c82','\u5fb7\u5dde','\u804a\u57ce','\u6ee8\u5dde','\u83cf\u6cfd','\u90d1\u5dde','\u5f00\u5c01','\u6d1b\u9633','\u5e73\u9876\u5c71','\u5b89\u9633','\u9e64\u58c1','\u65b0\u4e61','\u7126\u4f5c','\u6fee\u9633','\u8bb8\u660c','\u6f2f\u6cb3','\u4e09\u95e8\u5ce1','\u5357\u9633','\u5546\u4e18','\u4fe1\u9633','\u5468\u53e3','\u9a7b\u9a6c\u5e97','\u9ec4\u77f3','\u5341\u5830','\u5b9c\u660c','\u8944\u9633','\u9102\u5dde','\u8346\u95e8','\u5b5d\u611f','\u8346\u5dde','\u9ec4\u5188','\u54b8\u5b81','\u968f\u5dde','\u6069\u65bd\u5dde','\u4ed9\u6843','\u6f5c\u6c5f','\u5929\u95e8','\u682a\u6d32','\u6e58\u6f6d','\u8861\u9633','\u90b5\u9633','\u5cb3\u9633','\u5e38\u5fb7','\u5f20\u5bb6\u754c','\u76ca\u9633','\u90f4\u5dde','\u6c38\u5dde','\u6000\u5316','\u5a04\u5e95','\u6e58\u897f','\u97f6\u5173','\u73e0\u6d77','\u6c55\u5934','\u4f5b\u5c71','\u6c5f\u95e8','\u6e5b\u6c5f','\u8302\u540d','\u8087\u5e86','\u60e0\u5dde','\u6885\u5dde','\u6c55\u5c3e','\u6cb3\u6e90','\u9633\u6c5f','\u6e05\u8fdc','\u4e1c\u839e','\u4e2d\u5c71','\u6f6e\u5dde','\u63ed\u9633','\u4e91\u6d6e','\u5357\u5b81','\u67f3\u5dde','\u6842\u6797','\u68a7\u5dde','\u5317\u6d77','\u9632\u57ce\u6e2f','\u94a6\u5dde','\u8d35\u6e2f','\u7389\u6797','\u767e\u8272','\u8d3a\u5dde','\u6cb3\u6c60','\u81ea\u8d21','\u6500\u679d\u82b1','\u6cf8\u5dde','\u5fb7\u9633','\u7ef5\u9633','\u5e7f\u5143','\u9042\u5b81','\u5185\u6c5f','\u4e50\u5c71','\u5357\u5145','\u7709\u5c71','\u5b9c\u5bbe','\u5e7f\u5b89','\u8fbe\u5dde','\u96c5\u5b89','\u5df4\u4e2d','\u8d44\u9633','\u963f\u575d','\u7518\u5b5c\u5dde','\u51c9\u5c71','\u8d35\u9633','\u516d\u76d8\u6c34','\u9075\u4e49','\u5b89\u987a','\u94dc\u4ec1\u5730\u533a','\u9ed4\u897f\u5357','\u6bd5\u8282\u5730\u533a','\u9ed4\u4e1c\u5357','\u9ed4\u5357','\u6606\u660e','\u66f2\u9756','\u7389\u6eaa','\u4fdd\u5c71','\u662d\u901a','\u695a\u96c4\u5dde','\u7ea2\u6cb3','\u6587\u5c71\u5dde','\u666e\u6d31','\u897f\u53cc\u7248\u7eb3','\u5927\u7406\u5dde','\u5fb7\u5b8f','\u4e3d\u6c5f','\u6012\u6c5f','\u8fea\u5e86','\u4e34\u6ca7','\u62c9\u8428','\u660c\u90fd\u5730\u533a','\u5c71\u5357','\u65e5\u5580\u5219\u5730\u533a','\u90a3\u66f2','\u963f\u91cc','\u6797\u829d\u5730\u533a','\u94dc\u5ddd','\u5b9d\u9e21','\u54b8\u9633','\u6e2d\u5357','\u5ef6\u5b89','\u6c49\u4e2d','\u6986\u6797','\u5b89\u5eb7','\u5546\u6d1b','\u5170\u5dde','\u5609\u5cea\u5173','\u91d1\u660c','\u767d\u94f6','\u5929\u6c34','\u6b66\u5a01','\u5f20\u6396','\u5e73\u51c9','\u9152\u6cc9','\u5e86\u9633','\u5b9a\u897f','\u9647\u5357','\u4e34\u590f\u5dde','\u7518\u5357','\u897f\u5b81','\u6d77\u4e1c','\u6d77\u5317','\u9ec4\u5357','\u679c\u6d1b','\u7389\u6811','\u6d77\u897f','\u94f6\u5ddd','\u77f3\u5634\u5c71','\u5434\u5fe0','\u56fa\u539f','\u4e4c\u9c81\u6728\u9f50','\u514b\u62c9\u739b\u4f9d','\u5410\u9c81\u756a\u5730\u533a','\u54c8\u5bc6\u5730\u533a','\u660c\u5409\u5dde','\u535a\u5c14\u5854\u62c9','\u5df4\u97f3\u90ed\u695e','\u963f\u514b\u82cf\u5730\u533a','\u514b\u5b5c\u52d2\u82cf','\u5580\u4ec0\u5730\u533a','\u548c\u7530\u5730\u533a','\u4f0a\u7281','\u5854\u57ce\u5730\u533a','\u963f\u52d2\u6cf0\u5730\u533a','\u77f3\u6cb3\u5b50','\u9999\u6e2f','\u6fb3\u95e8','\u957f\u6c99','\u4e09\u4e9a','\u4e2d\u536b','\u510b\u5dde','\u4fdd\u4ead','\u660c\u6c5f','\u6f84\u8fc8\u53bf','\u5d07\u5de6','\u5b9a\u5b89\u53bf','\u4e1c\u65b9','\u6d4e\u6e90','\u6765\u5bbe','\u4e50\u4e1c','\u9675\u6c34','\u743c\u6d77','\u795e\u519c\u67b6\u6797\u533a','\u56fe\u6728\u8212\u514b','\u5c6f\u660c\u53bf','\u4e07\u5b81','\u6587\u660c','\u6d77\u5357\u5dde']}";
	/**
	 * Resource view ids aligned by index with hotCityNames, hotCityLatitudes and
	 * hotCityLongitudes. getHotCities pairs them by position, so reordering one array means
	 * reordering all four.
	 */
	public static int[] hotCityIds = new int[] { R.id.hot_city_beijing, R.id.hot_city_shanghai,
			R.id.hot_city_guangzhou, R.id.hot_city_shenzheng, R.id.hot_city_chengdu, R.id.hot_city_nanjing,
			R.id.hot_city_chongqing, R.id.hot_city_xian, R.id.hot_city_xiamen };
	public static String[] hotCityNames = new String[] { "北京", "上海", "广州", "深圳", "成都", "南京", "重庆", "西安", "厦门" };
	/**
	 * Decimal-degree latitudes matched by index with the longitudes below; for example, index 0
	 * pairs 39.929986 with 116.395645.
	 */
	public static Double[] hotCityLatitudes = new Double[] { 39.929986, 31.249162, 23.120049, 22.546054, 30.679943,
			32.057236, 29.544606, 34.2778, 24.489231 };
	public static Double[] hotCityLongitudes = new Double[] { 116.395645, 121.487899, 113.30765, 114.025974,
			104.067923, 118.778074, 106.530635, 108.953098, 118.103886 };
};
