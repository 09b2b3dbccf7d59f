/*
 * Shows the user's shopping cart with per-item selection and quantity controls, and the title-bar
 * button switches between a checkout mode and a delete mode. onCreate builds the list, then loads
 * up to 100 cart items in a single request. mEditState, which refreshPage flips, decides whether
 * the bottom button starts checkout with the selected items or deletes the checked items on the
 * server. The adapter reports the select-all state and the running total back through the
 * ShopingCartCallback methods, which update the bottom bar.
 */
package com.ixvanor.school.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.home.ConfirmOrderActivity;
import com.ixvanor.school.adapter.MyShoppingCartAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseActivity;
import com.ixvanor.school.model.MyShoppingCartModel;

import java.util.ArrayList;
import java.util.List;

public class MyShoppingCartActivity extends BaseActivity implements MyShoppingCartAdapter.ShopingCartCallback {

    /**
     * Labels for the title-bar button: it shows TEXT_MANAGE in checkout mode and TEXT_COMPLETE in
     * delete mode.
     */
    public static final String TEXT_COMPLETE = "完成", TEXT_MANAGE = "管理";

    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_total_selection)
    ImageView ivTotalSelection;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;

    MyShoppingCartAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shoping_cart);
        ButterKnife.bind(this);

        setBack();
        setTitleText(R.string.str_my_shopping_cart);
        // Each tap on the title-bar button flips between checkout mode and delete mode.
        setTitleRightText(TEXT_MANAGE, v -> refreshPage());
        initView();
        requestShoppingCart();
    }

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, MyShoppingCartActivity.class);
    }

    @OnClick({R.id.ll_total_selection, R.id.tv_confirm_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_total_selection:
                adapter.totalSelection();
                break;
            case R.id.tv_confirm_order:
                // The same button deletes in edit mode and confirms the order otherwise.
                if (mEditState) {
                    deleteOrder();
                } else {
                    List<MyShoppingCartModel> list = adapter.getSelection();
                    if (Utils.isEmptyList(list)) {
                        ToastUtils.showShort("请选择购买的物品!");
                        return;
                    }
                    // The cast assumes getSelection returns an ArrayList; this screen closes once
                    // checkout starts.
                    ConfirmOrderActivity.start(this, (ArrayList<MyShoppingCartModel>) list);
                    finish();
                }
                break;
        }
    }

    /**
     * Splits the current rows into checked ones to delete and the rest to keep; the kept list
     * becomes the adapter's data only after the server confirms the delete.
     */
    private void deleteOrder() {
        final List<MyShoppingCartModel> list = new ArrayList<>();
        final List<MyShoppingCartModel> notDeleteList = new ArrayList<>();
        for (MyShoppingCartModel model : adapter.getData()) {
            if (model.isChecked()) list.add(model);
            else notDeleteList.add(model);
        }

        if (list.isEmpty()) {
            ToastUtils.showShort("请选择要删除的收藏信息");
            return;
        }

        HttpUtils.toSubscribe(HttpUtils.getApi().deleteShoppingCarts(getDeleteIds(list))
                , new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        adapter.setNewData(notDeleteList);
                        // Leaves delete mode after a successful delete, then recomputes the total
                        // for the remaining items.
                        refreshPage();
                        adapter.refreshTatalMoney();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Writes each item id followed by a comma, so ids 3 and 7 give "3,7,"; a null or empty list
     * gives an empty string.
     */
    public String getDeleteIds(final List<MyShoppingCartModel> list) {
        if (Utils.isEmptyList(list)) return "";
        StringBuilder builder = new StringBuilder();
        for (MyShoppingCartModel item : list) {
            builder.append(item.getId()).append(",");
        }
        return builder.toString();
    }

    /**
     * False means checkout mode. It starts false, so the first refreshPage call enters delete
     * mode.
     */
    boolean mEditState;

    /**
     * Flips the mode and restyles the bottom bar to match; the total is hidden while deleting.
     */
    public void refreshPage() {
        mEditState = !mEditState;
        tvCommonRight.setText(mEditState ? TEXT_COMPLETE : TEXT_MANAGE);
        if (mEditState) {
            tvConfirmOrder.setText("删除");
            tvConfirmOrder.setBackgroundResource(R.color.cl_red_ff3838);
            tvTotal.setVisibility(View.GONE);
        } else {
            tvConfirmOrder.setText("确认订单");
            tvConfirmOrder.setBackgroundResource(R.color.cl_blue_1ba7ff);
            tvTotal.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        adapter = new MyShoppingCartAdapter(R.layout.item_my_shopping_cart, null);
        adapter.setTotalSelectionCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the recycler view before it is set as that view's adapter.
        adapter.setRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(view.getId(), position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void onChildClick(int id, int position) {
        switch (id) {
            case R.id.iv_check:
                adapter.selectNotify(position);
                break;
            case R.id.tv_plus:
                adapter.plus(position);
                break;
            case R.id.tv_reduce:
                adapter.reduce(position);
                break;
        }
    }


    private void requestShoppingCart() {
        // Requests page 1 with a page size of 100, so at most 100 cart items are shown.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookShopingCart(SysInfo.getId(), 1, 100)
                , new ProgressSubscriber<List<MyShoppingCartModel>>(this) {
                    @Override
                    public void onNext(List<MyShoppingCartModel> list) {
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * Callback from the adapter: true shows the selected select-all icon.
     */
    @Override
    public void isTotalSelection(boolean value) {
        if (value) ivTotalSelection.setImageResource(R.drawable.ic_cart_select);
        else ivTotalSelection.setImageResource(R.drawable.ic_cart_normal);
    }

    @Override
    public void refreshMoney(String money) {
        // The adapter supplies the amount as a string, and it is shown after the total label.
        tvTotal.setText(Utils.toStringBuilder("总计:￥", money));
    }
}
