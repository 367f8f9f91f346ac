/*
 * Wraps one SQLite helper in a process-wide singleton and runs caller-supplied CallBack work
 * inside a transaction. Each doBusiness call opens the database into the shared db field, begins a
 * transaction, runs the callback, marks success if the database is still open and in a
 * transaction, then ends the transaction and closes the database in finally. Callbacks reach the
 * open handle through getDatabase while they run, and both doBusiness methods are synchronized so
 * two calls cannot swap db under each other. Failures are logged, sent or saved locally, and
 * turned into a fallback result.
 */
package com.android.yiling.app.business.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.database.ZXDatabaseOpenHelper;
import com.android.yiling.app.util.Util;

/**
 * @ClassName BusinessService
 * @Description: 该类可以与数据库连接，打开或是关闭数据库的连接等服务
 */
public class BusinessService {
    private static BusinessService mSingleton = null;
    // 数据库访问类
    private ZXDatabaseOpenHelper openHelper;
    // 数据库
    private SQLiteDatabase db;
    // 该类要使用在Activity中，故需要提供相应的activity实例
    private Context context;

    /**
     * @description:以单例的方式进行管理
     */
    public static BusinessService getInstance(Context context) {
        // Only the first successful call uses its context; later calls return the same instance
        // whatever context they pass. A null context on that first call returns null and creates
        // nothing, so the next call tries again.
        if (mSingleton == null) {
            synchronized (BusinessService.class) {
                if (mSingleton == null) {
                    if (context == null) {
                        Log.d("",
                                "PlatformService --- getInstance(context); Error: context cannot null.");
                        return null;
                    }
                    mSingleton = new BusinessService(context);
                    System.out.println("数据库构建开始");
                }
            }
        }

        return mSingleton;
    }

    /**
     * @description:数据库连接类的构造器
     */
    private BusinessService(Context context) {
        this.context = context;
        // 构建数据库的操作对象
        openHelper = new ZXDatabaseOpenHelper(context);
    }

    /**
     * @description:返回SQLiteDatabase对象
     */
    public SQLiteDatabase getDatabase() {
        return db;
    }

    /**
     * @description: 返回Context的实例
     */
    public Context getContext() {
        return context;
    }

    /**
     * @description: 在可写数据库的事务中执行回调，出错时返回1
     * @param callBacks
     */
    public synchronized int doBusinessWithWritable(CallBack<Integer> callBacks) {
        // Starts at 1 so that any failure reports 1; on success the callback's own integer is
        // returned.
        int result = 1;
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();
            result = callBacks.doCallBack();
            // The check skips marking success if the callback closed the database or ended the
            // transaction itself; without the mark, endTransaction in finally rolls the work back.
            if (this.databaseIsOpen() && db.inTransaction())
                db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("zx-error",
                    "BusinessService --- doBusinessWithWritable() error...", e);
            // 发送错误信息
            if (!Util.sendError(this.context, e)) {
                // 发送失败,暂时保存信息到本地
                Util.saveError(this.context, e);
            }
            // Reset because the callback may already have returned a value before a later step
            // threw.
            result = 1;
        } finally {
            this.endTransactionThenCloseDatabase();
        }
        return result;
    }

    /**
     * 提供执以反回相应操作对象的数据库操作
     *
     * @param callBacks
     * @return action and data
     */
    public synchronized <T> T doBusinessWithReadable(CallBack<T> callBacks) {
        T result = null;
        try {
            db = openHelper.getReadableDatabase();
            db.beginTransaction();
            result = callBacks.doCallBack();
            if (this.databaseIsOpen() && db.inTransaction())
                db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("zx-error",
                    "BusinessService --- doBusinessWithReadable() error...", e);
            // 发送错误信息
            if (!Util.sendError(this.context, e)) {
                // 发送失败,暂时保存信息到本地
                Util.saveError(this.context, e);
            }
            // finally still runs before this return; the value is null when the callback itself
            // threw.
            return result;
        } finally {
            this.endTransactionThenCloseDatabase();
        }
        return result;
    }

    /**
     * @description:结束当前的事物 then 关闭当前的数据库 综合起来
     */
    public void endTransactionThenCloseDatabase() {
        // The transaction is ended before closing, and nothing happens when db is null or already
        // closed.
        if (this.databaseIsOpen()) {
            this.endTransaction();
            this.closeDatabase();
        }
    }

    /**
     * @description: 数据库是否已打开
     */
    protected boolean databaseIsOpen() {
        return db != null && db.isOpen();
    }

    /**
     * @description: 结束事物
     */
    private void endTransaction() {
        if (db.inTransaction()) {
            db.endTransaction();
        }
    }

    /**
     * @description: 关闭数据库
     */
    private void closeDatabase() {
        // 关闭
        db.close();
    }

    /**
     * @description:更新数据库,当版本发生改变时
     */
    public void onUpgrade() {
        // Errors are logged and swallowed; DB_VERSION is only raised if the helper's onUpgrade
        // returned normally.
        try {
            // Passes the current value as the old version and the next value as the new one;
            // the next line then adds one, so DB_VERSION grows by 1 per call.
            openHelper.onUpgrade(db, ZXDatabaseOpenHelper.DB_VERSION, ZXDatabaseOpenHelper.DB_VERSION + 1);
            ZXDatabaseOpenHelper.DB_VERSION++;
        } catch (Exception e) {
            Log.e("zx-error", this.getClass().getName() + " --- onUpgrade() error...", e);
        }
    }

}
