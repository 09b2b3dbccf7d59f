package com.ixvanor.school.model;

/**
 * 经过校门记录
 */
public class SignInRecordModel {
    /**
     * direction : 方向 (1 入校, 2 离校, 3 异常)
     * add_time : 时间
     */

    private int direction;
    private String add_time;

    public int getDirection() {
        return direction;
    }

    public String getAdd_time() {
        return add_time;
    }
}
