/*
 * Carries two image strings, one for Alipay and one for WeChat. The unpaid-order fragment passes
 * the whole model to PayPageViewHolder.showPayCode.
 */
package com.ixvanor.school.model;

public class PayCodeModel {
    /**
     * alipay_image : 支付码
     * weChat_image : 支付码
     */

    private String alipay_image;
    private String weChat_image;

    public String getAlipay_image() {
        return alipay_image;
    }

    public void setAlipay_image(String alipay_image) {
        this.alipay_image = alipay_image;
    }

    public String getWeChat_image() {
        return weChat_image;
    }

    public void setWeChat_image(String weChat_image) {
        this.weChat_image = weChat_image;
    }
}
