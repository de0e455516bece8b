/*
 * Tests the voice-changer tab inside a bare AppCompatActivity, with a guest signed in at a backend
 * started for each test and a shadow microphone that produces a 440 Hz sine. Each test opens the
 * tab through openTab, which keeps the activity controller in the static host so that tearDown can
 * destroy it. Tests pick effects by their label, press and release the record area with synthetic
 * touches, and wait using the local await, which fails the test on timeout. Some tests write the
 * BSQ_CAN_USE and BSQ_USED_TAG prefs directly to put the tab in a given trial state.
 */
package cq.fl.syyybsq.mvvm.bsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.base.AppManager;
import app.config.PermissionConstants;
import app.util.RetrofitClient;
import backend.BackendServer;
import cq.fl.syyybsq.Host;
import cq.fl.syyybsq.R;
import cq.fl.syyybsq.Screens;
import cq.fl.syyybsq.mvvm.mine.minebs.MineBSAct;

/**
 * The voice-changer tab (route /app/ROUTER_FRAGMENT_BSQ) in a host activity, with a guest user
 * (free, not VIP) logged in at the backend stand-in and a microphone that hears a tone.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentBSQTest {
    /**
     * Sample rate in Hz, used both to generate the tone and to pace the reads. Each frame is one
     * 16-bit sample, which is two bytes.
     */
    private static final int RATE = 16000;
    private BackendServer server;
    /**
     * Static so the static openTab can set it. tearDown uses it, so every test has to call
     * openTab.
     */
    private static ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        // Must run before openTab's ARouter navigation, so that the lookup uses this test's
        // application.
        Host.useCurrentApplication();
        server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        // Does the same guest sign-in as Steps.signInAsGuest, but without loading the app config.
        UserInfoBean guest = RetrofitClient.getRetrofit().create(ApiService.class)
                .loginGuest(new HashMap<>()).blockingFirst().getData();
        AppManager.getInstance().getPrefs().saveUser(guest);
        AppManager.getInstance().getPrefs().saveLoginState("youke");
        // Granted up front, so the tab can open the microphone without showing a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.RECORD_PERMISSIONS);
        // A one-element array so the anonymous source can change it. It keeps the sine's phase
        // continuous from one read to the next.
        long[] frame = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Rounds down to whole 2-byte frames, so a request for 3201 bytes fills 3200.
                int whole = size - size % 2;
                for (int i = 0; i < whole; i += 2) {
                    // The amplitude is 8000 out of a possible 32767; the sample at frame n is
                    // taken at time n/16000 seconds.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * frame[0]++ / RATE));
                    // Little-endian: the low byte goes first, then the high byte.
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    // Blocks for as long as the samples would last in real time: 3200 bytes is
                    // 1600 frames, and 1600*1000/16000 gives 100 ms.
                    Thread.sleep(whole / 2 * 1000L / RATE);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return whole;
            }
        });
    }

    @After
    public void tearDown() {
        // the tab's onDestroy stops the players and the voice engine
        host.pause().stop().destroy();
        // Clears the tone source so it does not carry over into other tests.
        ShadowAudioRecord.clearSource();
        server.stop();
    }

    /**
     * Tries up to 400 rounds, each advancing the main looper by 100 ms and sleeping 30 ms, then
     * asserts the condition, so a timeout fails the test here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    private static FragmentBSQ openTab() throws InterruptedException {
        // host has to be set before navigating, because navigation is given the activity as its
        // context.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentBSQ tab = (FragmentBSQ) ARouter.getInstance().build("/app/ROUTER_FRAGMENT_BSQ").navigation(host.get());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The effect list fills in only after the backend answers, so the tab is not ready until
        // the pager has items.
        await(() -> tab.binding.voicePager.getAdapter().getItemCount() > 0);
        return tab;
    }

    /**
     * Only the grid's current child views are searched, so a label that is not laid out fails with
     * AssertionError.
     */
    private static void pick(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.item_bsq_name);
            if (name.contentEquals(label.getText())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the grid");
    }

    private static void touch(FragmentBSQ tab, int action) {
        // One touch at (10, 10) inside the record area, with down time, event time and meta state
        // all 0.
        tab.binding.llRecord.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void theTabShowsTheBackendsEffectGroups() throws Exception {
        FragmentBSQ tab = openTab();
        // The two group labels come from the backend's effect groups.
        assertEquals("基础变声", tab.binding.effectTabs.getText().toString());
        assertEquals("AI音色", tab.binding.effectPager.getText().toString());
        assertTrue(Screens.texts().containsAll(Arrays.asList("萝莉", "怪兽", "甜美女声")));
        // the floating window's grid reads the same effects
        String stored = AppManager.getInstance().getPrefs().getString("BSQ_PERSON_JSON");
        assertTrue(stored.contains("萝莉") && stored.contains("成熟女性"));
        // the first effect is chosen; picking another moves the single highlight
        assertEquals("原声", tab.viewModel.selectedIcon.getName());
        pick(tab.binding.voicePager, "甜美女声");
        assertEquals("甜美女声", tab.viewModel.selectedIcon.getName());
        // Picking in voicePager sets primaryAdapter's selection to -1, so only one list shows a
        // highlight.
        assertEquals(-1, tab.viewModel.primaryAdapter.selectedPosition);

        // reporting the group's effect goes to /v2/report and is confirmed
        tab.binding.btnReportSecond.performClick();
        // getRootView gives the report dialog's window root, where its option, reason field and
        // submit button are looked up.
        View report = Screens.withText("提交").getRootView();
        report.findViewById(R.id.tv_report_option_1).performClick();
        ((EditText) report.findViewById(R.id.et_report_reason)).setText("声音不对");
        report.findViewById(R.id.tv_report_submit).performClick();
        await(() -> Screens.withText("举报成功") != null);
    }

    @Test
    public void aLockedEffectPastTheFreeTrialOffersMembershipOrAnAd() throws Exception {
        FragmentBSQ tab = openTab();
        // This pick is made in the voiceTabs grid, not in voicePager.
        pick(tab.binding.voiceTabs, "怪兽");
        // Together these two prefs mark the user as past the free trial.
        AppManager.getInstance().getPrefs().putString("BSQ_CAN_USE", "1");
        AppManager.getInstance().getPrefs().putBoolean("BSQ_USED_TAG", true);
        touch(tab, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        // The unlock dialog appears on press. selectedIndex stays 0 both here and after release,
        // so the press started no take.
        assertNotNull(Screens.withText("解锁变声"));
        assertEquals(0, tab.viewModel.selectedIndex);
        touch(tab, MotionEvent.ACTION_UP);
        assertEquals(0, tab.viewModel.selectedIndex);
    }

    @Test
    public void aFreeUsersFirstTakeWithAnAiVoiceIsConvertedByTheServiceAndUsesTheTrial() throws Exception {
        // Written before the tab opens so the tab uses the backend's conversion endpoint.
        AppManager.getInstance().getPrefs().putString("APP_VOICE_CONVERSION_URL", server.getVoiceConversionUrl());
        FragmentBSQ tab = openTab();
        // Waits until the tab has stored BSQ_CAN_USE as "1" and a non-empty APP_HS_TOKEN, both of
        // which come after it opens.
        await(() -> "1".equals(AppManager.getInstance().getPrefs().getString("BSQ_CAN_USE"))
                && !AppManager.getInstance().getPrefs().getString("APP_HS_TOKEN").isEmpty());
        pick(tab.binding.voicePager, "甜美女声");
        touch(tab, MotionEvent.ACTION_DOWN);
        // tab.time counts up while the area is held; a value of 3 or more means a take of some
        // length exists.
        await(() -> tab.time >= 3);
        touch(tab, MotionEvent.ACTION_UP);

        // the service's Base64 answer is saved as the changed WAV
        File changed = new File(tab.viewModel.saveDir, tab.viewModel.fileBaseName + "甜美女声.wav");
        // More than 44 bytes means data beyond a standard WAV header. selectedIndex 2 is the same
        // state the next test waits for after a take.
        await(() -> changed.length() > 44 && tab.viewModel.selectedIndex == 2);
        byte[] head = Arrays.copyOf(Files.readAllBytes(changed.toPath()), 4);
        // A WAV file starts with the ASCII bytes RIFF.
        assertEquals("RIFF", new String(head, "US-ASCII"));
        // playing it again needs no ad (it is converted) and uses up the free trial
        touch(tab, MotionEvent.ACTION_DOWN);
        // The second press on its own marks the free trial as used.
        assertTrue(AppManager.getInstance().getPrefs().getBoolean("BSQ_USED_TAG", false));
        assertNull(Screens.withText("解锁变声"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTakePlaysChangedIsSavedAndListedInMyVoices() throws Exception {
        FragmentBSQ tab = openTab();
        pick(tab.binding.voiceTabs, "萝莉");
        touch(tab, MotionEvent.ACTION_DOWN);
        await(() -> tab.time >= 3);
        touch(tab, MotionEvent.ACTION_UP);

        // the take plays through the 萝莉 effect: the changed PCM is written and played to its end
        File raw = new File(tab.viewModel.saveDir, tab.viewModel.fileBaseName + ".pcm");
        File changed = new File(tab.viewModel.saveDir, tab.viewModel.fileBaseName + "萝莉.pcm");
        await(() -> tab.viewModel.selectedIndex == 2);
        // More than RATE*2 = 32000 bytes is more than one second of 16-bit samples at 16000 Hz.
        assertTrue(raw.length() > RATE * 2);
        assertTrue(changed.length() > 0);
        // The files must differ, which shows the effect changed the samples.
        assertFalse(Arrays.equals(Files.readAllBytes(raw.toPath()), Files.readAllBytes(changed.toPath())));

        // save it as "test1": upload, /v2/user/voice/save, then the success dialog leads to my voices
        tab.binding.tvSave.performClick();
        await(() -> Screens.withText("保存变音文件") != null);
        // The name field is looked up in the save dialog's own root view.
        EditText name = Screens.withText("保存变音文件").getRootView().findViewById(R.id.et_content);
        name.setText("test1");
        Screens.withText("保存变音文件").getRootView().findViewById(R.id.tv_sure).performClick();
        await(() -> Screens.withText("保存变声文件成功，立即使用？") != null);
        Screens.withText("保存变声文件成功，立即使用？").getRootView().findViewById(R.id.tv_sure).performClick();
        // Read without waiting: the confirm tap starts MineBSAct directly.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineBSAct.class.getName(), next.getComponent().getClassName());

        // my voices lists it, with the uploaded WAV; deleting it removes it at the backend too
        MineBSAct mine = Robolectric.buildActivity(MineBSAct.class, next).setup().get();
        await(() -> mine.adapter.getData().size() == 1);
        BaseYYBean saved = mine.adapter.getData().get(0);
        assertEquals("test1", saved.getTitle());
        assertTrue(saved.getUrl().endsWith(".wav"));
        assertTrue(Screens.texts().contains("test1"));
        // The row's button removes the entry from the local list at once. The backend's list is
        // awaited below, since its update comes later.
        mine.binding.recyclerMine.getChildAt(0).findViewById(R.id.collect_button).performClick();
        assertTrue(mine.adapter.getData().isEmpty());
        // blockingFirst runs on the test thread and asks the backend directly, without going
        // through the screen.
        await(() -> RetrofitClient.getRetrofit().create(ApiService.class).getUserVoiceList(new HashMap<>())
                .blockingFirst().getData().isEmpty());
    }
}
