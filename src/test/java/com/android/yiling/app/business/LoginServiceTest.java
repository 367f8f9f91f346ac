package com.android.yiling.app.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.yiling.app.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LoginService against the web-service stand-in: the codes that LoginActivity turns into messages. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    private LoginService service;

    @Before
    public void setUp() {
        AppDriver.server();
        service = new LoginService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void answersEachLoginWithTheCodeTheLoginScreenShows() {
        // 1 means an unknown user, 2 a wrong password.
        assertEquals(1, service.login("nobody", AppDriver.PASSWORD, true, true));
        assertEquals(2, service.login(AppDriver.REP, "wrong", true, true));
        // 9 is a first run and 0 a normal login. Either is accepted because whether the user is
        // already stored depends on earlier logins.
        int first = service.login(AppDriver.REP, AppDriver.PASSWORD, true, true);
        assertTrue("logged in, first run or not: " + first, first == 9 || first == 0);
        // the user is kept locally, so the next login is no first run any more
        assertEquals(0, service.login(AppDriver.REP, AppDriver.PASSWORD, true, true));
    }
}
