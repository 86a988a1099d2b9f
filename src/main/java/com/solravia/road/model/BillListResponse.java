/*
 * Reply carrying a list of BillDetailItem entries under the JSON key items.
 */
package com.solravia.road.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BillListResponse extends ApiResponse<BillListResponse> {

    @SerializedName("items") public List<BillDetailItem> items;
}
