/*
 * Shows the transfer-payment dialog body: an amount and two QR code images, one for each payment
 * method. initViewHolder inflates and binds the views, showPayCode stores the PayCodeModel and
 * loads both images, and setMoney fills in the amount. Tapping either code row opens a hint
 * dialog; its confirm button downloads that code's image through Glide and saves it to the system
 * gallery. The acknowledge button dismisses the dialog and, if setStart(true) was called, opens
 * MyOrderActivity and finishes the current Activity.
 */
package com.ixvanor.school.widget.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.ImageUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.DialogViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.my.MyOrderActivity;
import com.ixvanor.school.model.PayCodeModel;
import com.ixvanor.school.utils.DialogUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 支付宝转账,微信转账 二维码界面
 */
public class PayPageViewHolder implements DialogViewHolder {


    Context mContext;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_zfb_code)
    ImageView ivZfbCode;
    @BindView(R.id.iv_wx_code)
    ImageView ivWxCode;

    Dialog mDialog;
    PayCodeModel mData;
    //是否在提交成功后开启 我的订单  页面
    boolean isStart;

    public void setStart(boolean start) {
        isStart = start;
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.mDialog = dialog;
    }


    @OnClick({R.id.ll_zfb, R.id.ll_wx, R.id.tv_know, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // mData is set only by showPayCode, and these rows read it directly, so showPayCode
            // must run before they are tapped.
            case R.id.ll_zfb:
                //保存支付宝二维码到相册
                showHintDialog(mData.getAlipay_image(), "支付宝");
                break;
            case R.id.ll_wx:
                //保存微信二维码到相册
                showHintDialog(mData.getWeChat_image(), "微信");
                break;
            case R.id.iv_close:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
            // The dialog is dismissed first. The Activity casts below hold because initViewHolder
            // accepts only Activity contexts.
            case R.id.tv_know:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (isStart) {
                    MyOrderActivity.start((Activity) mContext);
                    ((Activity) mContext).finish();
                }
                break;
        }
    }

    /**
     * 显示提示信息
     */
    private void showHintDialog(String url, String codeName) {
        // The message is built from three pieces with codeName in the middle, so the same steps
        // apply to either payment app.
        String message = Utils.toStringBuilder("1.保存到相册\n2打开", codeName, "，点击扫一扫\n3从相册里找到此二维码，支付成功后截图\n4.回到本软件我的的订单，上传付款成功截图!");
        // Only the positive button gets a listener here; it calls requestImag with the same url
        // that was passed in.
        DialogUtils.creat(mContext, message, "保存到相册", "不保存", (dialog, which) -> requestImag(url));
    }


    public void requestImag(String url) {
        //保存图片到系统相册中
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                saveBitmap(bitmap);
            }
        });
    }

    /**
     * 保存图片  至相册
     *
     * @param bitmap
     */
    public void saveBitmap(Bitmap bitmap) {
        // The bitmap and the absolute path of the cache directory go to
        // ImageUtils.saveToSystemGallery. The success toast follows as soon as that call returns.
        File dir = mContext.getCacheDir();
        ImageUtils.saveToSystemGallery(mContext, bitmap, dir.getAbsolutePath());
        ToastUtils.showShort("保存成功");
    }


    public void setMoney(BigDecimal amount) {
        // A null amount leaves the current text unchanged. Otherwise, for example, a BigDecimal of
        // 12.50 is shown as ￥12.50, because toString keeps the scale.
        if (amount == null) {
            return;
        }
        tvMoney.setText(Utils.toStringBuilder("￥", amount.toString()));
    }

    @Override
    public View initViewHolder(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context is no activity");
        }
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_page, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showPayCode(PayCodeModel data) {
        mData = data;
        ImageLoader.loadBannerImager(data.getAlipay_image(), ivZfbCode);
        ImageLoader.loadBannerImager(data.getWeChat_image(), ivWxCode);
    }
}
