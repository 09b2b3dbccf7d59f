/*
 * Base for screens that send an SMS verification code to a phone number.
 * requestSendVerificationCode checks the number and calls the API with a purpose type. On success
 * it shows a toast and starts a TimeCount that disables the button and shows the seconds left. On
 * failure it cancels any timer and re-enables the button with retry text. onDestroy cancels the
 * timer so it stops updating the view.
 */
package com.ixvanor.school.activity.base;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.utils.ValidateUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.Constans;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.base.BaseActivity;

public abstract class BaseStartActivity extends BaseActivity {

    /**
     * Purpose codes passed to the send API to say why the code is requested.
     */
    protected static final int TYPE_SEND_CODE_REGISTER = 1;                                       //注册发送验证
    protected static final int TYPE_SEND_CODE_FORGET_PASSWORD = 2;                                //忘记密码发送验证
    private TimeCount time;
    /**
     * 60000 ms with 1000 ms ticks gives a countdown of about 60 seconds.
     */
    private static long millisInFuture = 60000;                                                   //总时间
    private static long countDownInterval = 1000;                                               //间隔时间

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no later tick writes to the button
        // of a destroyed screen.
        cancelTime();
        super.onDestroy();
    }

    public void requestSendVerificationCode(EditText et, TextView tvGetCode, int type) {
        requestSendVerificationCode(Utils.getTextViewText(et), tvGetCode, type);
    }

    /**
     * 发送验证码
     */
    public void requestSendVerificationCode(String phone, final TextView tvGetCode, int type) {
        // An invalid number returns before any request is made, so the button keeps its state.
        if (!ValidateUtils.checkPhoneNumber(phone)) return;                                      //验证手机号码
        HttpUtils.toSubscribe(HttpUtils.getApi().sendVerificationCode(Constans.SMS_HEADER, phone, type), new ProgressSubscriber<Object>(this) {
            @Override
            public void onNext(Object result) {
                ToastUtils.showShort(R.string.str_send_success);
               // The timer starts only after the server accepts the request; each success stores
               // the new timer in time.
               time= new TimeCount(millisInFuture, countDownInterval, tvGetCode);
                time.start();
            }

            @Override
            public void onFail(Throwable e) {
                cancelTime();
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.str_recapture);
            }
        });
    }

    public class TimeCount extends CountDownTimer {
        TextView tvGetCode;
        public TextView getTextView() {
            return tvGetCode;
        }

        public TimeCount(long millisInFuture, long countDownInterval, TextView tvGetCode) {
            super(millisInFuture, countDownInterval);
            this.tvGetCode = tvGetCode;
            // The button is made unclickable as soon as the timer is built, before the first tick.
            tvGetCode.setClickable(false);
        }
        @Override
        public void onFinish() {
            tvGetCode.setText("重新获取");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 45300 ms left becomes 45, shown as 剩余45秒.
            tvGetCode.setText(Utils.toStringBuilder("剩余", String.valueOf(millisUntilFinished / 1000), "秒"));
        }
    }

    public void cancelTime() {
        // Does nothing before the first successful send, when no timer exists.
        if(time!=null)
            time.cancel();
    }
}
