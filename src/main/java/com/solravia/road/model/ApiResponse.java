package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Common envelope of every reply: status, message text from "msg", and a payload of type T under
 * "data".
 */
public class ApiResponse<T> {

    @b(a = "status") public String status;
    @b(a = "msg") public String message;
    @b(a = "data") public T data;
}
