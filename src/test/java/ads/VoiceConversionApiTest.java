/*
 * Checks the HTTP voice conversion end to end against a loopback backend. Before each test the
 * backend starts and both the base URL and the conversion URL in the preferences point at it. The
 * test gets a token, builds one second of a 200 Hz tone, turns it into a WAV and sends it for
 * "甜美女声". It then saves the Base64 audio from the reply and reads the WAV header and samples.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalmebex.libcore.bean.HSReturnBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.base.AppManager;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.FileUtil;
import app.util.JsonUtils;
import backend.BackendServer;

/**
 * The HTTP voice conversion as the floating window runs it for "甜美女声": the recording as WAV to
 * the service, the answer's Base64 audio saved as a WAV again.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceConversionApiTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        AppPreferences prefs = AppManager.getInstance().getPrefs();
        prefs.saveBaseUrl(server.getBaseUrl());
        prefs.putString("APP_VOICE_CONVERSION_URL", server.getVoiceConversionUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void sweetVoiceComesBackRaised() throws Exception {
        AppUtils.fetchHsToken();
        // Up to 200 rounds of idling the main looper plus 20 ms each, about 4 s, let the token
        // answer land. If the token is still empty, the test carries on anyway.
        for (int i = 0; i < 200 && AppManager.getInstance().getPrefs().getString("APP_HS_TOKEN").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        int rate = 16000;
        // 16000 samples of 2 bytes each make one second of mono 16-bit audio.
        byte[] pcm = new byte[rate * 2];
        ByteBuffer tone = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate; i++) {
            // 200 cycles in one second give about 400 zero crossings.
            tone.putShort((short) (10000 * Math.sin(2 * Math.PI * 200 * i / rate)));
        }
        File recording = tmp.newFile("1700000000000.pcm");
        Files.write(recording.toPath(), pcm);
        File wav = new File(tmp.getRoot(), "1700000000000.wav");
        PcmToWav.getInstance().convertToWav(recording.getPath(), wav.getPath(), false, (c, p, m) -> { });

        String[] reply = new String[2];
        CountDownLatch answered = new CountDownLatch(1);
        // The callback's thread isn't fixed, so the results go into arrays and the test waits on
        // the latch.
        VoiceConversionApi.requestVoiceConversion("甜美女声", wav, (code, body, extra) -> {
            reply[0] = code;
            reply[1] = body;
            answered.countDown();
        });
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        // Checks that the code is "success" and shows the body as the failure message.
        assertEquals(reply[1], "success", reply[0]);
        HSReturnBean bean = JsonUtils.fromJson(reply[1], HSReturnBean.class);
        assertNotNull(bean.getData());

        File result = new File(tmp.getRoot(), "1700000000000甜美女声.wav");
        boolean[] saved = new boolean[1];
        CountDownLatch written = new CountDownLatch(1);
        FileUtil.saveBytes(bean.getData(), result.getPath(), ok -> {
            saved[0] = ok;
            written.countDown();
        });
        assertTrue(written.await(10, TimeUnit.SECONDS));
        assertTrue(saved[0]);

        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(result.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0x46464952, out.getInt(0));            // "RIFF"
        // The standard 44-byte WAV header keeps the sample rate at offset 24 and the data size in
        // bytes at offset 40. The samples start at offset 44.
        assertEquals(rate, out.getInt(24));
        int samples = out.getInt(40) / 2;
        // raised by resampling: shorter by the same factor as the pitch goes up
        assertEquals(rate / 1.26, samples, 4);
        int crossings = 0;
        for (int i = 1; i < samples; i++) {
            if ((out.getShort(44 + 2 * (i - 1)) < 0) != (out.getShort(44 + 2 * i) < 0)) {
                crossings++;
            }
        }
        // Halving the crossings gives cycles, and dividing by the duration gives Hz. For example,
        // 12698 samples last 0.794 s, so 400 crossings give about 252 Hz.
        assertEquals(200 * 1.26, crossings / 2.0 / ((double) samples / rate), 6);
    }
}
