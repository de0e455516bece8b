/*
 * Tests WelcomeActivity's consent dialog on a first launch with no backend. The first dialog shows
 * both agreements and a button to agree. Cancelling replaces it with an exit prompt. From that
 * prompt, reading again brings the consent back, and confirming finishes the activity.
 */
package cq.fl.syyybsq.mvvm.welcome;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cq.fl.syyybsq.Screens;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Runs every task due on the main looper without moving its clock forward, so dialog changes
     * posted by a click take effect before the checks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches substrings of each text that Screens.texts collects, since the agreement names
     * appear inside a longer sentence.
     */
    private static boolean onScreen(String part) {
        List<String> texts = Screens.texts();
        return texts.stream().anyMatch(t -> t.contains(part));
    }

    @Test
    public void firstLaunchAsksConsentAndRefusalOffersToReadAgain() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        assertTrue(onScreen("《用户协议》"));
        assertTrue(onScreen("《隐私政策》"));
        assertNotNull(Screens.withText("同意"));

        Screens.withText("取消").performClick();
        idle();
        assertNull(Screens.withText("同意"));
        assertNotNull(Screens.withText("确认关闭退出"));

        Screens.withText("继续了解协议").performClick();
        idle();
        assertNull(Screens.withText("继续了解协议"));
        assertNotNull(Screens.withText("同意"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheLauncher() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        Screens.withText("取消").performClick();
        idle();
        Screens.withText("确认关闭退出").performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
