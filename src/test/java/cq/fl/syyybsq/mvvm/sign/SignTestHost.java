package cq.fl.syyybsq.mvvm.sign;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.base.AppManager;
import app.util.RetrofitClient;
import backend.BackendServer;
import cq.fl.syyybsq.Host;

/** The backend on loopback and a guest signed in, as the sign-in and lottery screens expect. */
final class SignTestHost {

    static BackendServer startSignedIn() throws Exception {
        Host.useCurrentApplication();
        BackendServer server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);
        AppManager.getInstance().getPrefs().saveSysConfig(api.getAppConfig(new HashMap<>()).blockingFirst().getData());
        AppManager.getInstance().getPrefs().saveUser(api.loginGuest(new HashMap<>()).blockingFirst().getData());
        AppManager.getInstance().getPrefs().saveLoginState("youke");
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
