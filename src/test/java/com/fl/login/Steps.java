package com.fl.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiService;
import app.base.AppManager;
import app.util.RetrofitClient;
import app.web.JsInterface;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;

/** Steps the account screens' tests share: the backend, the captcha page, taps, waiting. */
public final class Steps {

    /** The backend on loopback, as the app's base URL, and the config the start screen loads. */
    public static BackendServer startBackend() throws Exception {
        Host.useCurrentApplication();
        BackendServer server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        AppManager.getInstance().getPrefs().saveSysConfig(api().getAppConfig(new HashMap<>()).blockingFirst().getData());
        return server;
    }

    public static ApiService api() {
        return RetrofitClient.getRetrofit().create(ApiService.class);
    }

    /** Signed in as a guest, as the login screen leaves it. */
    public static void signInAsGuest() {
        AppManager.getInstance().getPrefs().saveLoginState("youke");
        AppManager.getInstance().getPrefs().saveUser(api().loginGuest(new HashMap<>()).blockingFirst().getData());
    }

    /** Answers the open captcha page as its script does when the dot is tapped. */
    public static void passCaptcha() throws Exception {
        WebView page = webView();
        String html;
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("data-token='(\\w+)' data-x='(\\d+)' data-y='(\\d+)'").matcher(html);
        assertTrue(m.find());
        ((JsInterface) shadowOf(page).getJavascriptInterface("app")).captcha(
                "{\"token\":\"" + m.group(1) + "\",\"pointJson\":\"{\\\"x\\\":" + m.group(2) + ",\\\"y\\\":" + m.group(3) + "}\"}");
    }

    /** The web view in any window, or null. */
    public static WebView webView() {
        for (View root : Screens.windows()) {
            WebView found = webView(root);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap, a while after the last one (the screens ignore taps within 700 ms, by the wall clock). */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(750);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Check<T> {
        T get() throws Exception;
    }

    /** Runs the main looper until the check gives a value (network answers arrive on it), or null. */
    public static <T> T await(Check<T> check) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(30);
        }
        return null;
    }

    /** Waits until the check holds; false if it never does. */
    public static boolean awaitTrue(Check<Boolean> check) throws Exception {
        return await(() -> check.get() ? Boolean.TRUE : null) != null;
    }
}
