/*
 * Builds the add-child dialog body. initViewHolder inflates the layout and binds its views, and
 * taps on the close icon or the confirm button then arrive in onViewClicked. Close goes straight
 * to AddChildCallback.close. Confirm reads the student ID and, if it is not empty, sends a
 * parent-binding request that pairs SysInfo.getId() with that ID. A successful response is
 * reported through AddChildCallback.addComplete. The callback is passed to
 * Utils.checkNullException before each use, so setCallback should run before either button is
 * tapped.
 */
package com.ixvanor.school.widget.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.ViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;

/**
 * 添加子女
 */
public class AddChildViewHolder implements ViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_id_number)
    EditText etIDNumber;
    @BindView(R.id.tv_confim)
    TextView tvConfim;

    private Context mContext;

    AddChildCallback mCallback;

    public void setCallback(AddChildCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public View initViewHolder(Context context) {
        // Any context that is not an Activity is rejected with IllegalArgumentException before
        // anything is stored or inflated.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context is no activity");
        }
        mContext = context;
        // The layout is inflated with a null parent, so the caller attaches the returned view.
        // ButterKnife.bind then fills the @BindView fields and wires onViewClicked through
        // AddChildViewHolder_ViewBinding.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_child, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.iv_close, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                Utils.checkNullException(mCallback);
                mCallback.close();
                break;
            case R.id.tv_confim:
                requestAddChild();
                break;
        }
    }


    /**
     * 请求添加子女
     */
    public void requestAddChild() {
        String stuId = Utils.getTextViewText(etIDNumber);
        // Empty input stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(stuId)) {
            ToastUtils.showShort("学生ID号不能为空!");
            return;
        }
        // The subscriber gets the Activity context. onNext runs on a successful response and
        // forwards to addComplete; failures go to the base onFail.
        ProgressSubscriber<Object> subscriber = new ProgressSubscriber<Object>(mContext) {
            @Override
            public void onNext(Object o) {
                Utils.checkNullException(mCallback);
                mCallback.addComplete();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        };
        // HttpUtils.toSubscribe connects the parentBindingStudent call to the subscriber above.
        HttpUtils.toSubscribe(HttpUtils.getApi().parentBindingStudent(SysInfo.getId(), stuId), subscriber);
    }


    /**
     * 回调
     */
    public interface AddChildCallback {
        void close();

        void addComplete();
    }

}
