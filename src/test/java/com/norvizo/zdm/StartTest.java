/*
 * Drives the splash screen through a first start and returns the class of the screen it routes to:
 * Login without a stored session, Main once loginAs has logged in. start() accepts the privacy
 * dialog and grants exactly the permissions the splash asked for. It feeds that answer back and
 * lets one second of main-looper time pass so the routing runs. It then builds the screen named by
 * the intent the splash started.
 */
package com.norvizo.zdm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;
import com.norvizo.zdm.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start, as the README runs it: the launcher screen, the privacy agreement, the
 * permissions, then the screen that the stored session leads to.
 */
public class StartTest extends AppTestCase {
    @Test
    public void noSessionLandsOnLogin() throws Exception {
        assertEquals(LoginActivity.class, start());
    }

    @Test
    public void storedSessionLandsOnMain() throws Exception {
        loginAs("13800000001", "123456");
        assertEquals(MainActivity.class, start());
    }

    private static Class<?> start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_agreement_agree).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Android's PERMISSION_GRANTED is 0, so this zero-filled array answers every requested
        // permission as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        // Building the reached screen from the very intent the splash sent makes the test fail if
        // that screen cannot set up with those extras; only the class is returned for comparison.
        Activity reached = Robolectric.buildActivity((Class<? extends Activity>) screen, next).setup().get();
        waitFor(() -> true);
        System.out.println("reached: " + reached.getClass().getSimpleName());
        return screen;
    }
}
