/*
 * One cart line. It holds the server fields id, img_url, uniform_name, size, price and number,
 * plus money and checked, which exist only on the client. It is Serializable so the checked lines
 * can be handed whole to the confirm-order page.
 */
package com.ixvanor.school.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 购物车商品 (Serializable: 选中的商品整体传给确认订单页)
 */
public class MyShoppingCartModel implements Serializable {
    /**
     * id : 购物车记录ID
     * img_url : 图片地址
     * uniform_name : 校服名称
     * size : 尺寸
     * price : 单价
     * number : 数量
     */

    private int id;
    private String img_url;
    private String uniform_name;
    private String size;
    /**
     * BigDecimal keeps the unit price exact when it is multiplied into the subtotal.
     */
    private BigDecimal price;
    private int number;

    //临时实体
    private BigDecimal money;//小计 = 单价 x 数量
    private boolean checked;//是否选中

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUniform_name() {
        return uniform_name;
    }

    public String getSize() {
        return size;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Changing number leaves money untouched, so the subtotal has to be set again afterwards; for
     * example, a price of 59.90 with a number of 3 gives 179.70.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
