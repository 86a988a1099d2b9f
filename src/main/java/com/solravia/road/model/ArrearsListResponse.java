/*
 * Reply carrying a list of ArrearsItem entries under the JSON key items.
 */
package com.solravia.road.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ArrearsListResponse extends ApiResponse<ArrearsListResponse> {

    @SerializedName("items") public List<ArrearsItem> items;
}
