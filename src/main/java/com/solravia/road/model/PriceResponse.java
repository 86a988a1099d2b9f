package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Price reply where the price arrives as a string under the key "price".
 */
public class PriceResponse extends ApiResponse<PriceResponse> {

    @b(a = "price") public String price;
}
