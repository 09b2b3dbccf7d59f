/*
 * Shows the "my" page: a title, the app version, a label for the user type and menu rows that open
 * account screens. initPage redraws the label from SysInfo and runs on every onStart, and again
 * after a logout. Logout asks for confirmation in a dialog, then clears the stored user info and
 * calls initPage. Order, cart and address require a login that is not a visitor login. Password
 * and personal data require only a login, and the avatar opens LoginActivity only when no one is
 * logged in.
 */
package com.ixvanor.school.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.utils.AppUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.my.AddressManagerActivity;
import com.ixvanor.school.activity.my.MyOrderActivity;
import com.ixvanor.school.activity.my.MyShoppingCartActivity;
import com.ixvanor.school.activity.my.PersonalActivity;
import com.ixvanor.school.activity.start.ChangePasswordActivity;
import com.ixvanor.school.activity.start.LoginActivity;
import com.ixvanor.school.common.Constans;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseFragment;
import com.ixvanor.school.utils.CommUtils;
import com.ixvanor.school.utils.DialogUtils;

public class MyFragment extends BaseFragment {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ll_personal_data)
    LinearLayout llPersonalData;
    @BindView(R.id.ll_address_management)
    LinearLayout llAddressManagement;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.ll_exit_login)
    LinearLayout llExitLogon;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        setTitleText(tvCommonTitle, getString(R.string.str_my));
        // The version label is a fixed prefix followed by the version name from AppUtils.
        tvVersion.setText(Utils.toStringBuilder("版本号 : V", AppUtils.getVerssionName(getContext())));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running initPage on every onStart keeps the type label current after the user logs in or
        // out on another screen and comes back.
        initPage();
    }

    /**
     * The fragment is given an empty arguments bundle, so nothing in this class reads any
     * argument.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.iv_head, R.id.ll_my_order, R.id.ll_shopping_cart, R.id.ll_address_management, R.id.ll_change_password
            , R.id.ll_personal_data, R.id.ll_exit_login})
    public void onClick(View view) {
        // Only the avatar checks SysInfo.isLogin directly, and it does nothing when already logged
        // in. The other guarded rows go through CommUtils.isLogin, and logout has its own check in
        // exitLogin.
        switch (view.getId()) {
            //                                                          头像
            case R.id.iv_head:
                if (!SysInfo.isLogin()) {
                    LoginActivity.start(getActivity());
                }
                break;
            //                                                          我的订单
            case R.id.ll_my_order:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    MyOrderActivity.start(getActivity());
                }
                break;
            //                                                          购物车
            case R.id.ll_shopping_cart:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    MyShoppingCartActivity.start(getActivity());
                }
                break;
            //                                                          地址管理
            case R.id.ll_address_management:
                if (CommUtils.isLogin(getActivity())&&!CommUtils.isLoginVisitor()) {
                    AddressManagerActivity.start(getActivity());
                }
                break;
            //                                                          修改密码
            case R.id.ll_change_password:
                if (CommUtils.isLogin(getActivity())) {
                    ChangePasswordActivity.start(getActivity());
                }
                break;
            //                                                          个人资料
            case R.id.ll_personal_data:
                if (CommUtils.isLogin(getActivity())) {
                    PersonalActivity.start(getActivity());
                }
                break;
            //                                                          退出登录
            case R.id.ll_exit_login:
                exitLogin();
                break;
            default:
                break;
        }
    }

    //退出登录
    private void exitLogin() {
        if (SysInfo.isLogin()) {
            // This lambda runs only when the confirm button is chosen. It clears the stored user
            // info first, so that initPage then sees a logged-out state and shows the login
            // prompt.
            DialogUtils.creat(getContext(), "是否退出登录?", "退出", "取消", (dialog, which) -> {
                ToastUtils.showShort("退出登录");
                SysInfo.removeUserInfo();
                initPage();
            });
        } else {
            // Without a login, the page shows a toast and opens no dialog.
            ToastUtils.showShort("您还没有登录!");
        }
    }

    private void initPage() {
        // The phone number text is cleared on every call, and nothing in this class sets it to
        // anything else.
        tvPhoneNumber.setText("");
        if (SysInfo.isLogin()) {
            // A type that matches none of the three constants leaves tvType showing its previous
            // text.
            int type = SysInfo.getUserInfo().getType();
            if (type == Constans.TYPE_PARENT) {
                tvType.setText("家长");
            } else if (type == Constans.TYPE_TEACHER) {
                tvType.setText("老师");
            } else if (type == Constans.TYPE_VISITOR) {
                tvType.setText("普通用户");
            }
        } else {
            // The not-logged-in state shows the login prompt in the type label.
            tvType.setText("请登录!");
        }

    }
}
