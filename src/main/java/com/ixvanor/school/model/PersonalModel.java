/*
 * The user's profile (个人资料): name, mobile and school name. It has getters only, so its values are
 * filled from outside and never changed here.
 */
package com.ixvanor.school.model;

/**
 * 个人资料
 */
public class PersonalModel {
    /**
     * name : 姓名
     * mobile : 手机号
     * school_name : 学校名称
     */

    private String name;
    private String mobile;
    private String school_name;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSchool_name() {
        return school_name;
    }
}
