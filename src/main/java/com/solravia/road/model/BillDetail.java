/*
 * Holds one bill detail line as Gson fills it: each public field takes the JSON key named in its
 * SerializedName annotation, and every value, price and time included, stays a String.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class BillDetail {
	@SerializedName("PriceType")
	public String priceType;
	@SerializedName("BillDetailsType")
	public String billDetailsType;
	@SerializedName("DetailsPrice")
	public String detailsPrice;
	@SerializedName("AddTime")
	public String addTime;
	@SerializedName("AreaName")
	public String areaName;
	@SerializedName("SectionName")
	public String sectionName;
	@SerializedName("ChildID")
	public String childId;
	@SerializedName("BerthCode")
	public String berthCode;
}
