/*
 * Holds a student's name, id and sign date, plus initials, a pinYin string and a first-initial
 * flag, all with plain accessors. The only constructor takes just the name, so the id starts at 0,
 * the strings start null and the flag starts false until setters run. There is no no-argument
 * constructor.
 */
package com.ixvanor.school.model;

public class SignInTeacherModel {
    /**
     * student_name : 学生名字
     * student_id : 学生ID
     * sign_date : 签到日期
     */

    private String student_name;
    private int student_id;
    private String sign_date;

    public SignInTeacherModel(String student_name) {
        this.student_name = student_name;
    }

    //临时实体
    private String initials;
    private String pinYin;
    /**
     * Defaults to false, so no entry counts as the first for its initial until
     * setFirstInitials(true) is called.
     */
    private boolean isFirstInitials;

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public boolean isFirstInitials() {
        return isFirstInitials;
    }

    /**
     * The getter keeps the is prefix, isFirstInitials, while the setter drops it,
     * setFirstInitials.
     */
    public void setFirstInitials(boolean firstInitials) {
        isFirstInitials = firstInitials;
    }
}
