package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Same "price" key as PriceResponse, but bound to a double here.
 */
public class PriceAmountResponse extends ApiResponse<PriceAmountResponse> {

    @b(a = "price") public double price;
}
