package com.solravia.road.model;

import com.b.a.a.b;

/**
 * One bill detail line; all values are strings bound to their JSON keys, and ParkingTime and
 * BerthStartParkingTime are separate keys from StartParkingTime.
 */
public class BillDetailItem {

    @b(a = "ParkingTime") public String parkingTime;
    @b(a = "ActualDuration") public String actualDuration;
    @b(a = "ActualPrice") public String actualPrice;
    @b(a = "BillDetailsType") public String billDetailsType;
    @b(a = "BerthCode") public String berthCode;
    @b(a = "AreaName") public String areaName;
    @b(a = "BerthStartParkingTime") public String berthStartParkingTime;
    @b(a = "ApplyDuration") public String applyDuration;
    @b(a = "DetailsPrice") public String detailsPrice;
    @b(a = "SectionName") public String sectionName;
    @b(a = "EndParkingTime") public String endParkingTime;
    @b(a = "StartParkingTime") public String startParkingTime;
    @b(a = "BargainOrderCode") public String bargainOrderCode;
    @b(a = "ArrearsStatus") public String arrearsStatus;


}
