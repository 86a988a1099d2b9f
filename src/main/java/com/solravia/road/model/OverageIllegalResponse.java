package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Illegal count and overage price, both as strings.
 */
public class OverageIllegalResponse extends ApiResponse<OverageIllegalResponse> {

    @b(a = "IllegalTimes") public String illegalTimes;
    @b(a = "OveragePrice") public String overagePrice;
}
