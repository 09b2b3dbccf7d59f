/*
 * Loads one uniform by the id passed in the launching intent, fills the image carousel and text
 * views, and lets both purchase buttons act only once that model has loaded. Each button opens a
 * size picker whose callback carries the chosen size. Adding to the cart is a single request,
 * while buying now chains three: the address list, an order placed with the first address, and the
 * pay code for the returned order id, shown in a bottom dialog. Every request goes through
 * HttpUtils with a ProgressSubscriber tied to this activity.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.roll.RollPagerView;
import com.ixvanor.mine.widget.roll.hintview.ColorPointHintView;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.SchoolUniformShowAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.AddressManagerModel;
import com.ixvanor.school.model.PayCodeModel;
import com.ixvanor.school.model.SchoolUniformDetailsModel;
import com.ixvanor.school.utils.CommUtils;
import com.ixvanor.school.widget.holder.PayPageViewHolder;
import com.ixvanor.school.widget.holder.SelectSizeViewHolder;

import java.util.List;

/**
 * 校服详情: 图片轮播、名称、价格、详情; 选择尺寸后加入购物车或立即购买(下单后显示支付二维码)
 */
public class SchoolUniformDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry point for opening the screen; onCreate reads the id back from the extras under the key
     * "id".
     */
    public static void start(Activity activity, int id) {
        IntentUtils.startActivity(activity, SchoolUniformDetailsActivity.class,
                new BundleBuilder().putId(id).build());
    }

    RollPagerView rpvPicture;
    TextView tvName;
    TextView tvPrice;
    TextView tvDetails;

    SchoolUniformShowAdapter adapter;
    int mId;
    /**
     * 详情加载成功之前为null
     */
    SchoolUniformDetailsModel mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_uniform_details);
        setStatusBar();
        setBack();
        setTitleText("校服详情");
        // Falls back to 0 when the extra is missing, and that 0 is then sent as the uniform id.
        mId = getIntent().getIntExtra("id", 0);
        initView();
        requestDetails();
    }

    private void initView() {
        rpvPicture = findViewById(R.id.rpv_picture);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvDetails = findViewById(R.id.tv_details);
        findViewById(R.id.tv_add_shopping_cart).setOnClickListener(this);
        findViewById(R.id.tv_buy_now).setOnClickListener(this);

        // The carousel adapter is attached before any images exist; bindData fills it later
        // through setImgs.
        adapter = new SchoolUniformShowAdapter(this, rpvPicture);
        // 4500 ms between pages; auto-advance begins only when there are at least two real pages
        // and the view is attached.
        rpvPicture.setPlayDelay(4500);
        rpvPicture.setAdapter(adapter);
        rpvPicture.setHintView(new ColorPointHintView(this, getResources().getColor(R.color.cl_white),
                getResources().getColor(R.color.cl_gray_9)));
    }

    @Override
    public void onClick(View view) {
        // Clicks before the details arrive, or after that request failed, are ignored, since the
        // size list and price come from mData.
        if (mData == null) {
            return;
        }
        switch (view.getId()) {
            //                                  加入购物车
            case R.id.tv_add_shopping_cart:
                // The chosen size's name is the value sent to the server by both actions.
                showSelectSize(selected -> requestAddShoppingCart(selected.getName()));
                break;
            //                                  立即购买
            case R.id.tv_buy_now:
                showSelectSize(selected -> requestAddress(selected.getName()));
                break;
        }
    }

    private void requestDetails() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSchoolUniformDetails(mId),
                new ProgressSubscriber<SchoolUniformDetailsModel>(this) {
                    @Override
                    public void onNext(SchoolUniformDetailsModel model) {
                        bindData(model);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void bindData(SchoolUniformDetailsModel model) {
        // Assigned first; a non-null mData is what lets onClick proceed.
        mData = model;
        adapter.setImgs(model.getImageArr());
        tvName.setText(model.getUniform_name());
        tvPrice.setText("￥" + model.getPrice());
        tvDetails.setText(model.getDetails());
    }

    /**
     * 底部弹出尺寸选择, 选中后回调
     */
    private void showSelectSize(SelectSizeViewHolder.SelectSizeCallback callback) {
        SelectSizeViewHolder holder = new SelectSizeViewHolder();
        // setData 必须在 initViewHolder(showBottomDialog) 之前
        holder.setData(mData.getSizeArr());
        holder.setCallback(callback);
        CommUtils.showBottomDialog(this, holder);
    }

    private void requestAddShoppingCart(String size) {
        HttpUtils.toSubscribe(HttpUtils.getApi().addShopingCar(SysInfo.getId(), mId, size),
                new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.showShort("加入购物车成功");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 立即购买使用第一个(默认)收货地址
     */
    private void requestAddress(String size) {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookAddress(SysInfo.getId()),
                new ProgressSubscriber<List<AddressManagerModel>>(this) {
                    @Override
                    public void onNext(List<AddressManagerModel> list) {
                        // An empty address list ends the purchase with a prompt, and no order is
                        // placed.
                        if (Utils.isEmptyList(list)) {
                            ToastUtils.showShort("请先添加收货地址");
                            return;
                        }
                        // Takes the first address in the list returned by the server; the size
                        // captured from the picker passes through unchanged.
                        requestDirectBuy(list.get(0).getId(), size);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void requestDirectBuy(int addressId, String size) {
        // Quantity is fixed at 1, and the price is the detail model's price in string form.
        HttpUtils.toSubscribe(HttpUtils.getApi().directBuy(SysInfo.getId(), addressId, mId, size, 1,
                mData.getPrice().toString()),
                new ProgressSubscriber<Object>(this) {
                    // The result is cast to Number, so both integer and floating JSON forms are
                    // accepted; 1024.0 becomes order id 1024.
                    @Override
                    public void onNext(Object data) {
                        // data 为新订单id (JSON数字)
                        showPayPage(((Number) data).intValue());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 支付二维码界面, 点击"我知道了"后打开我的订单并关闭本页面
     */
    private void showPayPage(int orderId) {
        PayPageViewHolder payPageViewHolder = new PayPageViewHolder();
        // The dialog is shown before the pay code arrives. setStart and setMoney run after
        // showBottomDialog, and showPayCode fills in the code when lookPayCode returns.
        CommUtils.showBottomDialog(this, payPageViewHolder);
        payPageViewHolder.setStart(true);
        payPageViewHolder.setMoney(mData.getPrice());
        // mData is still the loaded model here, because this flow only starts after the null check
        // in onClick.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookPayCode(orderId), new ProgressSubscriber<PayCodeModel>(this) {
            @Override
            public void onNext(PayCodeModel model) {
                payPageViewHolder.showPayCode(model);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
