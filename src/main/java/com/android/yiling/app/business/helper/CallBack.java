package com.android.yiling.app.business.helper;

/**
 * @ClassName CallBack
 * @Description: 数据库操作的回调
 */
public interface CallBack<T> {

    /**
     * Runs inside BusinessService's lock and transaction; any exception it throws rolls the
     * transaction back.
     */
    public T doCallBack();

}
