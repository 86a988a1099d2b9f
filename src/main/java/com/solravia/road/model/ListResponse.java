package com.solravia.road.model;

import java.util.List;

import com.b.a.a.b;

/**
 * Reply carrying a list of BillDetail under the key "items".
 */
public class ListResponse extends ApiResponse<ListResponse> {

    @b(a = "items") public List<BillDetail> items;
}
