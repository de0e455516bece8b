package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.AppManager;
import cq.fl.syyybsq.Screens;

/**
 * The full-screen video a task page plays before it submits the task (LotteryTaskAct, DHPlanAct,
 * AdPopup2 call AdHelper.ensureInitThenLoadVideo): the SDK is started on first use, the caller
 * hears true once the ad shows, and after the ad closes the next one is already loaded and is
 * what the following call plays.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoTest {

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

    @Test
    public void videoReportsItsShowAndPreloadsTheNext() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        AdHelper.fullScreenAd = null;

        AdHelper.ensureInitThenLoadVideo(page, "YOUR_AD_CODE_ID_1", results::add);
        play(1);
        assertEquals(List.of(true), results);
        assertNotNull(Screens.withText("广告"));
        assertEquals("isShowAd", AppManager.getInstance().getPrefs().getString("LifeBack"));

        play(4);
        assertNull(Screens.withText("广告"));
        assertEquals("", AppManager.getInstance().getPrefs().getString("LifeBack"));
        TTFullScreenVideoAd next = AdHelper.fullScreenAd;
        assertNotNull(next);

        AdHelper.ensureInitThenLoadVideo(page, "YOUR_AD_CODE_ID_1", results::add);
        play(1);
        assertEquals(List.of(true, true), results);
        assertTrue(Screens.texts().contains("广告"));
        play(4);
        // The cached ad was the one shown; a fresh one is loaded behind it.
        assertNotNull(AdHelper.fullScreenAd);
        assertTrue(AdHelper.fullScreenAd != next);
    }
}
