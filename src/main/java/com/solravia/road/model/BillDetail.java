package com.solravia.road.model;

import com.b.a.a.b;

/**
 * All values, including the price, are held as raw Strings.
 */
public class BillDetail {
	@b(a = "PriceType")
	public String priceType;
	@b(a = "BillDetailsType")
	public String billDetailsType;
	@b(a = "DetailsPrice")
	public String detailsPrice;
	@b(a = "AddTime")
	public String addTime;
	@b(a = "AreaName")
	public String areaName;
	@b(a = "SectionName")
	public String sectionName;
	@b(a = "ChildID")
	public String childId;
	@b(a = "BerthCode")
	public String berthCode;
}
