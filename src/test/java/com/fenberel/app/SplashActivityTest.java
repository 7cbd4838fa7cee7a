/*
 * Robolectric tests of SplashActivity. The launch test confirms the app's launch intent resolves
 * to it and waits for its remaining delay to appear in the log. It then advances the main looper
 * to check that the activity finishes exactly when that delay runs out, with fade transitions. The
 * keys test checks which key presses the activity consumes.
 */
package com.fenberel.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launch() throws Exception {
        long start = System.currentTimeMillis();
        var intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenberel.app");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.splashImg));
        var looper = shadowOf(Looper.getMainLooper());
        long delay = -1;
        // Polls up to 200 times at 50 ms, about 10 seconds, until an error-level entry with the
        // delay appears.
        for (int i = 0; i < 200 && delay < 0; i++) {
            Thread.sleep(50);
            looper.idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG_SplashActivity"))
                if (item.type == Log.ERROR) delay = Long.parseLong(item.msg.replace("shouldDelayMills:", ""));
        }
        int all = BuildConfig.SPLASH_DELAY_MILLIS;
        // The logged delay must be below the configured total and no lower than the total minus
        // elapsed time; total 2000 after 300 ms allows 1700 to 1999.
        assertTrue(delay < all && delay >= all - (System.currentTimeMillis() - start));
        // Stopping one millisecond short must leave the activity running, so the next millisecond
        // is what finishes it.
        looper.idleFor(Duration.ofMillis(delay - 1));
        assertFalse(activity.isFinishing());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void keys() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_A}) {
            // Back and Home must be consumed (true), while A must fall through (false).
            assertEquals(key != KeyEvent.KEYCODE_A, activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
    }
}
