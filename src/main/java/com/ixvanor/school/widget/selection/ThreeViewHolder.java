/*
 * Base for a three-column selection popup. The constructor inflates the three-level layout, binds
 * its views and gives each of the three lists a vertical linear layout, but sets no adapters.
 * getView hands the inflated root to whatever displays it, and getContentView exposes the inner
 * content area. A tap on the blank frame is forwarded to the listener set through setClickClose.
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

public abstract class ThreeViewHolder implements SelectionViewHolder {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_stair)
    RecyclerView rvStair;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.rv_three)
    RecyclerView rvThree;
    @BindView(R.id.fl_blank)
    FrameLayout flBlank;

    private ClickBlankClose mClickBlankClose;

    private Context mContext;
    private View view;

    @OnClick(R.id.fl_blank)
    public void onClick() {
        // With no listener set, a tap on the blank area does nothing.
        if (null != mClickBlankClose)
            mClickBlankClose.clickBlankClose();
    }

    public Context getContext() {
        return mContext;
    }

    public ThreeViewHolder(Context context) {
        mContext = context;
        // mContext is assigned first because the inflater is taken from it; with a null parent,
        // the root's layout_ attributes are not applied.
        view = LayoutInflater.from(this.mContext).inflate(R.layout.pop_selection_three, null);
        // Must come before the setLayoutManager calls below, since the RecyclerView fields stay
        // null until binding fills them.
        ButterKnife.bind(this, view);

        // Each list gets its own manager, because a RecyclerView rejects a layout manager already
        // attached to another one.
        rvStair.setLayoutManager(new LinearLayoutManager(context));
        rvSecond.setLayoutManager(new LinearLayoutManager(context));
        rvThree.setLayoutManager(new LinearLayoutManager(context));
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
