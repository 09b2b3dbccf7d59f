package com.ixvanor.mine.widget;

import android.app.Dialog;

/**
 * 放在对话框里的视图持有者。对话框创建后通过 setDialog 交给持有者，持有者的控件可以关闭它。
 */
public interface DialogViewHolder extends ViewHolder {

    /**
     * 设置承载视图的对话框，在 initViewHolder 之后、显示之前调用
     */
    void setDialog(Dialog dialog);
}
