/*
 * Holds the integer business type code for newspapers, set to 1.
 */
package com.brisaza.ChangshaInHand.constant;

public class WebViewConstant {

    /**
     * 报纸业务类型
     */
    public static final int BUSINESS_TYPE_NEWSPAPER = 1;
}
