/*
 * Splash screen that asks for storage-write and phone-state permissions. Once both are granted, it
 * waits briefly and opens either the boot pages on a first launch or the main screen. A refusal
 * shows a dialog whose button makes the request again, so the screen stays here until the user
 * grants both.
 */
package com.ixvanor.school.activity.start;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.SPUtils;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.Constans;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.utils.DialogUtils;

public class StartPageActivity extends BaseActivity {

    /**
     * Delay in milliseconds that postDelayed reads; 20 means enter runs almost at once.
     */
    private int time = 20;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        requestRxPermissions();
    }

    String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    public void requestRxPermissions(){
        // When several permissions are requested together, request emits a single boolean that is
        // true only if every one of them is granted.
        new RxPermissions(this).request(mPermissionList).subscribe(granted -> {
            if (granted) {
                // 所有请求的权限都已经被用户授予
                timerEnter();
            } else {
                // 至少一项权限被用户拒绝
                permissionsDeniedHint();
            }

        });
    }

    public void permissionsDeniedHint(){
        DialogUtils.creat(this, "温馨提示", PERMISSIONS_DENIED, "打开权限", null,
                (dialog, which) -> requestRxPermissions(), null, false);
    }

    String PERMISSIONS_DENIED = "请放心打开权限,不然部分功能无法正常使用!";

    private void timerEnter(){
        new Handler().postDelayed(() -> {
            enter();
        }, time);
    }

    private void enter(){
        // The flag defaults to true, so a missing preference counts as a first launch;
        // BootPageAdapter stores false once the boot pages are left.
        boolean isFristEntry = SPUtils.getSharePreBoolean(this, Constans.Shared.IS_FRIST_ENTRY, true);
        if(isFristEntry){
            IntentUtils.startActivity(this, BootPageActivity.class, null, true);
        }else {
            // Runs only on the returning path; first-time users reach MainActivity through the
            // boot pages, where this call is not made.
            SysInfo.queryOrSet();
            IntentUtils.startActivity(this, MainActivity.class, null, true);
        }
    }

}
