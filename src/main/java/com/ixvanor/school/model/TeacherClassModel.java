/*
 * A class the teacher has. getUnlimited makes the leading list entry with a label the caller
 * gives, the id left at 0 and the unlimited flag set, so the flag, not the id, tells it apart from
 * real classes.
 */
package com.ixvanor.school.model;

/**
 * 老师所带的班级
 */
public class TeacherClassModel extends Unlimited {
    /**
     * id : 班级ID
     * class_name : 班级名称
     */

    private int id;
    private String class_name;

    /**
     * 班级列表首项 (如 "全部班级"): 不指定班级
     */
    public static TeacherClassModel getUnlimited(String name) {
        TeacherClassModel model = new TeacherClassModel();
        model.class_name = name;
        model.setUnlimited(true);
        return model;
    }

    public int getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }
}
