package com.ixvanor.school.model;

/**
 * 新闻详情
 */
public class NewDetailModel {
    /**
     * title : 标题
     * add_time : 发布时间
     * content : 内容 (HTML)
     */

    private String title;
    private String add_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
