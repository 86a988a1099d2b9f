/*
 * One billing line from the server. Gson maps each PascalCase JSON key to a string field, so
 * prices, durations and timestamps stay unparsed here.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class BillDetailItem {

    @SerializedName("ParkingTime") public String parkingTime;
    @SerializedName("ActualDuration") public String actualDuration;
    @SerializedName("ActualPrice") public String actualPrice;
    @SerializedName("BillDetailsType") public String billDetailsType;
    @SerializedName("BerthCode") public String berthCode;
    @SerializedName("AreaName") public String areaName;
    /**
     * ParkingTime, BerthStartParkingTime, StartParkingTime and EndParkingTime come from separate
     * keys; they are stored independently, and nothing here checks them against each other.
     */
    @SerializedName("BerthStartParkingTime") public String berthStartParkingTime;
    @SerializedName("ApplyDuration") public String applyDuration;
    @SerializedName("DetailsPrice") public String detailsPrice;
    @SerializedName("SectionName") public String sectionName;
    @SerializedName("EndParkingTime") public String endParkingTime;
    @SerializedName("StartParkingTime") public String startParkingTime;
    @SerializedName("BargainOrderCode") public String bargainOrderCode;
    @SerializedName("ArrearsStatus") public String arrearsStatus;


}
