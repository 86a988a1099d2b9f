/*
 * Bank-binding reply with IsBindBank, BankCard, BankPhone and PayPwd, each taken from JSON as a
 * raw string.
 */
package com.solravia.road.model;

import com.google.gson.annotations.SerializedName;

public class BankBindResponse extends ApiResponse<BankBindResponse> {

    @SerializedName("IsBindBank") public String isBindBank;
    @SerializedName("BankCard") public String bankCard;
    @SerializedName("BankPhone") public String bankPhone;
    @SerializedName("PayPwd") public String payPwd;
}
