/*
 * Reply holding only safecode; ForgetPasswordActivity.requestReset parses its reply into this
 * type.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class SafeCodeResponse extends ApiResponse<SafeCodeResponse> {

    @SerializedName("safecode") public String safeCode;
}
