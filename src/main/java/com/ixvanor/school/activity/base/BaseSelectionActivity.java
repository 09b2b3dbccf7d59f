/*
 * Base screen with a bar of three filter radio buttons, each opening its own panel in one shared
 * popup below the bar. A tap goes through onClick to selectPopupWindow, which reads mSelectedRb
 * and whether the popup is showing, and then either closes the popup or checks the button and
 * shows that panel. Subclasses supply the three panels. They call selectComplete once a choice is
 * made, which unchecks the buttons, closes the popup and asks for a refresh.
 */
package com.ixvanor.school.activity.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvanor.school.R;
import com.ixvanor.school.common.base.BaseRefreshActivity;
import com.ixvanor.school.widget.selection.SelectionPopupWindow;
import com.ixvanor.school.widget.selection.SelectionViewHolder;

public abstract class BaseSelectionActivity extends BaseRefreshActivity {

    @BindView(R.id.ll_selection_root) protected LinearLayout llSelectionRoot;

    @BindView(R.id.rb_selection_left) protected RadioButton rbSelectionLeft;
    @BindView(R.id.rb_selection_middle) protected RadioButton rbSelectionMiddle;
    @BindView(R.id.rb_selection_right) protected RadioButton rbSelectionRight;
    @BindView(R.id.rl_selection_left) protected RelativeLayout rlSelectionLeft;
    @BindView(R.id.rl_selection_middle) protected RelativeLayout rlSelectionMiddle;
    @BindView(R.id.rl_selection_right) protected RelativeLayout rlSelectionRight;

    @BindView(R.id.srhLayout) protected SwipeRefreshLayout srhLayout;
    @BindView(R.id.recyclerView) protected RecyclerView recyclerView;

    /**
     * Whichever of the three buttons is checked, or null when none is; selectPopupWindow compares
     * against it to tell a second tap on the same button from a tap on another.
     */
    private RadioButton mSelectedRb;                                                                //选取的
    /**
     * Created lazily on the first tap and reused for every later panel.
     */
    private SelectionPopupWindow mSelectionPopupWindow;

    /**
     * 对应的布局
     */
    public abstract SelectionViewHolder getLeftHolderView();

    public abstract SelectionViewHolder getMiddleHolderView();

    public abstract SelectionViewHolder getRightHolderView();


    /**
     * 点击筛选按钮，显示对应的布局
     */
    @OnClick({R.id.rb_selection_left, R.id.rb_selection_middle, R.id.rb_selection_right})
    public void onClick(View v) {
        // Each button id is paired with its own abstract holder getter, so a subclass only
        // supplies the panels.
        switch (v.getId()) {
            case R.id.rb_selection_left:
                selectPopupWindow(rbSelectionLeft, getLeftHolderView());
                break;
            case R.id.rb_selection_middle:
                selectPopupWindow(rbSelectionMiddle, getMiddleHolderView());
                break;
            case R.id.rb_selection_right:
                selectPopupWindow(rbSelectionRight, getRightHolderView());
                break;
            default:
                break;
        }
    }

    /**
     * 设置默认显示
     */
    public void initRbText(String... textStringArray) {
        // Needs at least three strings, in left, middle, right order; null or fewer than three
        // leaves all texts unchanged, and any extras are ignored.
        if (textStringArray == null || textStringArray.length < 3) {
            return;
        }
        rbSelectionLeft.setText(textStringArray[0]);
        rbSelectionMiddle.setText(textStringArray[1]);
        rbSelectionRight.setText(textStringArray[2]);
    }


    /**
     * Tapping left shows the left panel; tapping left again while it shows only closes and
     * unchecks. Tapping middle instead closes the popup and reopens it with the middle panel.
     */
    protected void selectPopupWindow(RadioButton rb, SelectionViewHolder viewHolder) {
        if (mSelectionPopupWindow == null) {                                                          //未初始化
            selectedState(rb);
            // The button is checked before the window exists, so the first tap behaves like a tap
            // while closed.
            mSelectionPopupWindow = new SelectionPopupWindow(this);
            showHolderView(viewHolder);
        } else {
            if (mSelectionPopupWindow.isShowing()) {                                                    //已经在展示中
                mSelectionPopupWindow.dismiss();
                if (mSelectedRb != null && mSelectedRb.equals(rb)) {                                    //选中了原有对象,只关闭SelectionPopupWindow
                    clearSelectedState();
                } else {                                                                                //未选中原有的
                    selectedState(rb);
                    showHolderView(viewHolder);                  //显示对应的布局holder
                }
            } else {
                selectedState(rb);
                showHolderView(viewHolder);
            }
        }
    }

    /**
     * Unchecking comes before closing so no button stays checked once the popup is gone.
     */
    protected void selectComplete() {
        clearSelectedState();
        closePopupWindow();
        requestRefreshing();
    }

    private void showHolderView(SelectionViewHolder viewHolder) {
        // The holder's close action does the same cleanup as a repeat tap, so both leave the bar
        // with nothing checked.
        viewHolder.setClickClose(() -> {
            closePopupWindow();
            clearSelectedState();
        });
        mSelectionPopupWindow.show(llSelectionRoot, viewHolder);
    }

    /**
     * 设置选中的状态
     */
    private void selectedState(RadioButton radioButton) {
        // Clearing all three first keeps at most one button checked at a time.
        clearSelectedState();
        mSelectedRb = radioButton;
        mSelectedRb.setChecked(true);
    }

    /**
     * 清除选中的状态
     */
    public void clearSelectedState() {
        rbSelectionLeft.setChecked(false);
        rbSelectionMiddle.setChecked(false);
        rbSelectionRight.setChecked(false);
        mSelectedRb = null;
    }


    /**
     * 关闭popupWindow
     */
    public void closePopupWindow() {
        // Safe to call before the popup exists or after it has closed; it only acts when the popup
        // is showing.
        if (mSelectionPopupWindow != null && mSelectionPopupWindow.isShowing()) {
            mSelectionPopupWindow.dismiss();
        }
    }

    /**
     * Display texts for a filter with no restriction, available to subclasses as default button
     * labels.
     */
    public final String TEXT_ALL_INDUSTRYM = "行业不限";

    public final String TEXT_WHOLE_COUNTRY = "地区不限";

    public final String TEXT_UNLIMITED = "不限";
}
