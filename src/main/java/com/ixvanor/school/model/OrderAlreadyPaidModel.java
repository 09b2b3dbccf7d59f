/*
 * A paid order as listed: order number, time, uniform image and name, quantity and total. Unlike
 * OrderUnpaidModel it carries no order id, and its total is a BigDecimal.
 */
package com.ixvanor.school.model;

import java.math.BigDecimal;

/**
 * 已付款订单
 */
public class OrderAlreadyPaidModel {
    /**
     * order_number : 订单号
     * add_time : 下单时间
     * img_url : 图片地址
     * uniform_name : 校服名称
     * number : 数量
     * price : 总计
     */

    private String order_number;
    private String add_time;
    private String img_url;
    private String uniform_name;
    private int number;
    /**
     * This is the order total, not a unit price as in the cart and uniform models.
     */
    private BigDecimal price;

    public String getOrder_number() {
        return order_number;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUniform_name() {
        return uniform_name;
    }

    public int getNumber() {
        return number;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
