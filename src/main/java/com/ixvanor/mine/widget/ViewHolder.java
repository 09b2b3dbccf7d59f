package com.ixvanor.mine.widget;

import android.content.Context;
import android.view.View;

/**
 * 视图持有者：自己创建并持有一块界面，由调用方放进对话框或布局里。
 */
public interface ViewHolder {

    /**
     * 创建视图并绑定控件
     *
     * @param context 创建视图用的上下文
     * @return 创建好的根视图
     */
    View initViewHolder(Context context);
}
