/*
 * Tests SignAct's weekly sign-in calendar against a backend whose current day is pinned through
 * the "backend.today" system property. The property is set before the backend starts and cleared
 * after it stops. The tests sign today and check the points, open the seventh day's gift popup,
 * make up a missed Monday after a reward ad, skip that ad, and check where the back button leads
 * depending on the stored config's kpff value. Calendar reloads and popups follow asynchronous
 * answers, so steps wait through SignTestHost.await. Where a test taps the sign button, it first
 * sleeps 800 ms of real time.
 */
package cq.fl.syyybsq.mvvm.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import com.jalmebex.libcore.bean.AppConfigBean;
import com.jalmebex.libcore.bean.SignConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.util.Arrays;
import java.time.LocalDate;
import java.time.ZoneId;

import app.base.AppManager;
import app.mvvm.main.MainActivity;
import backend.BackendServer;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.Screens;
import cq.fl.syyybsq.mvvm.other.OpenVipAct;

@RunWith(RobolectricTestRunner.class)
public class SignActTest {
    // a Wednesday, so that this week has a missed day before today to make up
    private static final LocalDate TODAY = LocalDate.now(ZoneId.of("Asia/Shanghai")).with(DayOfWeek.WEDNESDAY);
    /**
     * A fresh backend for each test; startBackend sets backend.today before starting it, so it is
     * created with that day.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // TODAY is the Wednesday of the current Monday-to-Sunday week in that time zone: run on a
        // Friday, it is two days back; run on a Monday, it is two days ahead. Either way, Monday
        // lies two days before it.
        System.setProperty("backend.today", TODAY.toString());
        server = SignTestHost.startSignedIn();
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("backend.today");
    }

    /**
     * Finds the calendar entry whose date string equals the ISO form of the date, e.g.
     * "yyyy-mm-dd" as LocalDate prints it. If no entry matches, the AssertionError escapes from an
     * await condition at once instead of making it retry.
     */
    private static SignConfigBean.CalendarBean day(SignAct act, LocalDate date) {
        for (SignConfigBean.CalendarBean d : act.adapter.data) if (date.toString().equals(d.getDate())) return d;
        throw new AssertionError("no day " + date);
    }

    @Test
    public void signTodayMarksTheDayAndAddsPoints() throws Exception {
        SignAct act = Robolectric.buildActivity(SignAct.class).setup().get();
        // Seven entries means the week's calendar has loaded.
        SignTestHost.await(() -> act.adapter.getItemCount() == 7);
        assertEquals("0", day(act, TODAY).getStatus());
        assertTrue(act.binding.tvIntegral.getText().toString().endsWith("0"));

        // the 7-day gift day lists its gifts
        act.binding.recyclerView.measure(0, 0);
        // A 400-pixel-high layout gives the row at position 6, the seventh day, a view holder. Its
        // click shows lotteryPopup at once, and one looper pass then fills in the popup's texts.
        act.binding.recyclerView.layout(0, 0, 1080, 400);
        act.binding.recyclerView.findViewHolderForAdapterPosition(6).itemView.performClick();
        assertTrue(act.lotteryPopup.isShowing());
        SignTestHost.await(() -> true);
        assertTrue(Screens.texts().toString(), Screens.texts().containsAll(Arrays.asList("连续签到7天有机会获取", "永久SVIP", "15%")));
        act.lotteryPopup.dismiss();

        Thread.sleep(800); // past the app's real-time repeat-tap guard, which an earlier test may have set
        act.binding.ivSign.performClick();
        SignTestHost.await(() -> act.signSuccessPopup != null && act.signSuccessPopup.isShowing());
        // The points start at 0, as checked above, so after closing the popup the total must equal
        // today's amount; e.g. an amount of 5 must read as 当前积分：5.
        int amount = Integer.parseInt(day(act, TODAY).getAmount());
        assertTrue(Screens.texts().contains("积分+" + amount));

        // closing the popup reloads the calendar: today is marked and the points grew
        act.signSuccessPopup.getContentView().findViewById(R.id.tv_close).performClick();
        SignTestHost.await(() -> "1".equals(day(act, TODAY).getStatus()));
        assertEquals("当前积分：" + amount, act.binding.tvIntegral.getText().toString());
        assertTrue(act.viewModel.signed);
    }

    @Test
    public void makeUpAMissedDayAfterTheRewardAd() throws Exception {
        LocalDate monday = TODAY.with(DayOfWeek.MONDAY);
        SignAct act = Robolectric.buildActivity(SignAct.class).setup().get();
        SignTestHost.await(() -> act.adapter.getItemCount() == 7);
        Thread.sleep(800); // past the app's real-time repeat-tap guard, which an earlier test may have set
        act.binding.ivSign.performClick();
        SignTestHost.await(() -> act.signSuccessPopup != null && act.signSuccessPopup.isShowing());
        act.signSuccessPopup.getContentView().findViewById(R.id.tv_close).performClick();

        // today is signed and Monday was missed: the make-up prompt comes up
        SignTestHost.await(() -> act.makeUpPopup != null && act.makeUpPopup.isShowing());
        // opType "2" marks the next sign as a make-up, and day holds Monday's date as the day to
        // sign.
        assertEquals("2", act.opType);
        assertEquals(monday.toString(), act.day);
        act.makeUpPopup.contentView.findViewById(R.id.tv_message_confirm).performClick();

        // the reward ad plays to its end, then Monday is signed
        SignTestHost.await(() -> Screens.withText("广告") != null);
        // While the ad text is on screen, Monday is still unsigned: the make-up request goes out
        // only after the ad ends.
        assertEquals("0", day(act, monday).getStatus());
        SignTestHost.await(() -> Screens.withText("广告") == null && act.signSuccessPopup.isShowing());
        act.signSuccessPopup.getContentView().findViewById(R.id.tv_close).performClick();
        SignTestHost.await(() -> "1".equals(day(act, monday).getStatus()));
    }

    @Test
    public void aSkippedAdGivesNoMakeUp() throws Exception {
        SignAct act = Robolectric.buildActivity(SignAct.class).setup().get();
        SignTestHost.await(() -> act.adapter.getItemCount() == 7);
        Thread.sleep(800); // past the app's real-time repeat-tap guard, which an earlier test may have set
        act.binding.ivSign.performClick();
        SignTestHost.await(() -> act.signSuccessPopup != null && act.signSuccessPopup.isShowing());
        act.signSuccessPopup.getContentView().findViewById(R.id.tv_close).performClick();
        SignTestHost.await(() -> act.makeUpPopup != null && act.makeUpPopup.isShowing());
        act.makeUpPopup.contentView.findViewById(R.id.tv_message_confirm).performClick();

        // The skip label counts down, so the wait accepts either the 3 s or the 2 s text, and the
        // loop below clicks whichever is showing.
        SignTestHost.await(() -> Screens.withText("跳过 3s") != null || Screens.withText("跳过 2s") != null);
        for (String s : new String[]{"跳过 3s", "跳过 2s"}) if (Screens.withText(s) != null) Screens.withText(s).performClick();
        // A skipped ad shows adPopup instead of signing: the success popup stays closed, and
        // opType still holds "2".
        SignTestHost.await(() -> act.adPopup != null && act.adPopup.isShowing());
        assertFalse(act.signSuccessPopup.isShowing());
        assertEquals("2", act.opType);
    }

    @Test
    public void backGoesToMainOrToThePaywallForAFreeUser() throws Exception {
        SignAct act = Robolectric.buildActivity(SignAct.class).setup().get();
        act.binding.ivBack.performClick();
        // With the config as loaded from the backend, back starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        AppConfigBean config = AppManager.getInstance().getPrefs().getSysConfig();
        // With kpff set to "1" and saved, the same back press sends the guest, who has no VIP, to
        // OpenVipAct.
        config.setKpff("1");
        AppManager.getInstance().getPrefs().saveSysConfig(config);
        act.binding.ivBack.performClick();
        assertEquals(OpenVipAct.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
