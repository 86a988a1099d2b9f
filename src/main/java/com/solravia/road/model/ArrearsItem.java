package com.solravia.road.model;

import com.b.a.a.b;

public class ArrearsItem {
    @b(a = "ArrearsOrderCode") public String arrearsOrderCode;
    @b(a = "AddTime") public String addTime;
    @b(a = "BerthCode") public String berthCode;
    @b(a = "ArrearsPrice") public String arrearsPrice;
    @b(a = "ApplyDuration") public String applyDuration;
    @b(a = "StartParkingTime") public String startParkingTime;
    @b(a = "EndParkingTime") public String endParkingTime;
    @b(a = "ActualDuration") public String actualDuration;
    @b(a = "AreaName") public String areaName;
    @b(a = "SectionName") public String sectionName;
    @b(a = "IsDouble") public String isDouble;
    @b(a = "ParkDuration") public String parkDuration;
    @b(a = "ArrearsStatus") public String arrearsStatus;
}
