package com.ixvanor.school.activity.home;

import static com.ixvanor.school.activity.home.NoticeAnnouncementActivityTest.checkDelete;
import static com.ixvanor.school.activity.home.NoticeAnnouncementActivityTest.checkParentList;
import static com.ixvanor.school.activity.home.NoticeAnnouncementActivityTest.checkPreview;
import static com.ixvanor.school.activity.home.NoticeAnnouncementActivityTest.checkPublishReloads;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;

import org.junit.Test;

/** The homework list of parents and teachers (the checks are the notice list's, with type 2). */
public class ClassAssignmentActivityTest extends AppCase {

    /** A parent opens 班级作业 from home: homework of their classes, newest first, teacher, time, text, pictures. */
    @Test
    public void aParentSeesTheHomeworkOfTheirClasses() {
        checkParentList(ClassAssignmentActivity.class, 2, R.id.ll_class_assignment);
    }

    /** A tap on a row's second picture opens the preview of that homework's pictures on the second. */
    @Test
    public void aPictureOpensThePreviewOnIt() {
        checkPreview(ClassAssignmentActivity.class, 2);
    }

    /** The teacher's 发布作业 opens the release for result; on RESULT_OK the list reloads. */
    @Test
    public void aTeacherPublishesAndTheListReloads() {
        checkPublishReloads(ClassAssignmentActivity.class, "发布作业", ClassAssignmentReleaseActivity.class, 2);
    }

    /** The teacher deletes a row after confirming; it leaves the list and the server. */
    @Test
    public void aTeacherDeletesHomework() {
        checkDelete(ClassAssignmentActivity.class, 2, "是否删除这条作业?");
    }
}
