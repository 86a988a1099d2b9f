package com.solravia.road.model;

import java.util.List;

import com.b.a.a.b;

/**
 * Reply carrying a list of OrderRecord under "items".
 */
public class DetailListResponse extends ApiResponse<DetailListResponse> {

    @b(a = "items") public List<OrderRecord> items;
}
