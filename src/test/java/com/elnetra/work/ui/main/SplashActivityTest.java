/*
 * Starts the splash with no saved log-in and checks that it hands over to the log-in form. No
 * Backend rule is used here: setUp sets the backend.url property to a local address of its own and
 * grants the storage, location and camera permissions before the splash is built.
 */
package com.elnetra.work.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;


import com.elnetra.work.ui.login.LoginActivity;
import com.salmontech.elnetra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        System.setProperty("backend.url", "http://127.0.0.1:1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @Test
    public void launcherWithoutSavedLoginEndsOnLoginForm() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no saved log-in, the first screen the splash starts is LoginActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Both fields of the form must be present on the screen the splash opened.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.login_name));
        assertNotNull(login.findViewById(R.id.login_password));
    }
}
