package com.solravia.road.model;

import java.io.Serializable;

import com.b.a.a.b;

/**
 * Serializable overage order; RemainTime is an int and OveragePrice a double.
 */
public class OverageOrderResponse extends ApiResponse<OverageOrderResponse> implements
        Serializable {

    @b(a = "OrderCode") public String orderCode;
    @b(a = "BerthCode") public String berthCode;
    @b(a = "RemainTime") public int remainTime;
    @b(a = "EndParkTime") public String endParkTime;
    @b(a = "OveragePrice") public double overagePrice;
    @b(a = "IsBespeak") public String isBespeak;
}
