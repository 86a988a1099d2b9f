package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Reply to a parking application; price and duration stay as strings from the server.
 */
public class ParkingApplyResponse extends ApiResponse<ParkingApplyResponse> {

    @b(a = "PayPrice") public String payPrice;
    @b(a = "ApplyDuration") public String applyDuration;
    @b(a = "ApplyTime") public String applyTime;
    @b(a = "AreaName") public String areaName;
    @b(a = "SectionName") public String sectionName;
    @b(a = "BerthCode") public String berthCode;
}
