/*
 * Reply holding price as the raw JSON string, unlike PriceAmountResponse.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class PriceResponse extends ApiResponse<PriceResponse> {

    @SerializedName("price") public String price;
}
