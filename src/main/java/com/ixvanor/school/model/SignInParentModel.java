/*
 * One child's sign-in state for a day. status is 0 for not arrived, 1 for normal and 2 for
 * abnormal. The gate passes are SignInRecordModel entries, each with a direction and a time, and
 * every sign-in time is also kept as a plain string.
 */
package com.ixvanor.school.model;

import java.util.List;

/**
 * 孩子某天的签到情况
 */
public class SignInParentModel {
    /**
     * student_id : 学生ID
     * student_name : 学生名字
     * status : 状态 (0 未到校, 1 正常, 2 异常)
     * signRecordList : 经过校门记录
     * allSignList : 全部签到时间
     */

    private int student_id;
    private String student_name;
    private int status;
    private List<SignInRecordModel> signRecordList;
    private List<String> allSignList;

    public int getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public int getStatus() {
        return status;
    }

    public List<SignInRecordModel> getSignRecordList() {
        return signRecordList;
    }

    public List<String> getAllSignList() {
        return allSignList;
    }
}
