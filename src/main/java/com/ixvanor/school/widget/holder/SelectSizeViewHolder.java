/*
 * Presents a grid of sizes for the user to pick from before adding an item to the cart. setData
 * turns plain size strings into SelectSizeModle items. initViewHolder then inflates and binds the
 * view and builds the adapter over that list. Tapping a grid cell marks it as selected in the
 * adapter. The add-to-cart button reads the selection, dismisses the dialog and passes the choice
 * to SelectSizeCallback, while the close icon only dismisses the dialog.
 */
package com.ixvanor.school.widget.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.widget.DialogViewHolder;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.SelectSizeAdapter;
import com.ixvanor.school.model.SelectSizeModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择尺寸界面
 */
public class SelectSizeViewHolder implements DialogViewHolder {


    @BindView(R.id.rv_size)
    RecyclerView rvSize;

    SelectSizeAdapter adapter;

    Context mContext;
    /**
     * 需要选择的尺寸
     */
    List<SelectSizeModle> mData;

    Dialog mDialog;
    SelectSizeCallback mCallback;

    public void setCallback(SelectSizeCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void setDialog(Dialog dialog) {
        this.mDialog = dialog;
    }

    @OnClick({R.id.tv_add_cart, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_cart:
                //添加至购物车
                SelectSizeModle selected = adapter.getSelected();
                if (selected == null) {
                    ToastUtils.showShort("请选择尺寸之后再加入购物车!");
                    return;
                }
                // The dialog and the callback are both optional; each is checked for null before
                // use.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (mCallback != null) {
                    mCallback.callback(selected);
                }
                break;
            case R.id.iv_close:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Each call replaces mData with a new list. setData must run before initViewHolder, because
     * initView hands mData to the adapter at that point and later lists never reach it.
     */
    public void setData(List<String> data) {
        mData = new ArrayList<>();
        for (String str : data) {
            mData.add(new SelectSizeModle(str));
        }
    }

    @Override
    public View initViewHolder(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context is no activity");
        }
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_size, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new SelectSizeAdapter(R.layout.item_select_size, mData);
        // Six columns per row: for example, eight sizes fill one row of six and a second row of
        // two.
        rvSize.setLayoutManager(new GridLayoutManager(mContext, 6));
        rvSize.setAdapter(adapter);

        // Cell taps are handled here on the RecyclerView and change only the adapter's selection;
        // nothing is sent until add-to-cart is pressed.
        rvSize.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is named through SelectSizeViewHolder.this, because this
                // callback's own parameter is also called adapter.
                SelectSizeViewHolder.this.adapter.select(position);
            }
        });
    }

    public interface SelectSizeCallback {

        void callback(SelectSizeModle selectSizeModle);

    }

}
