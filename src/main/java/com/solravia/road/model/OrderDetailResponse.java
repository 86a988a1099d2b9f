/*
 * Order detail reply with ordercode, price, EndParkTime and IllegalTimes, all kept as strings. It
 * implements Serializable, so it can be put into an Intent extra.
 */
package com.solravia.road.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OrderDetailResponse extends ApiResponse<OrderDetailResponse> implements
        Serializable {

    @SerializedName("ordercode") public String orderCode;
    @SerializedName("price") public String price;
    @SerializedName("EndParkTime") public String endParkTime;
    @SerializedName("IllegalTimes") public String illegalTimes;

}
