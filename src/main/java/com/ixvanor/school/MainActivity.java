/*
 * Hosts the bottom-tab screen. Three clickable bars switch what mainContent shows: cached
 * fragments are hidden and shown when isCacheShow is true, otherwise one fragment per tab is
 * swapped in with replace. On creation the activity also asks the server for an update. The update
 * helper calls back into installApp, which checks the package's name and signatures. On Android O
 * and later it may detour through the unknown-sources settings screen, ending in onActivityResult.
 * Pressing Back twice within two seconds ends the process.
 */
package com.ixvanor.school;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.common.update.UpdateApp;
import com.ixvanor.mine.utils.AppUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.common.base.BaseFragment;
import com.ixvanor.school.fragment.HomeFragment;
import com.ixvanor.school.fragment.MyFragment;
import com.ixvanor.school.fragment.SignInParentFragment;
import com.ixvanor.school.fragment.SignInTeacherFragment;
import com.ixvanor.school.model.AppUpdateModel;
import com.ixvanor.school.utils.CommUtils;
import com.ixvanor.school.utils.DialogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseActivity implements UpdateApp.InstallAppCallback {

    /**
     * Read once, in initView. When true, fragmentCache is created and getFragment and loadFragment
     * depend on it, so it must already be true when initView runs.
     */
    public static boolean isCacheShow = true;//底部各页面是否使用 Fragment 缓存
    /**
     * Keys of fragmentCache and arguments to getFragment, one distinct value per cached fragment
     * kind.
     */
    public static final int TAG_HOME = 0;
    public static final int TAG_SIGN_IN_PARENT = 1;
    public static final int TAG_SIGN_IN_TEACHER = 2;
    public static final int TAG_MINE = 3;
    /**
     * Request code that opens the unknown-sources settings and identifies its result in
     * onActivityResult.
     */
    public static int GET_UNKNOWN_APP_SOURCES = 15;

    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_sign_in)
    ImageView ivSignIn;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;

    private FragmentManager fragmentManager;
    /**
     * Used only when caching is off: homeFgt and mineFgt are created once and reused, signInFgt is
     * reassigned on each sign-in click.
     */
    BaseFragment homeFgt;
    BaseFragment signInFgt;
    BaseFragment mineFgt;
    /**
     * Fragment visible in cache mode; loadFragment hides it before showing the next one.
     */
    BaseFragment currentFgt;
    public Map<Integer, BaseFragment> fragmentCache;
    private List<BaseFragment> fgts;

    int checkColor;
    int noCheckColor;
    String serverPathTest = "http://issuecdn.baidupcs.com/issue/netdisk/apk/BaiduNetdisk_7.15.1.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView and showFragment touch them, and
        // initView must set fragmentManager and fragmentCache before the first showFragment opens
        // the home tab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setStatusBar();
        initView();
        requestCheckApp();
        showFragment(R.id.ll_home);
    }

    public void requestCheckApp() {
        HttpUtils.toSubscribe(HttpUtils.getApi().checkAppUpdate(), new ProgressSubscriber<AppUpdateModel>(this, false) {
            @Override
            public void onNext(AppUpdateModel appUpdateModel) {
                // Force mode is on only when force_update equals 1. This activity is registered as
                // the InstallAppCallback, so installing the downloaded package is handled by
                // installApp below.
                updateApp = new UpdateApp.Builder(MainActivity.this)
                        .isForce(appUpdateModel.getForce_update() == 1)
                        .serverPath(appUpdateModel.getUpdate_url())
                        .updateMessage(appUpdateModel.getUpdate_describe())
                        .serverVersionCode(appUpdateModel.getVersion_num())
                        .setInstallAppCallback(MainActivity.this)
                        .build();
                updateApp.update();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    UpdateApp updateApp;

    @OnClick({R.id.ll_home, R.id.ll_sign_in, R.id.ll_my})
    public void onViewClicked(View view) {
        showFragment(view.getId());
    }

    private void initView() {
        noCheckColor = getResources().getColor(R.color.cl_gray_97);
        checkColor = getResources().getColor(R.color.cl_main);
        fragmentManager = getSupportFragmentManager();
        if (isCacheShow) {
            fragmentCache = new HashMap<>();
        }
    }

    public void showFragment(int id) {
        // In cache mode the branches add nothing to this transaction, because loadFragment opens
        // and commits its own. The commit at the end then carries a replace only when caching is
        // off.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (id) {
            case R.id.ll_home:
                // Resets every tab to its normal icon and grey label before the chosen tab is
                // highlighted.
                initBottomView();
                tvHome.setTextColor(checkColor);
                ivHome.setImageResource(R.drawable.ic_main_home_pressed);
                if (isCacheShow) {
                    loadFragment(getFragment(TAG_HOME));
                } else {
                    if (homeFgt == null) {
                        homeFgt = HomeFragment.newInstance();
                    }
                    transaction.replace(R.id.mainContent, homeFgt);
                }
                break;
            case R.id.ll_sign_in:
                // No tab is highlighted here: after the reset all labels stay grey. If the user is
                // not logged in, the content area is left as it was.
                initBottomView();
                if (CommUtils.isLogin(this)) {
                    startSignIn(transaction);
                }
                break;
            case R.id.ll_my:
                initBottomView();
                tvMy.setTextColor(checkColor);
                ivMy.setImageResource(R.drawable.ic_main_my_pressed);
                if (isCacheShow) {
                    loadFragment(getFragment(TAG_MINE));
                } else {
                    if (mineFgt == null) {
                        mineFgt = MyFragment.newInstance();
                    }
                    transaction.replace(R.id.mainContent, mineFgt);
                }
                break;
        }

        transaction.commit();
    }

    private void startSignIn(FragmentTransaction transaction) {
        // Visitor logins get no sign-in screen; the bottom bar has already been reset by the
        // caller.
        if (CommUtils.isLoginVisitor()) {
            return;
        }

        if (isCacheShow) {
            // Teacher is checked before parent, so a user for whom both are true gets the teacher
            // screen. If neither holds, nothing is loaded in cache mode.
            if (SysInfo.isTeacher()) {
                loadFragment(getFragment(TAG_SIGN_IN_TEACHER));
            } else if (SysInfo.isParent()) {
                loadFragment(getFragment(TAG_SIGN_IN_PARENT));
            }
        } else {
            if (SysInfo.isTeacher()) {
                signInFgt = SignInTeacherFragment.newInstance();
            } else if (SysInfo.isParent()) {
                signInFgt = SignInParentFragment.newInstance();
            }
            transaction.replace(R.id.mainContent, signInFgt);
        }
    }

    /**
     * Queues a hide for each non-null cached fragment on the caller's transaction, which the
     * caller then commits. Returns at once when there is no cache or it is empty.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (fragmentCache == null || fragmentCache.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, BaseFragment>> entries = fragmentCache.entrySet();
        for (Map.Entry<Integer, BaseFragment> entry : entries) {
            BaseFragment fgt = entry.getValue();
            if (fgt != null) {
                transaction.hide(fgt);
            }
        }
    }

    /**
     * Lazily creates the fragment for a TAG_* key and stores it, so repeated calls with the same
     * key return the same instance. Any other key yields null. Needs fragmentCache to be non-null.
     */
    public BaseFragment getFragment(int type) {
        if (type == TAG_HOME) {
            BaseFragment fragment = fragmentCache.get(TAG_HOME);
            if (fragment == null) {
                fragment = HomeFragment.newInstance();
                fragmentCache.put(TAG_HOME, fragment);
            }
            return fragment;
        } else if (type == TAG_SIGN_IN_PARENT) {
            BaseFragment fragment = fragmentCache.get(TAG_SIGN_IN_PARENT);
            if (fragment == null) {
                fragment = SignInParentFragment.newInstance();
                fragmentCache.put(TAG_SIGN_IN_PARENT, fragment);
            }
            return fragment;
        } else if (type == TAG_SIGN_IN_TEACHER) {
            BaseFragment fragment = fragmentCache.get(TAG_SIGN_IN_TEACHER);
            if (fragment == null) {
                fragment = SignInTeacherFragment.newInstance();
                fragmentCache.put(TAG_SIGN_IN_TEACHER, fragment);
            }
            return fragment;
        } else if (type == TAG_MINE) {
            BaseFragment fragment = fragmentCache.get(TAG_MINE);
            if (fragment == null) {
                fragment = MyFragment.newInstance();
                fragmentCache.put(TAG_MINE, fragment);
            }
            return fragment;
        }
        return null;
    }

    /**
     * Hides the visible fragment, adds fgt on first display and only shows it afterwards, so tab
     * state survives switches. Example: home, then my, then home adds home; then hides home and
     * adds my; then hides my and shows home.
     */
    private void loadFragment(BaseFragment fgt) {
        if (fgt == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFgt != null) {
            ft.hide(currentFgt);
        }

        if (!fgt.isAdded()) {
            ft.add(R.id.mainContent, fgt);
        } else {
            ft.show(fgt);
        }
        // Set before the commit so the next call hides this fragment. If fgt is already current,
        // it is hidden and shown again in the same transaction.
        currentFgt = fgt;
        ft.commit();
    }

    public void initBottomView() {
        ivHome.setImageResource(R.drawable.ic_main_home_normal);
        ivSignIn.setImageResource(R.drawable.ic_main_sign_in);
        ivMy.setImageResource(R.drawable.ic_main_my_normal);
        tvHome.setTextColor(noCheckColor);
        tvMy.setTextColor(noCheckColor);
    }

    /**
     * Time of the last Back press that showed the exit hint. It starts at 0, so the first press
     * always takes the hint branch.
     */
    private long time = 0;

    //两秒内连按两次返回键退出应用程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the hint appears at t=10000 ms. A press at 11500 gives 1500, which is
            // within 2000, so the app exits. A press at 12500 gives 2500, which shows the hint
            // again and restarts the window.
            if (System.currentTimeMillis() - time > 2000) {
                time = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出家长佳");
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Keeps the package path across the trip to the settings screen so onActivityResult can
     * install it.
     */
    private String mApkDownloadPath;

    @Override
    public void installApp(Activity mActivity, String apkDownloadPath) {
        // Refuses any package whose name or signing certificates differ from the installed app's,
        // and says so in a toast.
        if (!isSignedLikeThisApp(apkDownloadPath)) {
            ToastUtils.showShort("安装包校验失败,安装失败!");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                mApkDownloadPath = apkDownloadPath;
                // The positive button opens the unknown-sources settings for a result, which is
                // handled in onActivityResult.
                DialogUtils.creat(this, "请打开本应用的安装未知应用权限,才能自动更新本应用。",
                        "去打开", "取消", (dialog, which) ->
                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), GET_UNKNOWN_APP_SOURCES));
            } else {
                AppUtils.installApp(this, apkDownloadPath);
            }
        } else {
            AppUtils.installApp(this, apkDownloadPath);
        }

    }

    /**
     * True only when the archive parses, declares this app's package name, and its signature set
     * equals the installed one's. HashSet comparison ignores order, so [A, B] matches [B, A] but
     * [A] does not match [A, B]. A null path, an unreadable archive, missing signatures or a
     * failed lookup all give false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        if (apkPath == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the permission is read again directly, since it alone
        // decides whether installing can go ahead.
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (haveInstallPermission) {
                    // Installs from the path saved in installApp, which already passed the
                    // signature check.
                    AppUtils.installApp(this, mApkDownloadPath);
                } else {
                    ToastUtils.showShort("权限打开失败,安装失败!");
                }
            }
        }
    }
}
