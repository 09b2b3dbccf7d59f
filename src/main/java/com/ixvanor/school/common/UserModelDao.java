/*
 * Keeps the logged-in user in a static field and persists it as Gson JSON in shared preferences
 * under USERINFO. Login state is only whether the in-memory field is non-null, so a stored user
 * counts only after query's result is passed to setUserInfo.
 */
package com.ixvanor.school.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvanor.mine.utils.SPUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.school.model.UserInfoModel;

public class UserModelDao {

    public static final String USERINFO = "userinfo";

    private static UserInfoModel mUserInfo;//内存中保存用户信息

    public static UserInfoModel getUserInfo() {
        return mUserInfo;
    }

    public static void setUserInfo(UserInfoModel userInfo) {
        UserModelDao.mUserInfo = userInfo;
    }

    public static int getId() {
        return isLogin() ? getUserInfo().getId() : 0;
    }

    public static int getType() {
        return isLogin() ? getUserInfo().getType() : 0;  //(1 家长, 2 老师, 3访客)
    }

    /**
     * A null user is ignored, leaving any stored JSON untouched.
     */
    public static void save(Context context, UserInfoModel userInfo) {
        if (userInfo == null) return;
        SPUtils.putSharePre(context, USERINFO, new Gson().toJson(userInfo));
    }

    public static void remove(Context context) {
        setUserInfo(null);
        SPUtils.removeSharePre(context, USERINFO);
    }

    /**
     * Returns null for a null context or an empty stored value, so restoring at startup leaves the
     * user logged out.
     */
    public static UserInfoModel query(Context context) {
        if (Utils.isNull(context)) return null;
        String userJson = SPUtils.getSharePreStr(context, USERINFO);
        if (!TextUtils.isEmpty(userJson)) {
            return new Gson().fromJson(userJson, UserInfoModel.class);
        }
        return null;
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }
}
