package com.solravia.road.model;

import java.io.Serializable;

import com.b.a.a.b;

/**
 * Serializable so it can be passed between components, such as in an Intent extra.
 */
public class OrderDetailResponse extends ApiResponse<OrderDetailResponse> implements
        Serializable {

    @b(a = "ordercode") public String orderCode;
    @b(a = "price") public String price;
    @b(a = "EndParkTime") public String endParkTime;
    @b(a = "IllegalTimes") public String illegalTimes;

}
