package com.ixvanor.school.model;

/**
 * 班级作业: the server lists homework as notices (notice/app_qryNoticeList.action), so a row has
 * the same fields; id is the homework's id.
 */
public class ClassAssignmentModel extends NoticeAnnouncementModel {
}
