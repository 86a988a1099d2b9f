package com.solravia.road.model;

import java.util.List;

import com.b.a.a.b;

/**
 * Reply carrying a list of ArrearsItem under "items".
 */
public class ArrearsListResponse extends ApiResponse<ArrearsListResponse> {

    @b(a = "items") public List<ArrearsItem> items;
}
