/*
 * Reply whose price Gson parses as a double, unlike PriceResponse, which keeps it as a string.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class PriceAmountResponse extends ApiResponse<PriceAmountResponse> {

    @SerializedName("price") public double price;
}
