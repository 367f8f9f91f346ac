package com.android.yiling.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.yiling.app.backservice.AppService;
import com.android.yiling.app.db.DaoMaster;
import com.android.yiling.app.db.DaoSession;
import com.android.yiling.app.http.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The application object, created before any screen. It opens the greenDAO session on the
 * drafts database, holds the AppService that runs the LOGIN and LOGOUT commands, and keeps the
 * list of open activities so that they can all be finished at once.
 */
public class MyApplication extends Application {

    /**
     * greenDAO's own file. The older tables live in "zx.db" under ZXDatabaseOpenHelper, with its
     * own version number, so the two helpers must not share one file.
     */
    private static final String DB_NAME = "yiling.db";

    /**
     * Every activity between its onCreate and its onDestroy, oldest first.
     */
    private static final List<Activity> activityList = new LinkedList<Activity>();

    private DaoSession daoSession;
    private AppService appService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the database and AppService are set up, so that anything they use from Utils
        // is already initialised.
        Utils.init(this);
        setupDatabase();
        appService = new AppService(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Lifecycle callbacks arrive on the main thread, so this unsynchronised list is
                // only changed there.
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The list holds each activity only until its onDestroy, so it never keeps a
                // finished screen alive.
                activityList.remove(activity);
            }
        });
    }

    /**
     * DevOpenHelper creates the tables on first use; a higher DaoMaster.SCHEMA_VERSION drops and
     * recreates them, so unsent drafts are lost on such an upgrade.
     */
    private void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        // One session for the whole process; callers share it through getDaoSession.
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * "LOGIN" or "LOGOUT" (AppService.LOGIN_IN / LOGIN_OUT); other values do nothing.
     */
    public void startCommand(String type) {
        appService.startCommand(type);
    }

    /**
     * True once LOGIN has run in this process.
     */
    public boolean isLoginInited() {
        return appService.isLoginInited;
    }

    /**
     * Finishes every open activity. An activity started just before this call (its onCreate not
     * yet run) is not in the list yet, so it stays and becomes the only screen.
     */
    public static void finishAllActivity() {
        // Loops over a copy, so a removal from onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            // Skips screens already closing, so finish is requested only once for each.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用: finishes every activity and ends the process.
     */
    public static void appExit() {
        finishAllActivity();
        // finish() only queues the close, so the process can end before those activities reach
        // onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
