package com.ixvanor.school.model;

/**
 * 新闻
 */
public class NewsModel {
    /**
     * id : 新闻ID
     * img_url : 图片地址
     * title : 标题
     * type : 新闻类型 (1 教育新闻, 2 学校新闻)
     */

    private int id;
    private String img_url;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
