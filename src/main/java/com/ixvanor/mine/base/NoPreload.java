package com.ixvanor.mine.base;

/**
 * Callbacks for a page whose data is loaded through lazyLoad, tracked by prepared and load-success
 * flags.
 */
public interface NoPreload {
//    子类实现 初始化视图完成
    public void prepared();

//    子类实现 可见
    public void onVisible();

//    子类实现 不可见
    public void onInvisible();

//    是否可以加载数据
    public boolean isCanLoad();

//    判断是否准备就绪
    public boolean isPrepared();

    public void setPrepared(boolean prepared);

//    判断是否加载成功
    public boolean isLoadSuccess();

    public void loadSuccess();

    public void setLoadSuccess(boolean loadSuccess);

//    方法初始化加载数据
    public void lazyLoad();
}
