/*
 * Exercises the paywall and tutorial screens under Robolectric against a backend started on a free
 * port for each test. Setup points the app's stored base URL and paywall video URL at that server,
 * so the screens send their requests to it. Background work is pumped with idle, which advances
 * the main looper in virtual time while sleeping briefly in real time so that worker threads can
 * progress. awaitFile repeats that until an output file appears. The try-out test fakes the
 * microphone with a static Robolectric audio source, which teardown clears.
 */
package cq.fl.syyybsq.mvvm.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import app.api.ApiService;
import app.base.AppManager;
import app.config.PermissionConstants;
import app.util.AppPreferences;
import app.util.RetrofitClient;
import backend.BackendServer;
import cq.fl.syyybsq.Host;

@RunWith(RobolectricTestRunner.class)
public class VipAndTutorialTest {
    private BackendServer server;
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        Host.useCurrentApplication();
        // Port 0 lets the system pick a free port; getBaseUrl reports the port that was chosen.
        server = BackendServer.start(0);
        prefs = AppManager.getInstance().getPrefs();
        prefs.saveBaseUrl(server.getBaseUrl());
        prefs.putString("APP_VIP_VIDEO_URL", server.getVipVideoUrl());
    }

    @After
    public void stopBackend() {
        // The audio source is static shadow state, so it is cleared here to keep it from feeding a
        // later test.
        ShadowAudioRecord.clearSource();
        server.stop();
    }

    /**
     * Runs in steps of 100 ms, rounded up. For example, idle(1500) runs 15 steps: 1.5 s of looper
     * time and about 300 ms of real sleep.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The paywall of a new user: a guest account is made, the plan comes from /v2/openpay/conf. */
    @Test
    public void paywallMakesAGuestAndShowsTheOpenPayPlan() throws Exception {
        // Starting without a token shows that the account checked below is made by opening the
        // paywall.
        assertEquals("", prefs.getAccessToken());
        OpenVipAct act = Robolectric.buildActivity(OpenVipAct.class).setup().get();
        idle(1500);
        assertFalse(prefs.getAccessToken().isEmpty());
        assertEquals("youke", prefs.getLoginState());
        assertEquals("月度会员", act.binding.vipText.getText().toString());
        assertEquals(server.getVipVideoUrl(), shadowOf(act.binding.videoPlayer).getVideoPath());
    }

    /** Tutorials: each tab plays the config's video; the sound button mutes without pausing. */
    @Test
    public void tutorialTabsPlayTheirVideosAndTheSoundButtonMutes() throws Exception {
        // The app config is fetched synchronously and stored first, because the tutorial activity
        // reads its video paths from stored config during setup.
        prefs.saveSysConfig(RetrofitClient.getRetrofit().create(ApiService.class).getAppConfig(new HashMap<>()).blockingFirst().getData());
        VideoTeachAct act = Robolectric.buildActivity(VideoTeachAct.class).setup().get();
        ShadowVideoView video = shadowOf(act.binding.videoView);
        assertEquals(prefs.getSysConfig().getVideo_qq(), video.getVideoPath());
        act.binding.layoutYx.performClick();
        assertEquals(prefs.getSysConfig().getVideo_yx(), video.getVideoPath());
        act.binding.layoutXfc.performClick();
        String path = prefs.getSysConfig().getVideo_xfc();
        assertEquals(path, video.getVideoPath());

        // Registers a 10 s clip with no preparation delay, so prepare() below succeeds for this
        // path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The video view's prepared listener is called by hand with a real prepared player, so its
        // start and volume calls can be checked.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        act.binding.ivVoice.performClick();
        assertTrue(player.isPlaying());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        act.binding.ivVoice.performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
    }

    private static boolean awaitFile(File f) throws InterruptedException {
        // Runs at most 500 rounds of idle(200), a bound of 100 s of looper time. The final check
        // reports whether a non-empty file appeared.
        for (int i = 0; i < 500 && !(f.isFile() && f.length() > 0); i++) idle(200);
        return f.isFile() && f.length() > 0;
    }

    /** Try-out: hold to record two seconds, then the take is converted by each of the four speakers. */
    @Test
    public void paywallTryOutTurnsARecordingIntoFourConvertedTakes() throws Exception {
        // Grants the recording permissions in advance, so the hold-to-record path does not stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.RECORD_PERMISSIONS);
        prefs.putString("APP_VOICE_CONVERSION_URL", server.getVoiceConversionUrl());
        long[] frame = {0};
        // the microphone hears a tone at about real time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Only whole 16-bit samples are written, so an odd size leaves its last byte
                // untouched.
                int whole = size - size % 2;
                for (int i = 0; i < whole; i += 2) {
                    // Generates a 440 Hz sine at 16000 samples per second with amplitude 8000,
                    // written little-endian: low byte first, then the high byte.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * frame[0]++ / 16000.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    // 16000 two-byte samples make 32000 bytes per second, or 32 bytes per
                    // millisecond, so sleeping whole/32 ms delivers audio at about real time. For
                    // example, 3200 bytes sleeps 100 ms.
                    Thread.sleep(whole / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return whole;
            }
        });
        OpenVipAct act = Robolectric.buildActivity(OpenVipAct.class).setup().get();
        idle(1000);
        View hold = act.binding.startLayout;
        // Down and up go straight to the button with zero times and coordinates. Between them, the
        // main looper is drained every 100 ms for 25 rounds, about 2.5 s of real time, while the
        // recorder reads.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(500);
        // After the release, the view model's retryCount is expected to be 2.
        assertEquals(2, act.viewModel.retryCount);

        act.binding.endPlayBtn.performClick();
        // The play button starts the first converted take, written as 0.wav under the directory
        // named by orderTitle.
        assertTrue(awaitFile(new File(act.viewModel.orderTitle, "0.wav")));
        for (int speaker = 1; speaker < 4; speaker++) {
            idle(1000);
            Thread.sleep(500); // the app drops a tap within 400 ms (real time) of the one before
            // Speakers 1 to 3 are picked by calling the adapter's click listener directly with
            // their position; each must write its own numbered file.
            act.adapter.getOnItemClickListener().onItemClick(act.adapter, hold, speaker);
            assertTrue("speaker " + speaker, awaitFile(new File(act.viewModel.orderTitle, speaker + ".wav")));
        }
    }
}
