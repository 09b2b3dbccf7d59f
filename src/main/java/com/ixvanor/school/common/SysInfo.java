/*
 * Application subclass that owns startup. onCreate keeps the instance in a static field, registers
 * the toast helper, and restores the saved user into memory. Its static helpers delegate user
 * state to UserModelDao, and each role check also requires a logged-in user. The helpers that need
 * getApp only work after onCreate has run.
 */
package com.ixvanor.school.common;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.model.UserInfoModel;

public class SysInfo extends Application {

    static Application app;

    public static Application getApp() {
        return app;
    }

    /**
     * A missing user gives id 0, which is turned into "" so callers get an empty string rather
     * than "0".
     */
    public static String getId() {
        int id = UserModelDao.getId();
        return id != 0 ? String.valueOf(id) : "";
    }

    public static int getType() {
        return UserModelDao.getType();
    }

    public static boolean isParent() {
        return isLogin() && getType() == Constans.TYPE_PARENT;
    }

    public static boolean isTeacher() {
        return isLogin() && getType() == Constans.TYPE_TEACHER;
    }

    public static boolean isVisitor() {
        return isLogin() && getType() == Constans.TYPE_VISITOR;
    }

    public static void setUserInfo(UserInfoModel userInfo) {
        UserModelDao.setUserInfo(userInfo);
    }

    public static UserInfoModel getUserInfo() {
        return UserModelDao.getUserInfo();
    }

    public static void queryOrSet() {
        setUserInfo(UserModelDao.query(getApp()));
    }

    /**
     * Stores the user first, then sets it in memory. save skips a null user, but setUserInfo(null)
     * still logs the user out in memory.
     */
    public static void saveOrSet(UserInfoModel userInfo) {
        UserModelDao.save(getApp().getApplicationContext(), userInfo);
        setUserInfo(userInfo);
    }

    /**
     * Clears both the in-memory user and the stored copy, so isLogin returns false afterwards.
     */
    public static void removeUserInfo() {
        UserModelDao.remove(getApp().getApplicationContext());
    }

    public static boolean isLogin() {
        return UserModelDao.isLogin();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before queryOrSet, which reads the application through getApp.
        app = this;
        ToastUtils.register(getApplicationContext());
        queryOrSet();
        ViewTarget.setTagId(R.id.glide_id);
    }
}
