package com.ixvanor.school.model;

/**
 * 登录用户信息, 以 JSON 保存在本地 (UserModelDao)。
 */
public class UserInfoModel {
    /**
     * id : 用户ID
     * type : 用户类型 (1 家长, 2 老师, 3 访客)
     * mobile : 手机号
     * name : 姓名
     */

    private int id;
    private int type;
    private String mobile;
    private String name;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
