/*
 * Drives the Mine tab under Robolectric against a backend started for each test, checking what it
 * shows for a guest and for a signed-out user, and where its taps lead. Each test gets its own
 * server from Steps.startBackend and stops it afterwards. showTab attaches a fresh tab to a new
 * host activity and keeps that host in a field, so the first test can pause and resume it.
 * nextPage takes the next started activity, which Robolectric removes from its queue, so
 * consecutive calls see successive navigations.
 */
package cq.fl.syyybsq.mvvm.mine;

import static com.fl.login.Steps.await;
import static com.fl.login.Steps.awaitTrue;
import static com.fl.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fl.login.Steps;
import com.fl.login.mvvm.userlogin.LoginActivity;
import com.taltarex.mvvm.usersetting.UserSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.base.AppManager;
import backend.BackendServer;
import cq.fl.syyybsq.Screens;

/** The Mine tab on the backend stand-in: the user card, its rows, and the pages it leads to. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMineTest {
    private BackendServer server;
    /**
     * Replaced on each showTab call, so it holds the host of the latest tab.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void startBackend() throws Exception {
        server = Steps.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The main screen's Mine tab, by its route, in a host activity. */
    private FragmentMine showTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentMine tab = (FragmentMine) ARouter.getInstance().build("/app/fragment_mine").navigation();
        // commitNow attaches the tab synchronously, so its binding is usable as soon as this
        // method returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static Intent nextPage() throws Exception {
        // Read through Steps.await so that an activity started some time after the tap is still
        // caught.
        return await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theUserCardShowsTheAccountAndANicknameChangedInSettings() throws Exception {
        Steps.signInAsGuest();
        // The id is read after signing in, so the expected card text matches the signed-in guest.
        String userId = AppManager.getInstance().getPrefs().getUserId();
        FragmentMine tab = showTab();
        assertEquals(userId, tab.binding.tvMineUserId.getText().toString());
        // A guest's nickname is the fixed prefix followed by the user id: for an id of 123, the
        // prefix plus "123".
        assertEquals("游客" + userId, tab.binding.tvMineNick.getText().toString());
        assertEquals("开通领皮肤", tab.binding.tvMineVipOpen.getText().toString());
        assertEquals("最先破解到期时间:未开通", tab.binding.tvMineVipExpire.getText().toString());
        List<String> texts = Screens.texts();
        // Only presence is checked here, not the order or position of the rows.
        for (String row : new String[]{"清除缓存", "检查更新", "悬浮窗变声", "延迟播放", "视频教程", "服务协议", "隐私政策", "联系客服"}) {
            assertTrue(row, texts.contains(row));
        }
        assertEquals(View.VISIBLE, tab.binding.llMineReward.getVisibility());   // reward centre, for free users

        click(tab.binding.llMineUser);
        Intent settings = nextPage();
        assertEquals(UserSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings page is built from the captured intent, since Robolectric records the start
        // without launching the activity.
        UserSettingActivity page = Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get();
        // Opening the nickname row's popup, typing and confirming saves the new name; the wait
        // passes once the row shows it.
        click(page.binding.pageTextThree.row);
        page.nodePopup.input.setText("小红");
        click(page.nodePopup.sureView);
        assertTrue(awaitTrue(() -> "小红".equals(page.binding.pageTextThree.value.getText().toString())));

        // back on the tab: it refreshes on resume
        Thread.sleep(450);
        // Pausing and then resuming the same host makes the tab refresh without recreating it.
        host.pause().resume();
        assertTrue(awaitTrue(() -> "小红".equals(tab.binding.tvMineNick.getText().toString())));
        // and a new start of the tab shows it too
        assertEquals("小红", showTab().binding.tvMineNick.getText().toString());
    }

    @Test
    public void aSignedOutUserIsSentToLogin() throws Exception {
        // No sign-in happens in this test, so the tab shows the signed-out label.
        FragmentMine tab = showTab();
        assertEquals("未登录", tab.binding.tvMineNick.getText().toString());
        click(tab.binding.llMineUser);
        Intent next = nextPage();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The VIP icon shows a sign-in toast and starts a second login page. nextPage picks that
        // page up because the first intent was already consumed.
        click(tab.binding.ivMineVip);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextPage().getComponent().getClassName());
    }
}
