/*
 * Shared integer codes for user roles, news kinds, sign-in statuses and notice or homework kinds,
 * plus preference keys. Values repeat across groups, so a code only has meaning within the group
 * it is compared against.
 */
package com.ixvanor.school.common;

public class Constans {

    public static final String SMS_HEADER = "security_sms";

    /**
     * Role codes match what UserModelDao.getType returns for a logged-in user. It returns 0 when
     * nobody is logged in.
     */
    public static final int TYPE_PARENT = 1; //家长

    public static final int TYPE_TEACHER = 2; //老师

    public static final int TYPE_VISITOR = 3; //访客

    public static final int TYPE_EDUCATIONAL_NEWS = 1;//教育新闻

    public static final int TYPE_SCHOOL_NEWS = 2; //校园资讯

    public static final int TYPE_ABNORMAL = 3; //异常离校

    public static final int TYPE_LEAVE_SCHOOL = 2; //正常离校

    public static final int URL_NOTICE = 1; //通知公告

    public static final int URL_ASSIGNMENT = 2; //班级作业

    public static final int TYPE_GO_TO_SCHOOL = 1; //正常上学

    public static class Shared {
        public static final String USERINFO = "userinfo";
        public static final String IS_FRIST_ENTRY = "isFristEntry";

    }
}
