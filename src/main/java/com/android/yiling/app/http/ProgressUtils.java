package com.android.yiling.app.http;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 请求时显示加载框
 */
public class ProgressUtils {

    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity) {
        // Uses the default message "加载中...".
        return applyProgressBar(activity, "加载中...");
    }

    /**
     * The dialog shows when the request is subscribed and closes when it ends, fails or is
     * disposed. Compose it after observeOn(mainThread), so the dialog is touched on the main
     * thread. The activity is held weakly, so a pending request does not keep a closed screen.
     */
    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity, final String msg) {
        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The two callbacks share the dialog through a one-element array, since a captured
                // local cannot be reassigned. Each apply() call gets its own slot, so two requests
                // never share a dialog.
                final ProgressDialog[] dialog = new ProgressDialog[1];
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        Activity context = activityWeakReference.get();
                        // No dialog is made for a collected or finishing activity, and dialog[0]
                        // then stays null.
                        if (context != null && !context.isFinishing()) {
                            dialog[0] = new ProgressDialog(context);
                            dialog[0].setMessage(msg);
                            // Not cancelable, so the back key cannot hide it while the request
                            // runs.
                            dialog[0].setCancelable(false);
                            dialog[0].show();
                        }
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() {
                        Activity context = activityWeakReference.get();
                        // Dismiss is skipped when the dialog never showed, or when the activity is
                        // gone or finishing.
                        if (dialog[0] != null && dialog[0].isShowing()
                                && context != null && !context.isFinishing()) {
                            dialog[0].dismiss();
                        }
                    }
                });
            }
        };
    }
}
