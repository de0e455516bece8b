/*
 * Tests the launcher flow against a loopback backend whose base URL is stored before each test.
 * Both preference stores are wiped before and after every test. Agreeing stores the consent flag
 * and the backend's config, starts MainActivity and finishes the launcher, and a second launch
 * then skips the consent. The tests also check the back-press exit window kept in
 * lastBackPressTime, and that a token the backend does not know leads AppUtils.fetchUserInfo to
 * LoginActivity. awaitStartedActivity polls the queue of started activities for these navigations.
 */
package cq.fl.syyybsq.mvvm.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.fl.login.Steps;
import com.fl.login.mvvm.userlogin.LoginActivity;
import com.jalmebex.libcore.bean.UserInfoBean;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.base.AppManager;
import app.mvvm.main.MainActivity;
import app.util.AppUtils;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;
import cq.fl.syyybsq.mvvm.home.listing.YYChild;
import cq.fl.syyybsq.mvvm.home.managed.YYBChild;
import cq.fl.syyybsq.mvvm.scj.FragmentSCJ;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        Host.useCurrentApplication();
        // Preferences are wiped before each test as well as after it, so values left by any
        // earlier test class cannot change the launch path.
        forgetPrefs();
        server = BackendServer.start(0);
        // The base URL must be saved before any activity is built, or the app's requests would not
        // reach this backend.
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
        forgetPrefs();
    }

    /** AppManager keeps one AppPreferences per process: what one test stores must not reach the next. */
    private static void forgetPrefs() {
        // commit writes synchronously, so the wipe has landed before the next step; apply would
        // finish later, in the background.
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
        AppManager.getInstance().getPrefs().foreverPrefs.edit().clear().commit();
    }

    /**
     * Polls up to 100 rounds of 100 ms of looper time plus 30 ms of real sleep each, and returns
     * the first started intent, which it removes from the queue. It returns null if none appears,
     * which the callers' assertNotNull reports.
     */
    private static Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(30);
        }
        return null;
    }

    @Test
    public void agreeingLoadsTheConfigAndOpensTheMainScreen() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.withText("同意").performClick();

        Intent next = awaitStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The consent is kept under IS_AGREE_XY, the key the splash test also sets to play a
        // returning user.
        assertTrue(AppManager.getInstance().getPrefs().getBoolean("IS_AGREE_XY", false));
        // the config from the backend is stored, with the backend as the base URL
        assertEquals(server.getBaseUrl(), AppManager.getInstance().getPrefs().getSysConfig().getBaseacturl());
        assertTrue(activity.isFinishing());

        // a user who never logged in is not sent to login: the favourites tab's lists come back empty
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Index 2 of MainActivity's fragments is the favourites tab, and its child fragments 0 and
        // 1 hold the two lists whose empty views must both show.
        FragmentSCJ favourites = (FragmentSCJ) main.get().fragments.get(2);
        assertTrue(Steps.awaitTrue(() -> ((YYBChild) favourites.mFragments.get(0)).binding.emptyView.emptyContainer.isShown()
                && ((YYChild) favourites.mFragments.get(1)).binding.emptyViewBinding.emptyContainer.isShown()));
        // The absence of the invalid-login toast shows that the lists came back empty without a
        // refused token.
        assertFalse(ShadowToast.showedToast("数据失效，请重新登录"));
        main.pause().stop().destroy();   // a main screen left alive stays among the windows of later tests
    }

    @Test
    public void aSecondStartSkipsTheConsentAndGoesOnToMain() throws Exception {
        // The first launch's agreement stays stored, because preferences are wiped only in
        // stopBackend, so the second launch in the same test sees it.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.withText("同意").performClick();
        assertEquals(MainActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Screens.withText("同意"));
        assertFalse(Screens.texts().stream().anyMatch(t -> t.contains("《用户协议》")));
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void backOnceWarnsAndStaysAndOnlyASecondPressWithinOneAndAHalfSecondsWouldExit() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // onKeyDown returns false even though it handled the press: it shows the warning toast and
        // records the press time in lastBackPressTime.
        assertFalse(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
        // the press opened the 1.5 s window in which the next press runs finishAll + System.exit (not run here)
        assertTrue(System.currentTimeMillis() - welcome.lastBackPressTime <= 1500);

        // once the window has passed, a press is a first press again
        welcome.lastBackPressTime -= 1501;
        // Resetting the toasts ensures that the text checked below comes from this second press.
        ShadowToast.reset();
        assertFalse(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
    }

    /** A request the backend refuses with 201 (the stored token is unknown to it) sends the user to the login screen. */
    @Test
    public void anExpiredTokenSendsTheUserToLogin() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        UserInfoBean user = new UserInfoBean();
        user.setUserId("100001");
        // The backend never issued this token, so it refuses the request that fetchUserInfo sends
        // with it, answering 201.
        user.setToken("a-token-the-backend-never-issued");
        user.setIsVip("0");
        AppManager.getInstance().getPrefs().saveUser(user);
        AppUtils.fetchUserInfo();
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("数据失效，请重新登录"));
    }
}
