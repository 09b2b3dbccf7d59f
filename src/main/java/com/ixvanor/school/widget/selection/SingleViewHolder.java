/*
 * Base for popup content with one list and a blank area beside it. The constructor inflates the
 * layout, binds the views and sets a layout manager, so a subclass can attach an adapter in
 * showData. Tapping the blank area forwards to the ClickBlankClose given through setClickClose, if
 * any. SchoolTypeViewHolder reads mUnlimited to decide whether to add an unlimited entry.
 */
package com.ixvanor.school.widget.selection;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.school.R;

/**
 * 加载布局抽象类
 */
public abstract class SingleViewHolder implements SelectionViewHolder {

    //是否添加不限
    boolean mUnlimited = true;

    private Context mContext;
    private View view;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_blank)
    FrameLayout flBlank;
    private ClickBlankClose mClickBlankClose;

    public SingleViewHolder(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_selection_single, null);
        ButterKnife.bind(this, view);
        // Set here so a subclass's list already has a layout manager before its adapter is
        // attached; LinearLayoutManager lays rows out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public boolean isUnlimited() {
        return mUnlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.mUnlimited = unlimited;
    }

    @OnClick(R.id.fl_blank)
    public void onClick() {
        // Does nothing when no close callback has been set.
        if (mClickBlankClose != null) {
            mClickBlankClose.clickBlankClose();
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public View getView() {
        return view;
    }

    public RecyclerView getContextView() {
        return recyclerView;
    }


    @Override
    public void setClickClose(ClickBlankClose clickBlankClose) {
        mClickBlankClose = clickBlankClose;
    }

}
