package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Recharge reply with its numbers and token.
 */
public class RechargeResponse extends ApiResponse<RechargeResponse> {

    @b(a = "rechargeno") public String rechargeNo;
    @b(a = "token") public String token;
    @b(a = "payno") public String payNo;
}
