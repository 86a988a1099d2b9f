/*
 * Recharge reply with rechargeno, token and payno read from lowercase JSON keys, each kept as a
 * string.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class RechargeResponse extends ApiResponse<RechargeResponse> {

    @SerializedName("rechargeno") public String rechargeNo;
    @SerializedName("token") public String token;
    @SerializedName("payno") public String payNo;
}
