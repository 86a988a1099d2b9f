/*
 * Reply carrying a list of OrderRecord entries under the JSON key items.
 */
package com.solravia.road.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DetailListResponse extends ApiResponse<DetailListResponse> {

    @SerializedName("items") public List<OrderRecord> items;
}
