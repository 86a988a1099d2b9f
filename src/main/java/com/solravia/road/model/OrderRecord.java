package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Every field, including the times and the status, is held as a raw String. Nothing is parsed or
 * checked here.
 */
public class OrderRecord {
	@b(a = "SectionName")
	public String sectionName;
	@b(a = "AreaName")
	public String areaName;
	@b(a = "BerthCode")
	public String berthCode;
	@b(a = "OrderStatus")
	public String orderStatus;
	@b(a = "StartParkingTime")
	public String startParkingTime;
	@b(a = "EndParkingTime")
	public String endParkingTime;
	@b(a = "BargainOrderCode")
	public String bargainOrderCode;
	@b(a = "AddTime")
	public String addTime;
}
