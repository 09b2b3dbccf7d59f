/*
 * Binds each shopping-cart row and keeps the check marks, quantities and the checked total in
 * step. Taps on the plus, reduce and check views are registered for the host's child-click
 * handling. A quantity change is sent to the server by requestSetGoodsNumber, and the model
 * changes only after success, through refreshNumber. Selection changes and confirmed quantity
 * changes end in refreshTatalMoney, which sums the checked items and reports the result through
 * the registered ShopingCartCallback. Selection changes also report whether every row is checked.
 */
package com.ixvanor.school.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.common.image.ImageLoader;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.MyShoppingCartModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物车适配器
 */

public class MyShoppingCartAdapter extends RefreshAdapter<MyShoppingCartModel, BaseViewHolder> {

    /**
     * Receives select-all and total updates. Each use is null-checked, so with no callback those
     * updates are simply skipped.
     */
    ShopingCartCallback shopingCartCallback;
    /**
     * Cached select-all flag. totalSelection toggles it, while isTotalSelection() recomputes it
     * from the items.
     */
    boolean isTotalSelection = false;// 全选

    public MyShoppingCartAdapter(int layoutResId, List<MyShoppingCartModel> data) {
        super(layoutResId, data);
    }

    public void setTotalSelectionCallback(ShopingCartCallback shopingCartCallback) {
        this.shopingCartCallback = shopingCartCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShoppingCartModel item) {
        ImageView iv_check = helper.getView(R.id.iv_check);
        // Both branches set the image because rows are recycled, so a reused view must not keep
        // the previous item's check mark.
        if (item.isChecked()) {
            iv_check.setImageResource(R.drawable.ic_cart_select);
        } else {
            iv_check.setImageResource(R.drawable.ic_cart_normal);
        }

        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageLoader.loadListImager(item.getImg_url(), iv_picture);

        helper.setText(R.id.tv_name, item.getUniform_name());
        helper.setText(R.id.tv_sex, item.getSize());
        // Price is shown as "￥" followed by the String.valueOf of the model's price.
        helper.setText(R.id.tv_price, Utils.toStringBuilder("￥", String.valueOf(item.getPrice())));
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
        // These registrations pass taps on the plus, reduce and check views to the host's
        // child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.tv_plus);
        helper.addOnClickListener(R.id.tv_reduce);
        helper.addOnClickListener(R.id.iv_check);
    }

    /**
     * Returns false at the first unchecked item and true otherwise, so an empty cart counts as
     * fully selected.
     */
    private boolean checkTotalSelection() {
        List<MyShoppingCartModel> list = getData();
        for (MyShoppingCartModel model : list) {
            if (!model.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public boolean isTotalSelection() {
        // Refreshes the cached flag from the data, so the next totalSelection toggle starts from
        // the real state.
        isTotalSelection = checkTotalSelection();
        return isTotalSelection;
    }

    public void totalSelection() {
        // Flips the cached flag and applies it to every item. For example, if the flag was false,
        // all rows become checked, the callback gets true, and the total then covers the whole
        // cart.
        isTotalSelection = !isTotalSelection;
        for (MyShoppingCartModel model : getData()) {
            model.setChecked(isTotalSelection);
        }

        notifyDataSetChanged();
        if (null != shopingCartCallback) {
            shopingCartCallback.isTotalSelection(isTotalSelection);
        }

        refreshTatalMoney();
    }

    public void selectNotify(int position) {
        MyShoppingCartModel model = getItem(position);
        // Flips only this row and redraws just that position, then reports the select-all state
        // recomputed over all items.
        model.setChecked(!model.isChecked());
        notifyItemChanged(position);

        if (null != shopingCartCallback) {
            shopingCartCallback.isTotalSelection(isTotalSelection());
        }

        refreshTatalMoney();
    }

    /**
     * 增加数量
     *
     * @param position
     */
    public void plus(int position) {
        MyShoppingCartModel model = getItem(position);
        int number = model.getNumber();
        // Pre-increment sends the new count, so a row with 3 requests 4. The model keeps 3 until
        // the server call succeeds.
        requestSetGoodsNumber(++number, position);
    }

    /**
     * 减小数量
     *
     * @param position
     */
    public void reduce(int position) {
        MyShoppingCartModel model = getItem(position);
        int number = model.getNumber();
        // This path never lowers the quantity below 1. A row already at 1 shows a toast and sends
        // no request.
        if (number > 1) {
            --number;
            requestSetGoodsNumber(number, position);
        } else {
            ToastUtils.showShort("最小数量为1");
        }
    }

    /**
     * Called from the success callback; updates the model, the visible count and the total
     * together so they stay in step. A row off screen shows the new count when it is bound again.
     */
    public void refreshNumber(int number, int position) {
        TextView textView = (TextView) getViewByPosition(position, R.id.tv_number);
        // The model is updated before refreshTatalMoney so that calculationMoney multiplies with
        // the confirmed count.
        getItem(position).setNumber(number);
        if (textView != null) {
            textView.setText(String.valueOf(number));
        }

        refreshTatalMoney();
    }

    /**
     * 设置商品数量
     *
     * @param number
     * @param position
     */
    public void requestSetGoodsNumber(final int number, final int position) {
        MyShoppingCartModel model = getItem(position);

        HttpUtils.toSubscribe(HttpUtils.getApi().setGoodsNumber(model.getId(), number), new ProgressSubscriber<Object>(mContext, false) {
            @Override
            public void onNext(Object o) {
                // Applies the count and position captured when the request was made.
                refreshNumber(number, position);
            }

            @Override
            public void onFail(Throwable e) {
                // On failure only the base handling runs, so the model, the view and the total
                // keep the old count.
                super.onFail(e);
            }
        });
    }

    /**
     * 计算购物车金额
     */
    public String calculationMoney() {
        // Sums price times quantity over checked items in BigDecimal and stores each line amount
        // on its model. For example, a price of 12.50 with quantity 3 adds 37.50. With nothing
        // checked the result is "0".
        BigDecimal totalMoney = new BigDecimal(0);
        for (MyShoppingCartModel model : getData()) {
            if (model.isChecked()) {
                int number = model.getNumber();
                BigDecimal money = model.getPrice().multiply(new BigDecimal(number));
                model.setMoney(money);
                totalMoney = totalMoney.add(money);
            }
        }
        return totalMoney.toString();
    }

    public void refreshTatalMoney() {
        // Without a callback the total is not computed at all, so line amounts stored by
        // calculationMoney are not refreshed either.
        if (null != shopingCartCallback) {
            shopingCartCallback.refreshMoney(calculationMoney());
        }
    }

    public List<MyShoppingCartModel> getSelection() {
        // Builds a new list of the checked items in adapter order. It holds the same model objects
        // as the adapter.
        List<MyShoppingCartModel> list = new ArrayList<>();
        for (MyShoppingCartModel model : getData()) {
            if (model.isChecked()) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Implemented by the host to show select-all state and the formatted total string.
     */
    public interface ShopingCartCallback {
        void isTotalSelection(boolean isTotalSelection);

        void refreshMoney(String money);
    }
}
