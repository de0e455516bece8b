/*
 * Drives the login screen against a backend started for each test, with no sign-in beforehand. The
 * tests cover a phone and SMS-code login, a guest login that first asks for the phone-state
 * permission, and the order of the local and backend checks that refuse a login. A login counts as
 * a success only when MainActivity is the next started activity and the stored login state is
 * "phone" or "youke".
 */
package com.fl.login.mvvm.userlogin;

import static com.fl.login.Steps.await;
import static com.fl.login.Steps.awaitTrue;
import static com.fl.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fl.login.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.AppManager;
import app.mvvm.main.MainActivity;
import app.util.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Eleven digits; the expected nickname uses its last four, since substring(7) of 13800138000
     * is "8000".
     */
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = Steps.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box must be ticked first; without it every button is refused, as
        // incompleteInputIsRefused shows.
        click(activity.binding.ivAgree);
        activity.binding.etPhone.setText(PHONE);
        click(activity.binding.tvGetCode);
        Steps.passCaptcha();
        String code = await(() -> server.smsCode(PHONE));
        assertNotNull(code);
        // The button text starts with 倒计时 only once the backend has answered the send, so it is
        // polled.
        assertTrue(awaitTrue(() -> activity.binding.tvGetCode.getText().toString().startsWith("倒计时")));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        activity.binding.etCode.setText(code);
        click(activity.binding.tvLogin);
        // assertMainOpened takes the next started activity off Robolectric's queue.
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
        // Granting the permission alone does not move the screen on; the result has to be
        // delivered back to the activity as well.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertMainOpened();
        assertTrue(AppUtils.isLoggedIn());
        assertEquals("youke", AppManager.getInstance().getPrefs().getLoginState());
    }

    @Test
    public void incompleteInputIsRefused() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in a fixed order: agreement, phone format, code present, code format, and
        // then the backend. Each step below gets past one check and meets the next.
        click(activity.binding.tvLogin);
        assertEquals("请勾选同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        click(activity.binding.ivAgree);
        click(activity.binding.tvLogin);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // The get-code button uses the same phone check, so no captcha page opens and webView()
        // finds nothing.
        click(activity.binding.tvGetCode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(Steps.webView());
        activity.binding.etPhone.setText(PHONE);
        click(activity.binding.tvLogin);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // A code that is too short is refused on the device, with no request sent.
        activity.binding.etCode.setText("123");
        click(activity.binding.tvLogin);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // a code of the right length that the backend never sent
        activity.binding.etCode.setText("123456");
        click(activity.binding.tvLogin);
        // This refusal comes from the backend's reply, so unlike the earlier toasts it is awaited.
        assertTrue(awaitTrue(() -> "验证码已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast())));
        // A refused login starts no screen and leaves the app logged out.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(AppUtils.isLoggedIn());
    }

    /**
     * Each call consumes one started activity. With none started in time, await gives null and
     * assertNotNull fails.
     */
    private static void assertMainOpened() throws Exception {
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
