/*
 * Checks MoneyFormat's two-decimal rounding, its pass-through of text that is not a number, and
 * its password hashing.
 */
package com.solravia.road.util;

import static org.junit.Assert.assertEquals;

import com.solravia.road.api.ApiClient;

import org.junit.Test;

public class MoneyFormatTest {

    @Test
    public void numbersGetTwoDecimalsRoundedHalfUp() {
        assertEquals("3.00", MoneyFormat.format("3"));
        // Half up rounds 2.345 to 2.35, where half-even would give 2.34.
        assertEquals("2.35", MoneyFormat.format("2.345"));
        assertEquals("-0.50", MoneyFormat.format("-0.5"));
    }

    @Test
    public void textThatIsNotANumberIsLeftAsItIs() {
        String url = "https://127.0.0.1:6066/Index.aspx?versontype=1&t=member&method=login";
        assertEquals(url, MoneyFormat.format(url));
        // Text that does not parse, the empty string included, comes back unchanged.
        assertEquals("", MoneyFormat.format(""));
    }

    @Test
    public void passwordsAreTheLowercaseMd5OfTheJsonStack() {
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MoneyFormat.encodePassword("123456"));
        // Ties encodePassword to ApiClient.md5 for the same input.
        assertEquals(ApiClient.md5("654321"), MoneyFormat.encodePassword("654321"));
    }
}
