/*
 * Shows the cart items chosen for checkout, their summed total and a delivery address, then
 * submits them as one order. The item list arrives in the launching intent via start; initView
 * sums it into mTotalMoney and hands it to ConfirmOrderAdapter, while requestAddress loads the
 * user's addresses and binds the first one. Tapping either address panel opens the address manager
 * for a result, which replaces mAddress through bindAddress. Confirming requires mAddress,
 * serializes the adapter's items with getOrderJson and, on success, opens the order list and
 * closes this screen.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemChildClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.my.AddressManagerActivity;
import com.ixvanor.school.activity.my.MyOrderActivity;
import com.ixvanor.school.adapter.ConfirmOrderAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.AddressManagerModel;
import com.ixvanor.school.model.MyShoppingCartModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Wraps the list in a Bundle under the key "content", the same key initView reads back;
     * ArrayList is Serializable, so the whole list travels in the intent.
     */
    public static void start(Activity context, ArrayList<MyShoppingCartModel> data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", data);
        IntentUtils.startActivity(context, ConfirmOrderActivity.class, bundle);
    }

    /**
     * Request code passed to the address manager and matched again in onActivityResult to
     * recognise its reply.
     */
    public static final int REQUEST_ADDRESS = 5;
    @BindView(R.id.ll_address_nothing)
    LinearLayout llAddressNothing;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address_have)
    LinearLayout llAddressHave;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Cart items received from the intent; the same list backs the adapter.
     */
    ArrayList<MyShoppingCartModel> mData;
    ConfirmOrderAdapter adapter;
    /**
     * Running sum of each item's getMoney(), starting at zero so an empty list shows a total of 0.
     */
    BigDecimal mTotalMoney = new BigDecimal(0);
    /**
     * Address the order will ship to; null until one is loaded or picked, and requestConfirmOrder
     * refuses to submit while it is null.
     */
    AddressManagerModel mAddress;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Binding must happen before initView, which writes into tvTotal and rvOrder.
        ButterKnife.bind(this);
        setStatusBar();
        setBack();
        setTitleText("确认订单");
        initView();

        // The address lookup starts after the list is built; until it answers, the address panels
        // keep their layout defaults.
        requestAddress();
    }

    private void initView() {
        Serializable data = getIntent().getSerializableExtra("content");
        if (data != null) {
            mData = (ArrayList<MyShoppingCartModel>) data;
        }

        // Example: items whose money is 20.00 and 5.50 give 25.50, shown after the total prefix.
        for (MyShoppingCartModel item : mData) {
            mTotalMoney = mTotalMoney.add(item.getMoney());
        }
        tvTotal.setText(Utils.toStringBuilder("总计:￥", mTotalMoney.toString()));

        adapter = new ConfirmOrderAdapter(R.layout.item_confirm_order, mData);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(adapter);
        rvOrder.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @OnClick({R.id.ll_address_nothing, R.id.ll_address_have, R.id.tv_confirm_order})
    public void onClick(View clickView) {
        int id = clickView.getId();
        switch (id) {
            case R.id.ll_address_nothing:
            case R.id.ll_address_have:
                // Both address panels lead to the same picker; only one is visible at a time, as
                // chosen by bindAddress.
                AddressManagerActivity.startResult(this, REQUEST_ADDRESS);
                break;

            case R.id.tv_confirm_order:
                requestConfirmOrder();
                break;
        }
    }

    private void requestConfirmOrder() {
        // Without an address the server call is never made; a toast asks the user to pick one
        // instead.
        if (mAddress == null) {
            ToastUtils.showShort("请选择收获地址");
            return;
        }

        // Sends the user id, the chosen address id and the JSON list of order lines.
        HttpUtils.toSubscribe(HttpUtils.getApi().submissionOrder(SysInfo.getId(), mAddress.getId(), getOrderJson()),
                new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        MyOrderActivity.start(ConfirmOrderActivity.this);
                        // finish() removes this screen, so Back from the order list does not
                        // return to an order already submitted.
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * One order line as sent to the server: the cart item id and its line amount held as a string,
     * so Gson writes the amount as a JSON string.
     */
    public class Order {
        private int id;
        private String money;

        public Order(int id, BigDecimal price, int quantity) {
            this.id = id;
            // The line amount is price times quantity in BigDecimal, avoiding floating-point
            // rounding; e.g. price 12.50 and quantity 3 give "37.50", keeping the price's two
            // decimal places.
            money = price.multiply(new BigDecimal(quantity)).toString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Builds one Order per item the adapter currently holds and serializes the list, e.g.
     * [{"id":7,"money":"37.50"}]; an empty adapter yields [].
     */
    private String getOrderJson() {
        List<Order> data = new ArrayList<>();
        for (MyShoppingCartModel item : adapter.getData()) {
            data.add(new Order(item.getId(), item.getPrice(), item.getNumber()));
        }

        Gson gson = new Gson();
        return gson.toJson(data);
    }

    private void requestAddress() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookAddress(SysInfo.getId()),
                new ProgressSubscriber<List<AddressManagerModel>>(this) {
                    @Override
                    public void onNext(List<AddressManagerModel> data) {
                        // Only the first address returned is used; an empty or null list leads to
                        // the no-address panel.
                        AddressManagerModel addressManagerModel = Utils.isEmptyList(data) ? null : data.get(0);
                        bindAddress(addressManagerModel);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * The single place that stores the address and switches between the two panels, so the visible
     * panel always matches whether mAddress is null.
     */
    private void bindAddress(AddressManagerModel data) {
        mAddress = data;
        boolean hasAddress = data != null;
        llAddressHave.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        llAddressNothing.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        if (hasAddress) {
            tvName.setText(data.getConsignee_name());
            tvPhoneNumber.setText(data.getMobile());
            tvAddress.setText(data.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled picker leave the current address untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADDRESS) {
            Parcelable result = data.getParcelableExtra("result");
            // The extra under "result" is accepted only if it is an AddressManagerModel; anything
            // else, or nothing, is ignored.
            if (result != null && result instanceof AddressManagerModel) {
                mAddress = (AddressManagerModel) result;
                bindAddress(mAddress);
            }
        }
    }
}
