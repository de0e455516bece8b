/*
 * Checks, under Robolectric, that web pages open through the app's own routing against a
 * BackendServer. Each test gets a server started on a free loopback port, which is stopped after
 * the test. Setup saves the server's base URL and a guest account, so the pages and API calls
 * carry that user's token. open() captures the intent that openWebPage starts and builds the
 * routed screen from it. page() reaches the shadow behind the com.tencent.smtt WebView, and idle()
 * advances the main looper while background calls finish.
 */
package cq.fl.syyybsq.web.webact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import app.base.AppManager;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.RetrofitClient;
import app.web.bridge.JsBridge;
import backend.BackendServer;
import backend.OrderPayments;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.Screens;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private BackendServer server;
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        Host.useCurrentApplication();
        // Port 0 lets start pick a free loopback port, so getBaseUrl() below carries the port
        // actually bound.
        server = BackendServer.start(0);
        prefs = AppManager.getInstance().getPrefs();
        prefs.saveBaseUrl(server.getBaseUrl());
        // a guest account, as the paywall makes one for a new user
        prefs.saveUser(RetrofitClient.getRetrofit().create(ApiService.class).loginGuest(new HashMap<>()).blockingFirst().getData());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Opens a page the way the app does (AppUtils.openWebPage → ARouter) and starts the screen it routes to. */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, String url, String type) {
        AppUtils.openWebPage(url, type, type);
        // Robolectric hands over and removes the next intent the application started; null here
        // means openWebPage started nothing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible with the routed
        // intent, so the intent's extras reach it.
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static ShadowWebView page(com.tencent.smtt.sdk.WebView x5) {
        // The cast holds only while getView() returns an android.webkit.WebView; anything else
        // throws ClassCastException here.
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    private static String fetch(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static void idle(long millis) throws InterruptedException {
        // Advances main-looper time in 100 ms steps with a 20 ms real sleep each, so background
        // threads can answer between steps. idle(200) runs 2 steps and idle(150) also runs 2 (200
        // ms). idle(7000) runs 70 steps, about 1.4 s of wall time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void webPageLoadsWithTheUsersHeadersAndAnswersBridgeActions() throws Exception {
        String url = server.getBaseUrl() + "/v2/member?type=1";
        ActivityController<WebAct> controller = open(WebAct.class, url, "帮助");
        WebAct act = controller.get();
        ShadowWebView web = page(act.binding.webView);

        assertEquals(url, web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // BackendServer reads the "token" header first and falls back to "access-token", so either
        // header alone would identify the user.
        assertEquals(prefs.getAccessToken(), headers.get("token"));
        // the access token goes under the key it is stored under
        assertEquals(prefs.getAccessToken(), headers.get("access-token"));
        // the backend knows the user by these headers
        String html = fetch(url, headers);
        // The page HTML is the assertion message, so a failure shows what the server returned.
        assertTrue(html, html.contains("<title>会员中心</title>") && html.contains("ID " + prefs.getUserId()));
        // The subtitle comes from the value that open() passes for both last arguments of
        // openWebPage.
        assertEquals("帮助", act.binding.subtitleText.getText().toString());

        // JS → app: open a URL in this page, then close the page
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("app");
        // A path without a host is expected to load on the server's base URL, as the assertion
        // after idling checks.
        bridge.openUrl("/privacypolicy", "隐私政策");
        idle(200);
        assertEquals(server.getBaseUrl() + "/privacypolicy", web.getLastLoadedUrl());
        assertEquals("隐私政策", act.binding.subtitleText.getText().toString());
        bridge.backJS();
        idle(200);
        assertTrue(act.isFinishing());
    }

    /** Web pay from the member centre: the order stays unpaid and the unpaid dialog shows; a paid one makes a member. */
    @Test
    public void vipCentreOrdersStayUnpaidUntilMarkedPaid() throws Exception {
        ActivityController<WebVipAct> controller = open(WebVipAct.class, server.getBaseUrl() + "/v2/member?type=1", "会员中心");
        WebVipAct act = controller.get();
        ShadowWebView web = page(act.binding.webView);
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("app");
        ApiService api = RetrofitClient.getRetrofit().create(ApiService.class);

        // Alipay ("2") and WeChat ("1") in the app: the order is made, neither SDK reports it paid
        for (String type : new String[]{"2", "1"}) {
            // Each recharge creates a new order, and its number is read from the view model after
            // 1.5 s of looper time. verifyOrder is then refused with the server's unpaid message,
            // since nothing has marked the order paid.
            bridge.recharge("1", type, "月度会员", "19.9");
            idle(1500);
            Map<String, Object> order = new HashMap<>();
            order.put("orderSn", act.viewModel.orderSn);
            assertTrue(act.viewModel.orderSn.startsWith("SN"));
            assertEquals("订单未支付", api.verifyOrder(order).blockingFirst().getMsg());
        }

        bridge.recharge_web("1", "2", "月度会员");
        idle(1500);
        String unpaid = act.viewModel.orderSn;
        assertTrue(unpaid, unpaid.startsWith("SN"));
        // Web mode makes the server answer with base URL + /pay/web?orderSn=…, and the page must
        // then load that URL.
        assertEquals(server.getBaseUrl() + "/pay/web?orderSn=" + unpaid, web.getLastLoadedUrl());
        // back from the pay page: the order is checked after 5 s and stays unpaid
        controller.pause().resume();
        // 7 s of looper time covers the 5 s delay before the order check plus the request itself.
        idle(7000);
        assertTrue(Screens.texts().toString(), Screens.texts().contains("支付失败"));
        assertFalse(AppUtils.isVipUser());
        Screens.withText("知道了").performClick();

        bridge.recharge_web("1", "2", "月度会员");
        idle(1500);
        String paid = act.viewModel.orderSn;
        // Server order numbers end in 1000 plus a counter that every order and saved voice
        // advances, so two orders made in the same second still differ.
        assertFalse(paid.equals(unpaid));
        assertTrue(OrderPayments.markOrderPaid(paid));
        controller.pause().resume();
        idle(7000);
        assertTrue(Screens.texts().toString(), Screens.texts().contains("支付成功"));
        assertEquals("1", prefs.getVipState());
    }
}
