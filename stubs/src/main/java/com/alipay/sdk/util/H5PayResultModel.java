// Stand-in for the Alipay SDK H5 pay result.
package com.alipay.sdk.util;

public class H5PayResultModel {

    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    /** The merchant page to go back to; empty when there is none. */
    public String getReturnUrl() {
        return returnUrl;
    }

    @Override
    public String toString() {
        return "H5PayResultModel [resultCode=" + resultCode + ", returnUrl=" + returnUrl + "]";
    }
}
