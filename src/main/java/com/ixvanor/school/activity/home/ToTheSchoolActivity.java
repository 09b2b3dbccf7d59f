/*
 * Builds the screen around one fragment container. onCreate picks the teacher or the parent
 * sign-in fragment from the role in SysInfo. It hands that fragment this activity through setBack,
 * then swaps it into fl_content, so the fragment's back call reaches back() below.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;

import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.Back;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.common.base.BaseFragment;
import com.ixvanor.school.fragment.SignInParentFragment;
import com.ixvanor.school.fragment.SignInTeacherFragment;

/**
 * 到校报: 老师显示学生签到, 家长显示孩子签到; 标题栏由页面中的fragment提供, 返回关闭本页面
 */
public class ToTheSchoolActivity extends BaseActivity implements Back {

    /**
     * Starts the screen with no extras; the role is read from SysInfo inside onCreate, not passed
     * in.
     */
    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, ToTheSchoolActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_the_school);
        setStatusBar();
        BaseFragment fragment;
        if (SysInfo.isTeacher()) {
            SignInTeacherFragment teacherFragment = SignInTeacherFragment.newInstance();
            teacherFragment.setBack(this);
            fragment = teacherFragment;
        } else {
            SignInParentFragment parentFragment = SignInParentFragment.newInstance();
            parentFragment.setBack(this);
            fragment = parentFragment;
        }
        // replace removes any fragment already in fl_content before adding this one; commit
        // schedules the change, so the fragment attaches after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void back() {
        finish();
    }
}
