/*
 * Reply to a parking application with price, duration, apply time, area, section and berth. Every
 * field is a raw string that callers must parse.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class ParkingApplyResponse extends ApiResponse<ParkingApplyResponse> {

    @SerializedName("PayPrice") public String payPrice;
    @SerializedName("ApplyDuration") public String applyDuration;
    @SerializedName("ApplyTime") public String applyTime;
    @SerializedName("AreaName") public String areaName;
    @SerializedName("SectionName") public String sectionName;
    @SerializedName("BerthCode") public String berthCode;
}
