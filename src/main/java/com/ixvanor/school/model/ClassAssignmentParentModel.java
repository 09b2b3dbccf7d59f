package com.ixvanor.school.model;

/**
 * 班级作业 (家长端): the same fields as a notice row on the parent side.
 */
public class ClassAssignmentParentModel extends NoticeAnnouncementParentModel {
}
