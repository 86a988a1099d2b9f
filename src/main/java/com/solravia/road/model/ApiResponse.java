/*
 * Generic Gson envelope for server replies: the status and msg strings plus a data payload of type
 * T.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("status") public String status;
    @SerializedName("msg") public String message;
    @SerializedName("data") public T data;
}
