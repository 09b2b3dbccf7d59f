/*
 * Two-level counterpart of the three-column holder. It inflates the two-list selection layout,
 * binds it and gives both lists a vertical linear layout without setting adapters. getView returns
 * the inflated root for display, and getContentView exposes the inner content area. Taps on the
 * blank frame reach the listener supplied through setClickClose, if one is set.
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
 * 两级联动选择器
 */
public abstract class TwoViewHolder implements SelectionViewHolder {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_stair)
    RecyclerView rvStair;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.fl_blank)
    FrameLayout flBlank;

    private ClickBlankClose mClickBlankClose;

    private Context mContext;
    private View view;

    @OnClick(R.id.fl_blank)
    public void onClick() {
        // A null listener makes the blank-area tap a no-op.
        if (null != mClickBlankClose)
            mClickBlankClose.clickBlankClose();
    }

    public Context getContext() {
        return mContext;
    }

    public TwoViewHolder(Context context) {
        mContext = context;
        // The root is inflated without a parent, so its layout_ attributes are ignored until it is
        // placed in a container.
        view = LayoutInflater.from(this.mContext).inflate(R.layout.pop_selection_two, null);
        // Must run before the layout managers are set, as the list fields are filled only here.
        ButterKnife.bind(this, view);

        rvStair.setLayoutManager(new LinearLayoutManager(context));
        rvSecond.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public View getView() {
        return view;
    }

    public LinearLayout getContentView() {
        return llContent;
    }

    @Override
    public void setClickClose(ClickBlankClose mClickBlankClose) {
        this.mClickBlankClose = mClickBlankClose;
    }
}
