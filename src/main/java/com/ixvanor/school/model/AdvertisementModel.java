package com.ixvanor.school.model;

/**
 * 广告 (轮播图)
 */
public class AdvertisementModel {
    /**
     * id : 广告ID
     * img_url : 图片地址
     */

    private int id;
    private String img_url;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }
}
