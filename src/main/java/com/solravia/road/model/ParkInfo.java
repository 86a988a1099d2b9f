/*
 * Describes a parking lot read from a JSON object and keeps one shared static list of lots,
 * created on first use and emptied in place by clearParks. fromJson maps keys onto fields and
 * turns the numeric State into a ParkStatus through a 1-based code.
 */
package com.solravia.road.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkInfo {
	public enum ParkStatus {
        Abundant, Nervous, Full, Unknow;

        /**
         * Codes are 1-based: Abundant is 1 and Unknow is 4.
         */
        public int getCode() {
            return ordinal() + 1;
        }

        /**
         * Inverse of getCode; for example, code 3 gives values()[2], which is Full. Any code
         * outside 1 to 4 throws ArrayIndexOutOfBoundsException, which fromJson does not catch.
         */
        public static ParkStatus fromCode(int code) {
            return values()[code - 1];
        }
    };
    
    public int parkId;
    public String name;
    public String address;
    public String tel;
    public String workTime;
    public String priceDescription;
    public double mapX;
    public double mapY;
    
    public int classId;

    public int busType;
    
    public int mobilePay;
    
    public ParkStatus status;
    
    public int parkNum;
    public int freeNum;
    
    private static ArrayList<ParkInfo> parks = null;
    
    public static ArrayList<ParkInfo> getParks() {
		if (parks == null) {
			parks = new ArrayList<ParkInfo>();
		}
		
		return parks;
	}
	
	public static void clearParks() {
		if (parks != null) {
			parks.clear();
		}
	}
	
	public static ParkInfo fromJson(JSONObject jsonObj) {
		ParkInfo info = new ParkInfo();
		
		try {
			info.parkId = jsonObj.getInt("ParkId");
			info.name = jsonObj.getString("Name");
			info.address = jsonObj.getString("Address");
			// Tel, WorkTime, PriceDesc, BusType and FreeNum are optional and stay null or 0 when
			// absent. Every other key is required, and a missing one stops parsing there, leaving
			// the later fields at their defaults.
			if (jsonObj.has("Tel"))
				info.tel = jsonObj.getString("Tel");
			if (jsonObj.has("WorkTime"))
				info.workTime = jsonObj.getString("WorkTime");
			
			if (jsonObj.has("PriceDesc"))
				info.priceDescription = jsonObj.getString("PriceDesc");
			
			info.mapX = jsonObj.getDouble("Mapx");
			info.mapY = jsonObj.getDouble("Mapy");
			info.classId = jsonObj.getInt("ClassId");
			if (jsonObj.has("BusType"))
				info.busType = jsonObj.getInt("BusType");
			
			info.mobilePay = jsonObj.getInt("MobilePay");
			info.status = ParkStatus.fromCode(jsonObj.getInt("State"));
			info.parkNum = jsonObj.getInt("ParkNum");
			
			if (jsonObj.has("FreeNum"))
				info.freeNum = jsonObj.getInt("FreeNum");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
}
