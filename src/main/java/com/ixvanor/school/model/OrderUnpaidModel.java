/*
 * An unpaid order as listed: id, order number, time, uniform image and name, quantity and total.
 * Getters only; the id is the one field here that OrderAlreadyPaidModel lacks.
 */
package com.ixvanor.school.model;

/**
 * 待付款订单
 */
public class OrderUnpaidModel {
    /**
     * id : 订单ID
     * order_number : 订单号
     * add_time : 下单时间
     * img_url : 图片地址
     * uniform_name : 校服名称
     * number : 数量
     * money : 总计
     */

    private int id;
    private String order_number;
    private String add_time;
    private String img_url;
    private String uniform_name;
    private int number;
    /**
     * The total is a double here, while OrderAlreadyPaidModel keeps its total as a BigDecimal, so
     * code shared by both lists has to convert one of them.
     */
    private double money;

    public int getId() {
        return id;
    }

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

    public double getMoney() {
        return money;
    }
}
