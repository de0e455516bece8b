package cq.fl.syyybsq.mvvm.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.base.AppManager;
import app.mvvm.main.MainActivity;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;

@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        Host.useCurrentApplication();
        server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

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
        assertTrue(AppManager.getInstance().getPrefs().getBoolean("IS_AGREE_XY", false));
        // the config from the backend is stored, with the backend as the base URL
        assertEquals(server.getBaseUrl(), AppManager.getInstance().getPrefs().getSysConfig().getBaseacturl());
        assertTrue(activity.isFinishing());
    }
}
