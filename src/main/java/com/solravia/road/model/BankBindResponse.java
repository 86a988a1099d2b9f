package com.solravia.road.model;

import com.b.a.a.b;

/**
 * Bank binding state; every field, including the bind flag, is a string.
 */
public class BankBindResponse extends ApiResponse<BankBindResponse> {

    @b(a = "IsBindBank") public String isBindBank;
    @b(a = "BankCard") public String bankCard;
    @b(a = "BankPhone") public String bankPhone;
    @b(a = "PayPwd") public String payPwd;
}
