/*
 * A full-screen, non-focusable popup that drops down beneath an anchor view and hosts a
 * SelectionViewHolder's layout. show records the anchor, sets the holder's view as content and
 * displays it, and only then asks the holder to load its data. On API 24 and above, showAsDropDown
 * recomputes the height on each call so the popup fills the space from the anchor's bottom to the
 * bottom of the screen.
 */
package com.ixvanor.school.widget.selection;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixvanor.mine.utils.Utils;
import com.ixvanor.school.R;

/**
 * 下拉选择弹窗
 */
public class SelectionPopupWindow extends PopupWindow {

    private Context mContext;
    View mDropDownView;

    public SelectionPopupWindow(Context context) {
        this(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private SelectionPopupWindow(Context context, int width, int height) {
        super(width, height);
        mContext = context;
        this.initPopupWindow();
    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        this.setAnimationStyle(R.style.top_select_anim);// 设置弹出和缩退动画
        // With focus and outside touch both off, the popup takes no key focus and does not dismiss
        // itself on outside taps.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable());
    }


    /**
     * 显示自定义布局
     *
     * @param dropDownView 吸附控件
     * @param view         显示的布局
     */
    public void show(View dropDownView, SelectionViewHolder view) {
        Utils.checkNullException(dropDownView);
        Utils.checkNullException(view);

        mDropDownView = dropDownView;
        setContentView(view.getView());
        showAsDropDown(dropDownView);
        // The holder loads its data only once its view is the content of a popup that is already
        // showing.
        view.showData();
    }

    public View getDropDownView() {
        return mDropDownView;
    }

    public void setDropDownView(View dropDownView) {
        mDropDownView = dropDownView;
    }

    /**
     * 重写 showAsDropDown，7.0 及以上手动将高度限制在吸附控件下方
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The anchor's visible bottom is taken in global screen coordinates. Example: a
            // display 1920 pixels high with rect.bottom at 300 gives a popup 1620 pixels high.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
