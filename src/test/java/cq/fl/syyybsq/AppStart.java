package cq.fl.syyybsq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.base.AppManager;
import backend.BackendServer;

/**
 * The app's start in its host: runs the backend stand-in on loopback, points the app at it,
 * launches the manifest's launcher activity under Robolectric, and writes the visible texts to
 * stdout and a picture of the screen to target/screen.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(activity, launcher).setup();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
            System.out.println("=== on screen ===");
            for (String text : Screens.texts()) {
                System.out.println(text);
            }
            Screens.savePng("target/screen.png");
            System.out.println("=== picture: target/screen.png ===");
        } finally {
            server.stop();
        }
    }
}
