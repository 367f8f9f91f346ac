package com.android.yiling.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.yiling.app.activity.FirstScreenActivity;
import com.android.yiling.stub.AppWebServiceStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as the host does: starts the web-service stand-in once, points the app at it
 * (-Dyiling.server), launches screens from the intents the app starts, and waits for the app's
 * own threads and handlers.
 */
public final class AppDriver {

    public static final String REP = "rep01";
    public static final String MANAGER = "mgr01";
    public static final String PASSWORD = "123456";

    private static AppWebServiceStub server;

    private AppDriver() {
    }

    /** Starts the stand-in service (once per JVM) and points UrlConfig at it. */
    public static synchronized String server() {
        if (server == null) {
            try {
                server = AppWebServiceStub.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // launch() calls server() first, so the property is set before any screen starts.
            System.setProperty("yiling.server", server.url());
        }
        return server.url();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server();
        // setup() takes the screen through create, start, resume and visible, as a launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the app started last, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent next = nextScreen();
        if (next == null) {
            throw new AssertionError("no screen was started, expected " + expected.getSimpleName());
        }
        // nextScreen only returns intents that have a component, so getComponent is not null here.
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName()
                    + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The next started intent that names a screen of the app (permission requests are skipped). */
    private static Intent nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component are taken off the queue and dropped, so they never block
        // follow().
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Runs the main looper (and its clock) until the condition holds, letting threads work. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // A 60 s real-time limit. The failure message carries the last toast to show what the app
        // displayed.
        long end = System.currentTimeMillis() + 60000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what + " (last toast: "
                            + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
                }
                // Moving the looper clock 100 ms runs delayed messages; the short real sleep lets
                // the app's background threads make progress.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app has started another screen. */
    public static void waitForStart(final String what) {
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the screen intent queued for follow(), while componentless intents
                // ahead of it are removed.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                while (next != null && next.getComponent() == null) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                }
                return next != null;
            }
        });
    }

    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs anything already due when the time is up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // Idling after the click runs whatever the click posted to the main thread before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, the splash and the login screen, up to the main screen. */
    public static MainActivity logIn(String user, String password) {
        return logIn(user, password, false);
    }

    /** The same, saving a PNG of each screen it reaches when screens is set. */
    public static MainActivity logIn(String user, String password, boolean screens) {
        Activity splash = launch(FirstScreenActivity.class);
        if (screens) {
            screenshot(splash, "1-splash");
        }
        // Moves the main looper's clock 1.5 s so messages the splash posted with a delay up to
        // that long run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Activity login = follow(com.android.yiling.app.activity.LoginActivity.class);
        type(login, R.id.edit_phone_no1, user);
        type(login, R.id.edit_password1, password);
        if (screens) {
            screenshot(login, "2-login");
        }
        click(login, R.id.btn_login_user_name);
        waitForStart("the screen after logging in");
        Activity guide = follow(com.android.yiling.app.activity.GuideInformationsActivity.class);
        if (screens) {
            // Half a second of idling before the guide screenshot lets posted layout and drawing
            // work finish.
            idle(500);
            screenshot(guide, "3-guide");
        }
        click(guide, R.id.tiaoguo);
        waitForStart("the main screen");
        return follow(MainActivity.class);
    }

    /**
     * A new process, as on a device (call from @Before): the app's static singletons (session,
     * platform, database) are dropped, so they are built again on the current test's application
     * instead of keeping an earlier test's context, network, telephony and zx.db.
     */
    public static void newProcess() {
        String[][] singletons = {{"com.android.yiling.app.util.UserSession", "mInstance"},
                {"com.android.yiling.app.business.PlatformService", "platformService"},
                {"com.android.yiling.app.business.helper.BusinessService", "mSingleton"}};
        for (String[] s : singletons) {
            try {
                // Classes and fields are found by name. Renaming one fails at setup with
                // IllegalStateException, and the fields must not be final.
                java.lang.reflect.Field field = Class.forName(s[0]).getDeclaredField(s[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Saves what the screen shows as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 x 1920 size, so pictures match whatever the test configuration.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Relative to the working directory; mkdirs does nothing if the directory already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
