/*
 * Checks the favourites tab against a backend started for each test, with a guest signed in. Items
 * are collected through the pack details page and the API, then the tab is shown and its two child
 * lists are read from their adapters. layOut gives a list a real size so that view holders exist,
 * swipeLeft drags a row to open its menu, and titles flattens adapter data into one string for
 * comparison. The second test covers the delay banner: choosing a delay, storing it, and closing
 * the banner for later tabs.
 */
package cq.fl.syyybsq.mvvm.scj;

import static com.fl.login.Steps.awaitTrue;
import static com.fl.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fl.login.Steps;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import app.base.AppManager;
import backend.BackendServer;
import cq.fl.syyybsq.mvvm.home.listing.YYChild;
import cq.fl.syyybsq.mvvm.home.managed.YYBChild;
import cq.fl.syyybsq.mvvm.home.yydetails.YYBDetailsAct;

/** The favourites tab on the backend stand-in: collected packs and voices, uncollect by swiping, the delay banner. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSCJTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Steps.startBackend();
        // A guest is signed in before each test, so both tests work on that account's favourites.
        Steps.signInAsGuest();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The main screen's favourites tab, by its route, in a host activity. */
    static FragmentSCJ showTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentSCJ tab = (FragmentSCJ) ARouter.getInstance().build("/app/ROUTER_FRAGMENT_SCJ").navigation();
        // commitNow attaches the tab synchronously, so mTitles, mFragments and the binding are
        // ready when the tab is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    static void layOut(View view) {
        // Exact 1080 x 1920 specs followed by a layout make the RecyclerView bind its rows;
        // without them, findViewHolderForAdapterPosition finds nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static String titles(List<BaseYYBean> items) {
        StringBuilder s = new StringBuilder();
        // Each title is followed by ';', so one item gives "title;" and an empty list gives an
        // empty string.
        for (BaseYYBean b : items) s.append(b.getTitle()).append(';');
        return s.toString();
    }

    @Test
    public void aPackCollectedOnItsPageIsListedAndUncollectedBySwiping() throws Exception {
        // collected on the pack's page, opened from the home tab
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YYBDetailsAct.class).putExtra("id", "101");
        YYBDetailsAct details = Robolectric.buildActivity(YYBDetailsAct.class, open).setup().get();
        // Waits for the collect count to load before tapping, so the tap acts on the loaded pack.
        assertTrue(awaitTrue(() -> details.binding.tvCollectCount.getText().toString().startsWith("收藏:")));
        click(details.binding.ivCollect);
        // and a voice collected from a pack's list
        HashMap<String, Object> voice = new HashMap<>();
        voice.put("id", "1002");
        voice.put("pid", "101");
        // ctype "1" marks a voice here, while the query below uses "0" for packs. type "1"
        // collects, and the later resend with "2" uncollects.
        voice.put("ctype", "1");
        voice.put("type", "1");
        Steps.api().collectVoice(voice).blockingFirst();

        FragmentSCJ tab = showTab();
        assertEquals("[语音包, 语音]", tab.mTitles.toString());
        // Packs are the first child and voices the second, matching the title order just checked.
        YYBChild packs = (YYBChild) tab.mFragments.get(0);
        YYChild voices = (YYChild) tab.mFragments.get(1);
        assertTrue(awaitTrue(() -> "萌妹开黑语音;".equals(titles(packs.adapter.getData()))));
        assertTrue(awaitTrue(() -> "带我飞好不好;".equals(titles(voices.adapter.getData()))));

        // swipe the row left and tap its delete button
        SwipeRecyclerView list = (SwipeRecyclerView) packs.binding.recyclerView;
        // The list must be laid out before its first row can be found and swiped.
        layOut(list);
        swipeLeft(list.findViewHolderForAdapterPosition(0).itemView);
        SwipeMenuLayout row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isRightMenuOpen());
        ViewGroup menu = row.findViewById(cq.fl.syyybsq.R.id.swipe_right);
        // The first child of the right swipe menu is the row's delete button.
        click(menu.getChildAt(0));
        // The row leaves the adapter at once, while the toast is awaited because it can come
        // later.
        assertTrue(packs.adapter.getData().isEmpty());
        assertTrue(awaitTrue(() -> "已删除".equals(ShadowToast.getTextOfLatestToast())));
        HashMap<String, Object> query = new HashMap<>();
        query.put("ctype", "0");
        query.put("page", "1");
        query.put("pageSize", "20");
        // Reading the pack favourites straight from the API confirms that the removal reached the
        // server, not just the list.
        assertTrue(Steps.api().getCollectedVoicesAlt(query).blockingFirst().getData().isEmpty());

        // the voice, uncollected elsewhere, leaves its shown list when the tab reloads with nothing
        RecyclerView voiceList = voices.binding.recyclerView;
        layOut(voiceList);
        // A bound holder at position 0 here is what makes the later null check show that the row
        // left the screen.
        assertNotNull(voiceList.findViewHolderForAdapterPosition(0));
        voice.put("type", "2");
        Steps.api().collectVoice(voice).blockingFirst();
        // The reload is forced by hand; an empty reply must clear the shown list rather than keep
        // the old rows.
        voices.loadData(true);
        assertTrue(awaitTrue(() -> voices.adapter.getData().isEmpty()));
        assertNull(voiceList.findViewHolderForAdapterPosition(0));
    }

    private static void swipeLeft(View row) {
        // The vertical centre of the row, in the list's coordinates, since the events are sent to
        // the list.
        float y = row.getTop() + row.getHeight() / 2f;
        RecyclerView list = (RecyclerView) row.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at x 900, then ten moves of 60 px every 10 ms to x 300, then up at 120 ms: a 600 px
        // left drag in 120 ms, dispatched through the RecyclerView that holds the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 900 - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 300, y, 0));
        // One second of looper time lets the menu finish opening before it is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void theDelayBannerPicksADelayAndStaysClosed() throws Exception {
        FragmentSCJ tab = showTab();
        // Before any choice, the banner shows a 1 s delay, the same default that the preference
        // read below falls back to.
        assertEquals("1s", tab.binding.subtitleView.getText().toString());
        click(tab.binding.tabContainer);
        RecyclerView rows = tab.delayPopup.recyclerView;
        layOut(rows);
        // The row at adapter position 5 is chosen, but only saving applies it: the subtitle
        // becomes 5s and the APP_DELAY_PLAY preference becomes 5.
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        click(tab.delayPopup.saveText);
        assertEquals("5s", tab.binding.subtitleView.getText().toString());
        assertEquals(5, AppManager.getInstance().getPrefs().getInt("APP_DELAY_PLAY", 1));

        // The left image closes the banner. A fresh tab also stays closed, so the closed state is
        // kept beyond this fragment.
        click(tab.binding.leftImage);
        assertEquals(View.GONE, tab.binding.tabContainer.getVisibility());
        FragmentSCJ again = showTab();
        assertEquals(View.GONE, again.binding.tabContainer.getVisibility());
        assertFalse(again.binding.leftImage.isShown());
    }
}
