package com.solravia.road.model;

import java.util.List;

import com.b.a.a.b;

/**
 * Reply carrying a list of BillDetailItem under "items".
 */
public class BillListResponse extends ApiResponse<BillListResponse> {

    @b(a = "items") public List<BillDetailItem> items;
}
