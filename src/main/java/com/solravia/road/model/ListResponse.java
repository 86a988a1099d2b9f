/*
 * Reply carrying a list of BillDetail entries under items; the type is BillDetail, not
 * BillDetailItem.
 */
package com.solravia.road.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListResponse extends ApiResponse<ListResponse> {

    @SerializedName("items") public List<BillDetail> items;
}
