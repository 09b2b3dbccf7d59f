package com.ixvanor.school.model;

/**
 * 通知公告: the parent's row plus the notice id
 */
public class NoticeAnnouncementModel extends NoticeAnnouncementParentModel {
    /**
     * id : 公告ID
     */

    private int id;

    public int getId() {
        return id;
    }
}
