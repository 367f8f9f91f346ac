package com.android.yiling.app;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher screen under Robolectric as Android would start it, logged in as the
 * seeded rep against the web-service stand-in, with a PNG of each screen it reaches in
 * target/screens/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        // true saves the splash, login and guide pictures on the way; the main screen is saved
        // after a further second of idling.
        MainActivity main = AppDriver.logIn(AppDriver.REP, AppDriver.PASSWORD, true);
        AppDriver.idle(1000);
        assertNotNull(AppDriver.screenshot(main, "4-main"));
    }
}
