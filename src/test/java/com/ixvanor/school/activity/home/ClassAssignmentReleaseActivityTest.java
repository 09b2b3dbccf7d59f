package com.ixvanor.school.activity.home;

import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.checkClassChoice;
import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.checkPictures;
import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.checkPublishWithPictures;
import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.openRelease;

import android.app.Activity;

import com.ixvanor.school.AppCase;

import org.junit.Test;

import java.io.IOException;

/** A teacher publishes homework to a class, with pictures (the checks are the notice screen's). */
public class ClassAssignmentReleaseActivityTest extends AppCase {

    private Activity open() {
        login(TEACHER);
        return openRelease(start(ClassAssignmentActivity.class), ClassAssignmentReleaseActivity.class);
    }

    /** The class row offers 全部班级 then the teacher's classes; the choice decides which parents see it. */
    @Test
    public void theChosenClassDecidesWhichParentsSeeTheHomework() {
        checkClassChoice(this::open, 2, server);
    }

    /** Pictures are added through the picker up to 9 in all, removed with their ×, previewed on a tap. */
    @Test
    public void picturesAreAddedUpToNineRemovedAndPreviewed() {
        checkPictures(open());
    }

    /** 发表 with pictures sends them in their order; parents of the class see them and their URLs answer. */
    @Test
    public void homeworkWithPicturesReachesTheParentWithItsPictures() throws IOException {
        checkPublishWithPictures(open(), 2);
    }
}
