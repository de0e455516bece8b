package cq.fl.syyybsq.mvvm.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fl.login.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;

import app.base.AppManager;
import backend.BackendServer;
import backend.OrderPayments;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;

/**
 * The launcher's splash decision once the user has agreed and the config has come from the
 * backend: with ads off the main screen is opened at once; with ads on the splash ad fills
 * binding.rootFrame first and the main screen follows when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSplashTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        Host.useCurrentApplication();
        forgetPrefs();
        server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        // A returning user: agreed on an earlier launch, and the device's OAID was stored then.
        AppManager.getInstance().getPrefs().putBoolean("IS_AGREE_XY", true);
        AppManager.getInstance().getPrefs().saveOaId("oaid-of-an-earlier-launch");
    }

    @After
    public void stopBackend() {
        server.stop();
        forgetPrefs();
    }

    /** AppManager keeps one AppPreferences per process: what one test stores must not reach the next. */
    private static void forgetPrefs() {
        AppManager.getInstance().getPrefs().prefs.edit().clear().commit();
        AppManager.getInstance().getPrefs().foreverPrefs.edit().clear().commit();
    }

    private static void waitForBackend() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    @Test
    public void adsOffOpensMain() throws Exception {
        // the backend's config switches ads off ("ad": "0")
        server.stop();
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, Files.readString(Paths.get("stubs/backend/seed.json")).replace("\"ad\": \"1\"", "\"ad\": \"0\""));
        server = BackendServer.start(0, seed);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitForBackend();
        assertEquals(0, welcome.binding.rootFrame.getChildCount());
        assertTrue(welcome.isFinishing());   // navigateToMain: the route is requested, the launcher closes
        assertMainRequested();
    }

    @Test
    public void adsOnShowsSplashThenMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitForBackend();
        ViewGroup frame = welcome.binding.rootFrame;
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1, frame.getChildCount());
        assertTrue(Screens.texts().contains("广告"));
        assertFalse(welcome.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the splash counts down and closes
        assertEquals(0, frame.getChildCount());
        assertTrue(welcome.isFinishing());
        assertMainRequested();
    }

    @Test
    public void aVipUserGoesStraightToMain() throws Exception {
        // a guest who bought a month of VIP, as the app keeps the account
        Steps.signInAsGuest();
        HashMap<String, Object> order = new HashMap<>();
        order.put("vid", "1");
        order.put("type", "2");
        assertTrue(OrderPayments.markOrderPaid(Steps.api().createOrder(order).blockingFirst().getData().getOrderSn()));
        AppManager.getInstance().getPrefs().saveUser(Steps.api().getUserInfo(new HashMap<>()).blockingFirst().getData());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitForBackend();
        assertEquals(0, welcome.binding.rootFrame.getChildCount());
        assertTrue(welcome.isFinishing());
        assertMainRequested();
    }

    private static void assertMainRequested() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app.mvvm.main.MainActivity", next.getComponent().getClassName());
    }
}
