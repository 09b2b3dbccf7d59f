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
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.AddressManagerModel;

/**
 * 编辑收货地址. Same form as AddressAddActivity, filled with the address passed in; returns
 * RESULT_OK after the server saved it.
 */
public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.et_consignee_name)
    EditText etConsigneeName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_address)
    EditText etAddress;

    AddressManagerModel mAddress;

    public static void startResult(Activity activity, AddressManagerModel address, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("content", address);
        IntentUtils.startResultActivity(activity, AddressEditActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        ButterKnife.bind(this);

        setStatusBar();
        setBack();
        setTitleText("编辑收货地址");
        setTitleRightText("保存", v -> requestEditAddress());

        mAddress = getIntent().getParcelableExtra("content");
        etConsigneeName.setText(mAddress.getConsignee_name());
        etMobile.setText(mAddress.getMobile());
        etAddress.setText(mAddress.getAddress());
    }

    private void requestEditAddress() {
        String sName = getTextViewText(etConsigneeName);
        String sMobile = getTextViewText(etMobile);
        String sAddress = getTextViewText(etAddress);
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

        HttpUtils.toSubscribe(HttpUtils.getApi().editAddress(mAddress.getId(), sName, sMobile, sAddress), new ProgressSubscriber<Object>(this) {
            @Override
            public void onNext(Object o) {
                IntentUtils.setResultNullActivity(AddressEditActivity.this);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
