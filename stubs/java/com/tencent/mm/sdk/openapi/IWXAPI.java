/*
 * Stand-in for the WeChat SDK's app interface (com.tencent.mm.sdk.openapi.IWXAPI), which is not
 * served. WeChat pay is a billing service and is not rebuilt: a prepay order handed to it is kept
 * and answered unpaid, unless a test has called answerPaid(true).
 */
package com.tencent.mm.sdk.openapi;

public class IWXAPI {

    private static boolean paid;

    /** The prepay order last handed over. */
    public String prepayId;

    IWXAPI() {
    }

    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    /** Hands a prepay order to WeChat for the user to pay; true when it has been paid. */
    public boolean pay(String prepayId) {
        this.prepayId = prepayId;
        return paid;
    }
}
