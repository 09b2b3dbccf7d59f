/*
 * A uniform in the shop list: id, thumbnail URL, name and unit price as a BigDecimal. Getters
 * only; the details, images and sizes live in SchoolUniformDetailsModel.
 */
package com.ixvanor.school.model;

import java.math.BigDecimal;

/**
 * 校服
 */
public class SchoolUniformModel {
    /**
     * id : 校服ID
     * img_url : 图片地址
     * uniform_name : 校服名称
     * price : 单价
     */

    private int id;
    private String img_url;
    private String uniform_name;
    private BigDecimal price;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUniform_name() {
        return uniform_name;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
