/*
 * One unpaid parking order from the server. Gson fills each field from the PascalCase JSON key
 * named in its annotation. Every value, including prices, durations and times, is kept as a raw
 * string, so callers must parse anything numeric or date-like.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class ArrearsItem {
    @SerializedName("ArrearsOrderCode") public String arrearsOrderCode;
    @SerializedName("AddTime") public String addTime;
    @SerializedName("BerthCode") public String berthCode;
    @SerializedName("ArrearsPrice") public String arrearsPrice;
    @SerializedName("ApplyDuration") public String applyDuration;
    @SerializedName("StartParkingTime") public String startParkingTime;
    @SerializedName("EndParkingTime") public String endParkingTime;
    @SerializedName("ActualDuration") public String actualDuration;
    @SerializedName("AreaName") public String areaName;
    @SerializedName("SectionName") public String sectionName;
    /**
     * IsDouble and ArrearsStatus arrive as raw strings, and nothing here interprets them.
     */
    @SerializedName("IsDouble") public String isDouble;
    @SerializedName("ParkDuration") public String parkDuration;
    @SerializedName("ArrearsStatus") public String arrearsStatus;
}
