/*
 * Overage order reply, Serializable so it can travel in an Intent extra. Unlike most sibling
 * replies, RemainTime is parsed as an int and OveragePrice as a double, so non-numeric JSON in
 * those keys makes Gson fail.
 */
package com.solravia.road.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OverageOrderResponse extends ApiResponse<OverageOrderResponse> implements
        Serializable {

    @SerializedName("OrderCode") public String orderCode;
    @SerializedName("BerthCode") public String berthCode;
    @SerializedName("RemainTime") public int remainTime;
    @SerializedName("EndParkTime") public String endParkTime;
    @SerializedName("OveragePrice") public double overagePrice;
    @SerializedName("IsBespeak") public String isBespeak;
}
