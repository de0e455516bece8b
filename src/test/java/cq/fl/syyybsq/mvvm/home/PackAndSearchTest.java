/*
 * Exercises a voice pack's details page and the search and search-result pages under Robolectric
 * against a local BackendServer. It confirms that taps reach the backend by reading the backend's
 * state back through api(). Setup and teardown mirror HomeTabTest: preferences are cleared and a
 * server starts on a free port. Polling, login and next-page handling use HomeTabTest's static
 * helpers. Several taps are preceded by real sleeps because the app ignores a tap that follows
 * another within a short wall-clock interval, and that interval can span test methods.
 */
package cq.fl.syyybsq.mvvm.home;

import static cq.fl.syyybsq.mvvm.home.HomeTabTest.api;
import static cq.fl.syyybsq.mvvm.home.HomeTabTest.await;
import static cq.fl.syyybsq.mvvm.home.HomeTabTest.loginAsGuest;
import static cq.fl.syyybsq.mvvm.home.HomeTabTest.nextPage;
import static cq.fl.syyybsq.mvvm.home.HomeTabTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.AppManager;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;
import cq.fl.syyybsq.databinding.ItemHomeYyStyleBinding;
import cq.fl.syyybsq.databinding.ItemYybDetailStyleBinding;
import cq.fl.syyybsq.mvvm.home.search.SearchAct;
import cq.fl.syyybsq.mvvm.home.searchresult.SearchResultAct;
import cq.fl.syyybsq.mvvm.home.yydetails.YYBDetailsAct;

/** A voice pack's details page and the search pages, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PackAndSearchTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        Host.useCurrentApplication();
        // The same reset as in HomeTabTest, so saved login, search history and hide flags start
        // empty.
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
        server = BackendServer.start(0);
        // Saved before any page is built, so every request in the test reaches this server.
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
    }

    /**
     * Builds a query map from alternating keys and values; for example, of("id", "101") gives
     * {id=101}. An odd number of arguments throws ArrayIndexOutOfBoundsException when it reaches
     * the last key.
     */
    private static HashMap<String, Object> of(String... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void packDetailsShowCountsAndClipsAndLikeCollectReportReachTheBackend() throws Exception {
        // Like and collect need a user, so the guest logs in before the page opens.
        loginAsGuest();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YYBDetailsAct.class).putExtra("id", "101");
        YYBDetailsAct page = Robolectric.buildActivity(YYBDetailsAct.class, open).setup().get();
        // contentEquals compares against the CharSequence held by the view; both the header and
        // the three clips must have loaded before anything is asserted.
        await(() -> "萌妹开黑语音".contentEquals(page.binding.tvName.getText()) && page.adapter.getData().size() == 3);
        assertEquals("[来开黑呀, 带我飞好不好, 你好厉害哦]", titles(page.adapter.getData()).toString());
        assertEquals("点赞:230", page.binding.tvLikeCount.getText().toString());
        assertEquals("收藏:120", page.binding.tvCollectCount.getText().toString());
        assertEquals("收听:1.28万", page.binding.tvListenCount.getText().toString());

        // like goes to the like endpoint, collect to the collect endpoint; the app drops a tap
        // within 700 ms (real time) of the one before, which may be an earlier test's
        Thread.sleep(800);
        page.binding.ivLike.performClick();
        // The count moves from 230 to 231 locally before the server answers, which is why only the
        // server side is polled afterwards.
        assertEquals("点赞:231", page.binding.tvLikeCount.getText().toString());
        // Re-reads pack 101 from the backend until its is_like flag turns 1.
        await(() -> "1".equals(api().getVoiceDetails(of("id", "101")).blockingFirst().getData().getIs_like()));
        Thread.sleep(450);
        page.binding.ivCollect.performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collected list queried here must hold pack 101 as its first entry; ctype 1 at the
        // search test lists collected voices instead.
        assertEquals("101", api().getCollectedVoices(of("ctype", "0", "page", "1", "pageSize", "20")).blockingFirst().getData().get(0).getId() + "");

        // report: a reason and a type are needed, then the backend takes it
        page.binding.titleBar.ivRight.performClick();
        page.reportPopup.reasonInput.setText("内容低俗");
        page.reportPopup.option2View.performClick();
        page.reportPopup.getContentView().findViewById(2131297793).performClick();
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        // the play-delay bar hides for good
        page.binding.ivCloseDelay.performClick();
        assertEquals(View.GONE, page.binding.layoutDelay.getVisibility());
        assertTrue(AppManager.getInstance().getPrefs().getBoolean("HIDE_YCBF_TIME", false));

        // a pull to refresh whose load fails (a pack the backend doesn't have) stops the spinner too
        YYBDetailsAct missing = Robolectric.buildActivity(YYBDetailsAct.class, new Intent(open).putExtra("id", "999")).setup().get();
        missing.binding.swipeRefresh.setRefreshing(true);
        // Sets the spinner on and then calls loadData directly, as a pull to refresh would; the
        // await shows that the failure path also clears the spinner.
        missing.loadData();
        await(() -> !missing.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void aClipsArrowOpensItsSendOptionsInTheList() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YYBDetailsAct.class).putExtra("id", "101");
        YYBDetailsAct page = Robolectric.buildActivity(YYBDetailsAct.class, open).setup().get();
        // Also waits for the first row's view holder, because DataBindingUtil.getBinding needs
        // that bound item view.
        await(() -> page.adapter.getData().size() == 3 && page.adapter.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        ItemYybDetailStyleBinding row = DataBindingUtil.getBinding(page.adapter.getRecyclerView().findViewHolderForAdapterPosition(0).itemView);
        // Tapping the arrow expands the row; a positive height after idle shows the action button
        // was laid out.
        row.expandArea.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(row.actionOneButton.getHeight() > 0);
        Thread.sleep(450); // past the app's real-time repeat-tap guard, which an earlier test may have set
        row.actionOneButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Screens.texts().contains("QQ使用指南"));
    }

    @Test
    public void scrollingToTheEndOfALongPackLoadsEachPageOnceInOrder() throws Exception {
        // pack 101 with 45 clips: pages of 20, 20 and 5
        StringBuilder clips = new StringBuilder();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            clips.append("{\"id\": \"9").append(i).append("\", \"pid\": \"101\", \"title\": \"片段").append(i).append("\"},");
            expected.add("片段" + i);
        }
        expected.addAll(List.of("来开黑呀", "带我飞好不好", "你好厉害哦"));
        Path seed = Files.createTempFile("seed", ".json");
        // Inserts the generated objects right after the opening bracket of the voices array; each
        // object ends in a comma, so the seed's existing entries follow it. String.replace changes
        // every occurrence of that text.
        Files.writeString(seed, Files.readString(Paths.get("stubs/backend/seed.json")).replace("\"voices\": [", "\"voices\": [" + clips));
        // The default server is swapped for one loaded from the edited seed, and the new base URL
        // is saved before the page opens.
        server.stop();
        server = BackendServer.start(0, seed);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YYBDetailsAct.class).putExtra("id", "101");
        YYBDetailsAct page = Robolectric.buildActivity(YYBDetailsAct.class, open).setup().get();
        // binding.recyclerView is a container here; the scrolling RecyclerView is its child at
        // index 1.
        RecyclerView list = (RecyclerView) page.binding.recyclerView.getChildAt(1);
        await(() -> page.adapter.getData().size() == 20);
        // each swipe reaches the end, draws back a little and reaches it again
        for (int size : new int[]{40, 45, 45}) {
            // The back-and-forth triggers the end of the list again while a load may be running.
            // The exact sizes 40, 45 and 45 show that no page is loaded twice or skipped, and the
            // third round shows nothing more loads after the short page of 5.
            list.scrollBy(0, 100000);
            list.scrollBy(0, -50);
            list.scrollBy(0, 100000);
            // Real time for the network thread before polling starts.
            Thread.sleep(300);
            await(() -> page.adapter.getData().size() == size);
        }
        assertEquals(expected, titles(page.adapter.getData()));
    }

    @Test
    public void searchSavesHistoryNewestFirstAndShowsPacksAndVoices() throws Exception {
        // Hot terms come from this comma-separated pref; two terms give two chips.
        AppManager.getInstance().getPrefs().putString("HOT_SEARCH_KEY", "搞笑,开黑");
        ActivityController<SearchAct> searchPage = Robolectric.buildActivity(SearchAct.class).setup();
        SearchAct search = searchPage.get();
        assertEquals(2, search.binding.hotLayout.getChildCount());

        // an empty box searches nothing
        search.binding.searchButton.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Nothing was queued, so the empty-box tap started no page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        search.binding.searchEditText.setText("开黑");
        // IME_ACTION_SEARCH simulates the keyboard's search key, which saves and searches the same
        // way the button does.
        search.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = nextPage();
        assertEquals("开黑", results.getStringExtra("key"));

        // Robolectric does not launch the intent, so the results page is built from it here.
        SearchResultAct result = Robolectric.buildActivity(SearchResultAct.class, results).setup().get();
        await(() -> result.yybFragment.adapter.getData().size() == 1 && result.yyFragment.adapter.getData().size() == 1);
        assertEquals("[萌妹开黑语音]", titles(result.yybFragment.adapter.getData()).toString());
        assertEquals("[来开黑呀]", titles(result.yyFragment.adapter.getData()).toString());

        // searching again from the keyboard on the results page: saved too, newest first
        result.binding.searchEditText.setText("搞笑");
        result.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls for the new term's result, because the list still holds the previous search's
        // single pack until the reply arrives.
        await(() -> result.yybFragment.adapter.getData().size() == 1
                && "魔性搞笑音效".equals(result.yybFragment.adapter.getData().get(0).getTitle()));
        // History is stored newest first, with each term followed by =b@s=, including the last
        // one; searching 开黑 and then 搞笑 gives 搞笑=b@s=开黑=b@s=.
        assertEquals("搞笑=b@s=开黑=b@s=", AppManager.getInstance().getPrefs().getString("SEARCH_HISTORY_KEY"));

        // Pausing and resuming the search page makes it rebuild the history chips from the pref.
        searchPage.pause().resume();
        assertEquals(2, search.binding.historyLayout.getChildCount());
        TextView newest = search.binding.historyLayout.getChildAt(0).findViewById(cq.fl.syyybsq.R.id.label_btn);
        assertEquals("搞笑", newest.getText().toString());
        search.binding.clearImage.performClick();
        assertEquals(0, search.binding.historyLayout.getChildCount());
        // Clearing leaves an empty string under the key, not a missing one.
        assertEquals("", AppManager.getInstance().getPrefs().getString("SEARCH_HISTORY_KEY"));
    }

    @Test
    public void voiceRowsCollectOnTheBackendAndShowTheShareGuides() throws Exception {
        loginAsGuest();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchResultAct.class).putExtra("key", "开黑");
        SearchResultAct result = Robolectric.buildActivity(SearchResultAct.class, open).setup().get();
        // Page 1 of the results pager holds the single-voice list.
        result.binding.resultPager.setCurrentItem(1);
        await(() -> result.yyFragment.adapter.getData().size() == 1);
        RecyclerView list = result.yyFragment.binding.recyclerView;
        // Measures and lays out the list so the row at position 0 gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ItemHomeYyStyleBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);

        row.collectIcon.performClick();
        // (shown among others: a request left by an earlier test may fail and toast meanwhile)
        await(() -> ShadowToast.showedToast("已收藏"));
        // ctype 1 lists collected voices, and voice 1001 must be the first.
        assertEquals("1001", api().getCollectedVoices(of("ctype", "1", "page", "1", "pageSize", "20")).blockingFirst().getData().get(0).getId() + "");

        // bound again, as after a scroll, the row keeps its state: the next tap uncollects
        list.getAdapter().notifyItemChanged(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        row.collectIcon.performClick();
        await(() -> ShadowToast.showedToast("已取消收藏"));
        assertTrue(api().getCollectedVoices(of("ctype", "1", "page", "1", "pageSize", "20")).blockingFirst().getData().isEmpty());

        View[] buttons = {row.shareButton, row.downloadButton, row.moreButton};
        String[] guides = {"QQ使用指南", "微信使用指南", "游戏内使用指南"};
        // Each button opens its own guide; the sleep before each tap keeps the previous tap's
        // guard from dropping it.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(450);
            buttons[i].performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(guides[i], Screens.texts().contains(guides[i]));
        }
    }
}
