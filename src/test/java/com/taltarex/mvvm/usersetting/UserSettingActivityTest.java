/*
 * Tests the account settings screen for a guest signed in at a backend started for each test. It
 * checks the shown id, nickname and bind state, a nickname change that persists at the backend,
 * the bind chooser that leads to BindPhoneAct, and a confirmed log-out that leads to
 * LoginActivity.
 */
package com.taltarex.mvvm.usersetting;

import static com.fl.login.Steps.await;
import static com.fl.login.Steps.awaitTrue;
import static com.fl.login.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fl.login.Steps;
import com.fl.login.mvvm.bindaccound.BindPhoneAct;
import com.fl.login.mvvm.userlogin.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.AppManager;
import app.util.AppUtils;
import backend.BackendServer;
import cq.fl.syyybsq.Screens;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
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
    public void showsTheAccountAndChangesTheNickname() throws Exception {
        // The id comes from the prefs, where signInAsGuest saved the user returned by loginGuest.
        String userId = AppManager.getInstance().getPrefs().getUserId();
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals(userId, activity.binding.pageTextTwo.value.getText().toString());
        // A guest's nickname is expected to be 游客 followed by the user id.
        assertEquals("游客" + userId, activity.binding.pageTextThree.value.getText().toString());
        assertEquals("尚未绑定", activity.binding.pageTextOne.value.getText().toString());

        click(activity.binding.pageTextThree.row);
        // nodePopup exists by now because click idles the main looper after the row tap.
        activity.nodePopup.input.setText("小明");
        click(activity.nodePopup.sureView);
        // The row updates only after the backend accepts the new name.
        assertTrue(awaitTrue(() -> "小明".equals(activity.binding.pageTextThree.value.getText().toString())));
        // kept by the backend and shown again on a new visit
        UserSettingActivity again = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals("小明", again.binding.pageTextThree.value.getText().toString());
    }

    @Test
    public void anUnboundAccountChoosesHowToBind() throws Exception {
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(activity.binding.pageTextOne.row);
        // withText finds the chooser's option in whatever window holds it. If no visible view has
        // that text, it returns null and click fails.
        click(Screens.withText("绑定手机号"));
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(next);
        assertEquals(BindPhoneAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logOutIsConfirmedAndLeadsToLogin() throws Exception {
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(activity.binding.loginOutText);
        click(Screens.withText("确定"));
        // The confirm tap clears the login at once, so this is checked before waiting for the next
        // screen.
        assertFalse(AppUtils.isLoggedIn());
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
