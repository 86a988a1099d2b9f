package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Reply carrying the illegal-times count as a string.
 */
public class IllegalTimesResponse extends ApiResponse<IllegalTimesResponse> {

    @b(a = "IllegalTimes") public String illegalTimes;
}
