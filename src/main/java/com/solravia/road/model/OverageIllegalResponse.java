/*
 * Reply with IllegalTimes and OveragePrice, both kept as raw strings rather than numbers.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class OverageIllegalResponse extends ApiResponse<OverageIllegalResponse> {

    @SerializedName("IllegalTimes") public String illegalTimes;
    @SerializedName("OveragePrice") public String overagePrice;
}
