package com.ixvanor.school.model;

import java.util.List;

/**
 * 班级作业
 */
public class ClassAssignmentModel {
    /**
     * id : 作业ID
     * head_picture : 老师头像
     * teacher_name : 老师名字
     * add_time : 发布时间
     * title : 内容
     * imageArr : 图片地址
     */

    private int id;
    private String head_picture;
    private String teacher_name;
    private String add_time;
    private String title;
    private List<String> imageArr;

    public int getId() {
        return id;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageArr() {
        return imageArr;
    }
}
