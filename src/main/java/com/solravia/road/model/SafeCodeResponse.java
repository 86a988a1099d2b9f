package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Reply that only carries the "safecode" value.
 */
public class SafeCodeResponse extends ApiResponse<SafeCodeResponse> {

    @b(a = "safecode") public String safeCode;
}
