/*
 * Collects consignee, mobile and address from three text fields. When the title bar's save action
 * is tapped, it checks that each field is non-empty, sends them through saveAddress, and sets the
 * result and closes on success. saveAddress is the one overridable step: it builds the request, so
 * a subclass keeps the form and the checks and changes only the call.
 */
package com.ixvanor.school.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.HttpResult;

import rx.Observable;

/**
 * 新增收货地址. Returns RESULT_OK after the server saved the address, so the list refreshes.
 */
public class AddressAddActivity extends BaseActivity {

    /**
     * Package-private rather than private, because the generated binding in the same package
     * assigns these fields directly.
     */
    @BindView(R.id.et_consignee_name)
    EditText etConsigneeName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;

    public static void startResult(Activity activity, int requestCode) {
        IntentUtils.startResultActivity(activity, AddressAddActivity.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.bind(this);

        setStatusBar();
        setBack();
        setTitleText("新增收货地址");
        // The save action lives in the title bar; the binding wires no button of its own for it.
        setTitleRightText("保存", v -> requestSaveAddress());
    }

    /**
     * 保存地址的请求; AddressEditActivity 改为编辑
     */
    protected Observable<HttpResult<Object>> saveAddress(String name, String mobile, String address) {
        // Sends the current user's id from SysInfo as the owner of the new address.
        return HttpUtils.getApi().addAddress(SysInfo.getId(), name, mobile, address);
    }

    private void requestSaveAddress() {
        String sName = getTextViewText(etConsigneeName);
        String sMobile = getTextViewText(etMobile);
        String sAddress = getTextViewText(etAddress);
        // Checks run in form order and stop at the first empty field, so only one toast shows;
        // with the name filled and the mobile empty, only the mobile prompt appears.
        if (TextUtils.isEmpty(sName)) {
            ToastUtils.showShort("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(sMobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(sAddress)) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }

        HttpUtils.toSubscribe(saveAddress(sName, sMobile, sAddress), new ProgressSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                IntentUtils.setResultNullActivity(AddressAddActivity.this);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
