package com.ixvanor.mine.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fragment counterpart of ToolActivity: title-bar setup on views the subclass has already found.
 */
public class ToolFragment extends Fragment {

    /**
     * 设置标题
     * @param tv
     * @param title
     */
    protected void setTitleText(TextView tv, CharSequence title) {
        TitleManager.setTitleText(tv, title);
    }

    /**
     * 设置返回键
     * @param iv
     * @param onClickListener
     */
    protected void setBack(ImageView iv, View.OnClickListener onClickListener) {
        TitleManager.setBack(iv, onClickListener);
    }

    /**
     * 设置右文字
     * @param tv
     * @param title
     * @param onClickListener
     */
    protected void setTitleRightText(TextView tv, String title, View.OnClickListener onClickListener) {
        TitleManager.setTitleRightText(tv, title, onClickListener);
    }
}
