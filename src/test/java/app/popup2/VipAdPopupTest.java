/*
 * Tests VipAdPopup, the choice popup for a locked item, over a bare Activity. The first test sets
 * the VIP state and the "SHOW_AD" flag, then checks whether the ad container is visible and which
 * choice string the callback reports. The second test uses Robolectric's media player shadow to
 * start the audio preview and checks that a back-key press both closes the popup and releases the
 * player. Both preference stores are cleared around each test.
 */
package app.popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.base.AppManager;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.Screens;

/**
 * The locked voice pack's choice popup (FragmentHomeChild opens it): a banner only for free
 * non-VIP users with ads on, and the choice reported with the pack's id.
 */
@RunWith(RobolectricTestRunner.class)
public class VipAdPopupTest {

    /**
     * Runs before and after each test, so VIP state and "SHOW_AD" never carry over from another
     * test.
     */
    @Before
    @After
    public void forgetPrefs() {
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
        AppManager.getInstance().getPrefs().foreverPrefs.edit().clear().commit();
    }

    /**
     * Builds and shows a popup for item id "42" with a preview path that does not exist. Its
     * callback stores "type:id", for example "vip:42". The helper advances the clock one second
     * and returns the ad container so its visibility can be checked.
     */
    private static ViewGroup open(Activity page, AtomicReference<String> choice) {
        VipAdPopup popup = new VipAdPopup(page, "/no/such/preview.mp3", "42", (type, id, trace) -> choice.set(type + ":" + id));
        popup.showAtLocation(page.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return popup.contentView.findViewById(R.id.ad_container);
    }

    @Test
    public void bannerOnlyForFreeUsersWithAdsOn() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> choice = new AtomicReference<>();

        // A member with ads turned on must still get no banner.
        AppManager.getInstance().getPrefs().saveVipState("1");   // a member
        AppManager.getInstance().getPrefs().putBoolean("SHOW_AD", true);
        ViewGroup banner = open(page, choice);
        assertEquals(View.GONE, banner.getVisibility());
        Screens.withText("开通会员，全部解锁").performClick();
        assertEquals("vip:42", choice.get());

        // "SHOW_AD" is still true from the first half, so only the change to a free user makes the
        // banner appear.
        AppManager.getInstance().getPrefs().saveVipState("0");   // free
        banner = open(page, choice);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());                 // the banner placeholder
        Screens.withText("看视频广告，免费解锁").performClick();
        assertEquals("ad:42", choice.get());
        // Choosing the ad also dismisses the popup.
        assertNull(Screens.withText("看视频广告，免费解锁"));
    }

    @Test
    public void theBackKeyStopsThePreview() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String preview = "/sdcard/preview.mp3";
        // Registers the preview path with the media shadow: a 10000 ms duration and no preparation
        // delay, so the player can be prepared without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview), new ShadowMediaPlayer.MediaInfo(10000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created from here on, so the test can inspect the one the
        // popup makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A null callback, since this test only looks at playback.
        VipAdPopup popup = new VipAdPopup(page, preview, "42", null);
        popup.showAtLocation(page.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Tapping the audio row is what starts the preview.
        popup.contentView.findViewById(R.id.ll_audio).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first player created is the popup's preview player.
        ShadowMediaPlayer playing = Shadow.extract(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());

        // Key events go to the popup window's root view, the same path a real back press takes.
        View window = popup.getContentView().getRootView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
        // END is the state a MediaPlayer reaches after release, so closing must stop and free the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }
}
