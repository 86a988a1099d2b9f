/*
 * Reply that carries only the IllegalTimes value, kept as a raw string.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class IllegalTimesResponse extends ApiResponse<IllegalTimesResponse> {

    @SerializedName("IllegalTimes") public String illegalTimes;
}
