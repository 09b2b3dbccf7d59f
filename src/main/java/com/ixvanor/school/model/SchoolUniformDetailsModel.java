/*
 * The full detail of one uniform: id, name, unit price as a BigDecimal, a details text, and lists
 * of image URLs and selectable sizes. There are getters only, so nothing here changes the data
 * after it is filled.
 */
package com.ixvanor.school.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 校服详情
 */
public class SchoolUniformDetailsModel {
    /**
     * id : 校服ID
     * uniform_name : 校服名称
     * price : 单价
     * details : 详情
     * imageArr : 图片地址
     * sizeArr : 可选尺寸
     */

    private int id;
    private String uniform_name;
    private BigDecimal price;
    private String details;
    private List<String> imageArr;
    private List<String> sizeArr;

    public int getId() {
        return id;
    }

    public String getUniform_name() {
        return uniform_name;
    }

    public BigDecimal getPrice() {
        // This is the unit price; the cart's subtotal multiplies it by the chosen number.
        return price;
    }

    public String getDetails() {
        return details;
    }

    public List<String> getImageArr() {
        return imageArr;
    }

    public List<String> getSizeArr() {
        return sizeArr;
    }
}
