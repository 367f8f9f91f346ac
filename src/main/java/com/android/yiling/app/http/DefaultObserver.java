/*
 * Base RxJava observer for Retrofit calls. Each emitted response goes to the subclass's onSuccess.
 * Any error is logged and sorted by exception type into a short message for onFail, which shows a
 * toast unless a subclass overrides it.
 */
package com.android.yiling.app.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 网络请求的默认观察者：成功时交给onSuccess，失败时提示原因
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {
        // Called once per emitted item; a single Retrofit response gives one onSuccess.
        onSuccess(response);
    }

    /**
     * A failed request never reaches onSuccess; it is logged and the reason shown in a toast.
     */
    @Override
    public void onError(Throwable e) {
        // getMessage() may be null; LogUtils.e logs it as the text "null".
        LogUtils.e("Retrofit", e.getMessage());
        if (e instanceof HttpException) {
            // For example, an HTTP 404 reply gives "网络错误(404)".
            onFail("网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onFail("连接失败，请检查您的网络！");
        } else if (e instanceof SocketTimeoutException) {
            onFail("网络连接超时");
        } else {
            onFail("请求失败，请稍后再试");
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(T response);

    /**
     * 请求失败
     */
    public void onFail(String message) {
        // Subclasses override this to react to failures; the default only shows the toast.
        ToastUtils.show(message);
    }
}
