/*
 * A school list entry, holding its id and its name, both read-only.
 */
package com.ixvanor.school.model;

/**
 * 学校
 */
public class SchoolIntroductionModel {
    /**
     * id : 学校ID
     * name : 学校名称
     */

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
