/*
 * Opens AdPopup2 over a bare Activity and checks what the popup stores in preferences and reports
 * through its callback. Both preference stores are wiped before and after the test so that no flag
 * carries over.
 */
package app.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;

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
 * The image-text ad of the lottery and stage tasks (LotteryTaskAct, DHPlanAct): a banner popup;
 * closing the banner ends it and the task goes on (true).
 */
@RunWith(RobolectricTestRunner.class)
public class AdPopup2Test {

    /**
     * Runs both before and after each test, wiping both the normal and the "forever" preference
     * stores.
     */
    @Before
    @After
    public void forgetPrefs() {
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
        AppManager.getInstance().getPrefs().foreverPrefs.edit().clear().commit();
    }

    @Test
    public void closingTheBannerLetsTheTaskGoOn() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        new AdPopup2(page, results::add).showAtLocation(page.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Moves the looper clock forward one second so that delayed work in the popup runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(Screens.withText("广告"));
        // While the banner is up, "LifeBack" holds "isShowAd"; after the close it must be back to
        // an empty string.
        assertEquals("isShowAd", AppManager.getInstance().getPrefs().getString("LifeBack"));

        Screens.withText("×").performClick();   // the banner's close mark
        shadowOf(Looper.getMainLooper()).idle();
        // The callback fires exactly once, with true.
        assertEquals(List.of(true), results);
        assertNull(Screens.withText("广告"));
        assertEquals("", AppManager.getInstance().getPrefs().getString("LifeBack"));
    }
}
