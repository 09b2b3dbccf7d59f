/*
 * Holds one school's introduction as an HTML string, with a single getter.
 */
package com.ixvanor.school.model;

/**
 * 学校简介详情
 */
public class SchoolIntroductionDetailsModel {
    /**
     * introduction : 简介 (HTML)
     */

    private String introduction;

    public String getIntroduction() {
        return introduction;
    }
}
