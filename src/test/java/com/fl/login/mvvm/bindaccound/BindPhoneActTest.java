/*
 * Tests binding a phone number to a guest account against a backend started for each test; the
 * guest sign-in in @Before gives the binding an account to act on. Both tests go the same way:
 * enter a number, tap the send button, answer the captcha from the page's own data, then read back
 * the SMS code the backend recorded for that number. The first test also completes the bind and
 * checks the stored masked number. The second checks that the popup reaches the same send.
 */
package com.fl.login.mvvm.bindaccound;

import static com.fl.login.Steps.await;
import static com.fl.login.Steps.awaitTrue;
import static com.fl.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.TextView;

import com.fl.login.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.base.AppManager;
import app.popup2.BindPhonePopup;
import backend.BackendServer;
import cq.fl.syyybsq.R;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActTest {
    /**
     * Started in signIn and stopped in stopBackend, so each test talks to its own BackendServer.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Steps.startBackend();
        Steps.signInAsGuest();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void bindsThePhoneWithTheSmsCode() throws Exception {
        BindPhoneAct activity = Robolectric.buildActivity(BindPhoneAct.class).setup().get();
        assertEquals("账号绑定", activity.binding.toolBar.titleText.getText().toString());
        activity.binding.phoneEdit.setText("13900139000");
        // click waits 750 ms before tapping, so the screen's repeat-tap guard does not swallow the
        // tap.
        click(activity.binding.sendCodeButton);
        Steps.passCaptcha();
        // the SMS request passes the backend's token check
        String code = await(() -> server.smsCode("13900139000"));
        assertNotNull(code);
        activity.binding.codeEdit.setText(code);
        click(activity.binding.bindButton);
        // The activity only finishes after the backend accepts the code, so awaitTrue keeps
        // running the main looper until isFinishing turns true.
        assertTrue(awaitTrue(activity::isFinishing));
        // The stored bind keeps the first three and last four digits: 13900139000 becomes
        // 139****9000.
        assertEquals("139****9000", AppManager.getInstance().getPrefs().getUserInfo().getBindType());
    }

    @Test
    public void thePopupSendsTheCodeByTheSameRule() throws Exception {
        BindPhoneAct host = Robolectric.buildActivity(BindPhoneAct.class).setup().get();
        BindPhonePopup popup = new BindPhonePopup(host);
        popup.showAtLocation(host.binding.rootLayout, Gravity.CENTER, 0, 0);
        ((TextView) popup.getContentView().findViewById(R.id.et_fzp_bind_phone)).setText("13700137000");
        click(popup.getContentView().findViewById(R.id.tv_fzp_bind_get_code));
        Steps.passCaptcha();
        // smsCode gives null until the send request has reached the backend, so await retries.
        String code = await(() -> server.smsCode("13700137000"));
        assertNotNull(code);
        // The toast is shown only after the backend's reply, so it is awaited rather than read at
        // once.
        assertEquals("验证码已发送", await(ShadowToast::getTextOfLatestToast));
    }
}
