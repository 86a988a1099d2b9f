package com.solravia.road.util;

import com.solravia.road.api.ApiClient;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money shown with two decimals, and the password encoding that both backends expect.
 */
public class MoneyFormat {

    /**
     * A number comes back with two decimals ("3" gives "3.00", "2.345" gives "2.35"); any other
     * text, such as a URL, is returned as it is.
     */
    public static String format(String value) {
        try {
            // Surrounding spaces are allowed. toPlainString avoids exponent form, so "1E+3" gives
            // "1000.00". A null value throws a NullPointerException, which is not caught here.
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Passwords travel as the lowercase MD5 hex of ApiClient.md5, so one account works with both
     * backends.
     */
    public static String encodePassword(String password) {
        return ApiClient.md5(password);
    }
}
