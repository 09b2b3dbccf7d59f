/*
 * A child bound to the parent account: id is the id of the binding, not of the student. is_top (1
 * pinned, 0 not) is the only field with a setter, so pinning can be toggled locally.
 */
package com.ixvanor.school.model;

/**
 * 已绑定的孩子
 */
public class BindingChildrenModel {
    /**
     * id : 家长与孩子的绑定ID
     * student_name : 学生名字
     * is_top : 是否置顶 (1 置顶, 0 否)
     */

    private int id;
    private String student_name;
    private int is_top;

    public int getId() {
        return id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }
}
