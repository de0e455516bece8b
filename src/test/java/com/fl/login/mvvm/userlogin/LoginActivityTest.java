package com.fl.login.mvvm.userlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiService;
import app.base.AppManager;
import app.mvvm.main.MainActivity;
import app.util.AppUtils;
import app.util.RetrofitClient;
import app.web.JsInterface;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        Host.useCurrentApplication();
        server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        // the config the start screen loads (it names the captcha page)
        AppManager.getInstance().getPrefs().saveSysConfig(RetrofitClient.getRetrofit().create(ApiService.class)
                .getAppConfig(new HashMap<>()).blockingFirst().getData());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.binding.ivAgree);
        activity.binding.etPhone.setText(PHONE);
        click(activity.binding.tvGetCode);
        // the captcha page, answered as its script does when the dot is tapped
        WebView page = findWebView();
        String html = get(shadowOf(page).getLastLoadedUrl());
        Matcher m = Pattern.compile("data-token='(\\w+)' data-x='(\\d+)' data-y='(\\d+)'").matcher(html);
        assertTrue(m.find());
        ((JsInterface) shadowOf(page).getJavascriptInterface("app")).captcha(
                "{\"token\":\"" + m.group(1) + "\",\"pointJson\":\"{\\\"x\\\":" + m.group(2) + ",\\\"y\\\":" + m.group(3) + "}\"}");
        String code = await(() -> server.smsCode(PHONE));
        assertNotNull(code);
        await(() -> activity.binding.tvGetCode.getText().toString().startsWith("倒计时") ? "" : null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        activity.binding.etCode.setText(code);
        click(activity.binding.tvLogin);
        assertMainOpened();
        assertTrue(AppUtils.isLoggedIn());
        assertEquals("phone", AppManager.getInstance().getPrefs().getLoginState());
        assertEquals("用户" + PHONE.substring(7), AppManager.getInstance().getPrefs().getUserInfo().getNick());
    }

    @Test
    public void guestLogIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.layoutGuest.getVisibility());
        click(activity.binding.ivAgree);
        click(activity.binding.tvGuestLogin);
        // a new device: the phone-state permission is asked first, and the user allows it
        Intent ask = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertMainOpened();
        assertTrue(AppUtils.isLoggedIn());
        assertEquals("youke", AppManager.getInstance().getPrefs().getLoginState());
    }

    @Test
    public void incompleteInputIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.binding.tvLogin);
        assertEquals("请勾选同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        click(activity.binding.ivAgree);
        click(activity.binding.tvLogin);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        click(activity.binding.tvGetCode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(findWebView());
        activity.binding.etPhone.setText(PHONE);
        click(activity.binding.tvLogin);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        activity.binding.etCode.setText("123");
        click(activity.binding.tvLogin);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // a code of the right length that the backend never sent
        activity.binding.etCode.setText("123456");
        click(activity.binding.tvLogin);
        await(() -> "验证码已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!AppUtils.isLoggedIn());
    }

    /** A tap, a while after the last one (the screen ignores taps within 700 ms, by the wall clock). */
    static void click(View view) throws InterruptedException {
        Thread.sleep(750);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertMainOpened() throws Exception {
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static WebView findWebView() {
        for (View root : Screens.windows()) {
            WebView found = findWebView(root);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    interface Check<T> {
        T get() throws Exception;
    }

    /** Runs the main looper until the check gives a value (network answers arrive on it). */
    static <T> T await(Check<T> check) throws Exception {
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
}
