package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.base.AppManager;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.Screens;

/**
 * The floating window's reward-ad gate (AdHelper.showOpenAdPopup → RewardAdPopup →
 * RewardAdManager): the popup opens the window only after two fully watched reward videos; a
 * skipped one says so and counts nothing. The floating window's own page (VoicePanelHelper) is not
 * in the build yet, so the popup is opened over a plain page as that helper does.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdGateTest {

    /** AppManager keeps one AppPreferences per process: what one test stores must not reach the next. */
    @Before
    @After
    public void forgetPrefs() {
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
        AppManager.getInstance().getPrefs().foreverPrefs.edit().clear().commit();
    }

    private static void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View onScreen(int id) {
        for (View root : Screens.windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static void tapRewardIcon() throws InterruptedException {
        Thread.sleep(450); // RewardAdPopup ignores taps within 400 ms of the last one
        onScreen(R.id.iv_reward_icon).performClick();
    }

    @Test
    public void twoWatchedVideosOpenTheWindow() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> result = new AtomicReference<>();
        AdHelper.showOpenAdPopup(page, page.getWindow().getDecorView(), (a, b, c) -> result.set(a));
        play(1);
        assertNotNull(onScreen(R.id.iv_reward_icon));

        tapRewardIcon();
        play(1);
        assertNotNull(Screens.withText("广告"));   // the reward video plays over the page
        play(4);                                   // ...to its end, then closes
        assertEquals("1", AppManager.getInstance().getPrefs().getString("XFC_AD_NUM"));
        assertNull(result.get());
        assertNotNull(onScreen(R.id.iv_reward_icon));

        tapRewardIcon();
        play(5);
        assertEquals("2", AppManager.getInstance().getPrefs().getString("XFC_AD_NUM"));
        assertEquals("success", result.get());
        assertNull(onScreen(R.id.iv_reward_icon));   // the popup is gone
        assertFalse(AppManager.getInstance().getPrefs().getBoolean("APP_OPEN_XFC", true));
    }

    @Test
    public void skippedVideoCountsNothingAndSaysWhy() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> result = new AtomicReference<>();
        AdHelper.showOpenAdPopup(page, page.getWindow().getDecorView(), (a, b, c) -> result.set(a));
        play(1);
        tapRewardIcon();
        play(1);
        Screens.withText("跳过 3s").performClick();
        play(1);
        assertTrue(Screens.texts().contains("需完整看完视频广告才能使用悬浮窗哦！"));
        assertTrue(AppManager.getInstance().getPrefs().getString("XFC_AD_NUM").isEmpty());
        assertNull(result.get());
    }
}
