/*
 * Reuses the add-address form to change an existing address. The starter packs the address as a
 * Parcelable under "content". onCreate retitles the screen and fills the fields from it, and the
 * saveAddress override sends the edit request keyed by that address's id instead of the user's id.
 */
package com.ixvanor.school.activity.my;

import android.app.Activity;
import android.os.Bundle;

import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.AddressManagerModel;
import com.ixvanor.school.model.HttpResult;

import rx.Observable;

/**
 * 编辑收货地址. Same form as AddressAddActivity, filled with the address passed in; returns
 * RESULT_OK after the server saved it.
 */
public class AddressEditActivity extends AddressAddActivity {

    AddressManagerModel mAddress;

    public static void startResult(Activity activity, AddressManagerModel address, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("content", address);
        IntentUtils.startResultActivity(activity, AddressEditActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate must run first: it sets the layout, binds the fields filled below,
        // and sets the add title that is replaced on the next line.
        super.onCreate(savedInstanceState);
        setTitleText("编辑收货地址");

        mAddress = getIntent().getParcelableExtra("content");
        etConsigneeName.setText(mAddress.getConsignee_name());
        etMobile.setText(mAddress.getMobile());
        etAddress.setText(mAddress.getAddress());
    }

    @Override
    protected Observable<HttpResult<Object>> saveAddress(String name, String mobile, String address) {
        return HttpUtils.getApi().editAddress(mAddress.getId(), name, mobile, address);
    }
}
