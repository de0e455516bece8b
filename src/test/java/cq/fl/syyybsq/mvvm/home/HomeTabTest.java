/*
 * Drives the home tab fragment under Robolectric against a local BackendServer. It checks that
 * categories, banners and the first list load, that opening a pack is gated first by login and
 * then by a reward ad, and that the sign and prize entries follow the saved config. Each test
 * starts from cleared preferences that point at a fresh server. The static helpers (await, titles,
 * api, loginAsGuest, nextPage) are shared with PackAndSearchTest by static import. Network results
 * arrive on other threads and are then posted to the paused main looper, so the tests poll with
 * await rather than idling once.
 */
package cq.fl.syyybsq.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.AppConfigBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.base.AppManager;
import app.model.KeyValue;
import app.util.RetrofitClient;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.Screens;
import cq.fl.syyybsq.mvvm.home.homechild.FragmentHomeChild;
import cq.fl.syyybsq.mvvm.home.yydetails.YYBDetailsAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The home tab on the backend stand-in: config, category lists and opening a voice pack behind its gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Runs first, so the AppManager preference calls below act on this test's Robolectric
        // application.
        Host.useCurrentApplication();
        // commit writes synchronously, so no login, VIP flag or search history from an earlier
        // test survives into this one; stopBackend repeats the same clear.
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
        // Port 0 lets the server pick a free port, so the base URL is only known after start.
        server = BackendServer.start(0);
        // Saved before any screen is built, so requests made by the app and by api() go to this
        // server.
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        // The server stops before preferences are cleared; requests still in flight from this test
        // may then fail and toast, which later tests tolerate.
        server.stop();
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
    }

    /**
     * Polls for up to 150 rounds. Each round advances the main looper by 50 ms of scheduled time,
     * checks the condition, then sleeps 20 ms of real time so network threads can post their
     * results. That is about 3 s of real sleep and 7.5 s of looper time in all. On timeout, the
     * latest toast goes into the failure message because the app reports errors by toast.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out; latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Keeps the list order, so assertions can compare the displayed sequence as a string such as
     * [a, b].
     */
    static List<String> titles(List<BaseYYBean> items) {
        List<String> out = new ArrayList<>();
        for (BaseYYBean b : items) out.add(b.getTitle());
        return out;
    }

    /**
     * Built from the app's own RetrofitClient, so test-side reads of the backend go through the
     * same client the screens use.
     */
    static ApiService api() {
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /** A guest account from the backend, stored as the login page stores it. */
    static void loginAsGuest() {
        // blockingFirst waits for the response, so the guest exists on the server before the prefs
        // are written.
        BaseBean<UserInfoBean> user = api().loginGuest(new HashMap<>()).blockingFirst();
        AppManager.getInstance().getPrefs().saveLoginState("youke");
        AppManager.getInstance().getPrefs().saveUser(user.getData());
    }

    /** The next page the app started (ARouter starts pages from the application). */
    static Intent nextPage() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it pulled, because
        // getNextStartedActivity removes what it returns and a second call would miss it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The main screen's home tab, by its route, in a host activity (the other tabs are not in the build yet). */
    static FragmentHome showHomeTab() {
        // A plain FragmentActivity, taken through setup, serves as the host; the fragment is
        // placed in its content view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The route lookup returns whatever ARouter maps to that path, and the cast fails if the
        // mapped type is not FragmentHome.
        FragmentHome home = (FragmentHome) ARouter.getInstance().build("/app/fragment_main").navigation();
        // commitNow attaches the fragment synchronously, so its binding and child views exist when
        // this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. An exact
        // 1080x1920 pass binds the visible rows; a row outside that area has no holder and the
        // click line throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Collects each KeyValue event as key=value while this instance is registered on the default
     * EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(KeyValue e) {
        events.add(e.getKey() + "=" + e.getValue());
    }

    @Test
    public void homeTabShowsBannersCategoryTabsAndTheFirstCategoryList() throws Exception {
        FragmentHome home = showHomeTab();
        // The three categories come from the backend; until they arrive, children holds fewer
        // entries.
        await(() -> home.children.size() == 3);
        assertEquals("[热门, 游戏, 搞笑]", home.titles.toString());
        assertNotNull(Screens.withText("游戏"));
        assertEquals(View.VISIBLE, home.binding.homeBanner.getVisibility());
        assertEquals("搞笑", AppManager.getInstance().getPrefs().getString("HOT_SEARCH_KEY"));
        FragmentHomeChild hot = home.children.get(0);
        // The child's adapter is created asynchronously, hence the null check before reading its
        // size.
        await(() -> hot.adapter != null && hot.adapter.getData().size() == 2);
        assertEquals("[萌妹开黑语音, 御姐撩人语录]", titles(hot.adapter.getData()).toString());

        // the voice-changer shortcut asks the main screen for tab 1
        EventBus.getDefault().register(this);
        try {
            home.binding.homeEntryBsq.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("[changeMain=bsq]", events.toString());
    }

    @Test
    public void openingAPackNeedsALoginThenOpensItsDetails() throws Exception {
        FragmentHome home = showHomeTab();
        await(() -> home.children.size() == 3 && home.children.get(0).adapter.getData().size() == 2);
        FragmentHomeChild hot = home.children.get(0);

        tapRow(hot.binding.recyclerView, 0);
        // With no saved login, the tap only toasts and starts no page.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        loginAsGuest();
        // Drops any intents queued before login, so nextPage sees only the details page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Waits out the app's real-time guard against repeated taps; otherwise the earlier tap on
        // this row would cause this one to be dropped.
        Thread.sleep(450);
        tapRow(hot.binding.recyclerView, 0);
        Intent details = nextPage();
        assertEquals(YYBDetailsAct.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("id"));
    }

    @Test
    public void aRewardAdUnlocksAPackOnTheBackendAndOpensIt() throws Exception {
        // Logged in before the tab is shown, so tapping the locked pack reaches the ad popup
        // rather than the login toast.
        loginAsGuest();
        FragmentHome home = showHomeTab();
        await(() -> home.children.size() == 3);
        // Moving the pager to page 1 makes the second category's child load its list.
        home.binding.homePager.setCurrentItem(1);
        FragmentHomeChild games = home.children.get(1);
        await(() -> games.adapter.getData().size() == 2);
        assertEquals("[吃鸡战术喊话, 王者团战语音]", titles(games.adapter.getData()).toString());
        // Is_unlock reads 2 here, and this is the row whose tap shows the ad popup; after the
        // reward the same field reads 0.
        assertEquals("2", games.adapter.getData().get(1).getIs_unlock());

        tapRow(games.binding.recyclerView, 1);
        assertTrue(games.adPopup.isShowing());
        games.adPopup.getContentView().findViewById(R.id.tv_ad).performClick();
        // Advancing the looper by 7 s lets the reward playback's scheduled completion fire, which
        // unlocks the pack and starts its details page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));   // the reward video, watched to its end
        Intent details = nextPage();
        assertEquals("104", details.getStringExtra("id"));
        assertEquals("0", games.adapter.getData().get(1).getIs_unlock());
        // the backend keeps the unlock for this user (the like endpoint would not)
        HashMap<String, Object> query = new HashMap<>();
        query.put("mp3_type", "2");
        // Polled because the unlock request may still be in flight after the details page has
        // started; the query re-reads the same list, whose second row is the pack just unlocked.
        await(() -> "0".equals(api().getVoiceList(query).blockingFirst().getData().get(1).getIs_unlock()));
    }

    @Test
    public void signAndPrizeEntriesFollowTheConfigFlagsAndThePrizeEntryClosesForTheDay() throws Exception {
        AppConfigBean config = new AppConfigBean();
        config.setSign_open("1");
        config.setPrize_open("1");
        config.setBaseacturl(server.getBaseUrl()); // saveSysConfig keeps it as the base URL, as the backend's config gives it
        // Saved before showHomeTab, because the assertions run right after the fragment is built
        // and expect both flags already applied.
        AppManager.getInstance().getPrefs().saveSysConfig(config);
        FragmentHome home = showHomeTab();
        assertEquals(View.VISIBLE, home.binding.ivHomeSign.getVisibility());
        assertEquals(View.VISIBLE, home.binding.ivHomePrize.getVisibility());

        home.binding.ivHomePrizeClose.performClick();
        assertEquals(View.GONE, home.binding.ivHomePrize.getVisibility());
        // A newly built fragment also hides the prize entry, so the close is kept outside the
        // fragment instance.
        assertEquals(View.GONE, showHomeTab().binding.ivHomePrize.getVisibility());   // still closed today

        // a member sees neither entry
        AppManager.getInstance().getPrefs().saveVipState("1");
        FragmentHome member = showHomeTab();
        assertEquals(View.GONE, member.binding.ivHomeSign.getVisibility());
    }
}
