/*
 * A school type option. getUnlimited builds the leading 不限 entry with category -1, meaning no type
 * filter, so no real category may use -1.
 */
package com.ixvanor.school.model;

/**
 * 学校类型
 */
public class SchoolTypeModel {
    /**
     * category : 类型值
     * name : 类型名称
     */

    private int category;
    private String name;

    /**
     * 类型列表首项 "不限": category 为 -1, 即不按类型筛选
     */
    public static SchoolTypeModel getUnlimited() {
        SchoolTypeModel model = new SchoolTypeModel();
        model.category = -1;
        model.name = "不限";
        return model;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
