/*
 * Carries one parking order record as Gson maps it from JSON, each field matched to the key in its
 * SerializedName; times, status and codes all stay unparsed strings.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class OrderRecord {
	@SerializedName("SectionName")
	public String sectionName;
	@SerializedName("AreaName")
	public String areaName;
	@SerializedName("BerthCode")
	public String berthCode;
	@SerializedName("OrderStatus")
	public String orderStatus;
	@SerializedName("StartParkingTime")
	public String startParkingTime;
	@SerializedName("EndParkingTime")
	public String endParkingTime;
	@SerializedName("BargainOrderCode")
	public String bargainOrderCode;
	@SerializedName("AddTime")
	public String addTime;
}
