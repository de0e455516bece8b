/*
 * Tests a person voice end to end against a local BackendServer whose base URL and speech
 * websocket URL are saved in preferences. One second of synthetic 16 kHz mono tone is encoded to
 * MP3 by FfmpegConverter. The MP3 is then passed to SpeechSynthesizer.synthesize with the voice
 * name. The test waits on a latch at each step and checks the output bytes for MPEG frame headers.
 */
package app.speech.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ads.FfmpegConverter;
import app.base.AppManager;
import backend.BackendServer;

/**
 * A person voice ("小孩童") as the floating window makes it: the recording to MP3 (FfmpegConverter),
 * then through the voice-conversion websocket into a new MP3.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechSynthesizerTest {
    /**
     * Gives each test a fresh folder that is deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        AppManager.getInstance().getPrefs().saveBaseUrl(server.getBaseUrl());
        // Points the voice-conversion socket at the test server as well as the HTTP base URL.
        AppManager.getInstance().getPrefs().putString("APP_SPEECH_WS_URL", server.getSpeechSocketUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void childVoiceComesBackAsMp3() throws Exception {
        // 16000 samples of 16-bit audio take 16000 × 2 = 32000 bytes, which is one second of mono
        // sound.
        int rate = 16000;
        byte[] pcm = new byte[rate * 2];
        ByteBuffer tone = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate; i++) {
            // A 200 Hz sine with peak 10000, well under the 32767 limit of a short, so no sample
            // clips.
            tone.putShort((short) (10000 * Math.sin(2 * Math.PI * 200 * i / rate)));
        }
        File recording = tmp.newFile("1700000000000.pcm");
        Files.write(recording.toPath(), pcm);
        File mp3 = new File(tmp.getRoot(), "1700000000000.mp3");
        CountDownLatch encoded = new CountDownLatch(1);
        // One-element arrays let the callback lambdas hand results back to the test thread.
        boolean[] ok = new boolean[1];
        FfmpegConverter.instance.convertAudio(RuntimeEnvironment.getApplication(), recording.getPath(), mp3.getPath(), value -> {
            ok[0] = value;
            encoded.countDown();
        });
        // The conversion reports on another thread, so the test waits up to 20 seconds for the
        // latch.
        assertTrue(encoded.await(20, TimeUnit.SECONDS));
        assertTrue(ok[0]);
        // read as the voice engine records (16 kHz mono): the MP3 sent is mono too
        assertEquals(0xC0, Files.readAllBytes(mp3.toPath())[3] & 0xC0);

        // The output name is the recording's name followed by the voice name.
        File out = new File(tmp.getRoot(), "1700000000000小孩童.mp3");
        String[] code = new String[1];
        CountDownLatch converted = new CountDownLatch(1);
        // Only the result code is kept; the other two callback values are not checked.
        SpeechSynthesizer.synthesize(mp3.getPath(), out.getPath(), "小孩童", (c, m, d) -> {
            code[0] = c;
            converted.countDown();
        });
        assertTrue(converted.await(20, TimeUnit.SECONDS));
        assertEquals("success", code[0]);
        byte[] result = Files.readAllBytes(out.toPath());
        // Anything over 200 bytes rules out a file that holds no more than a header or an error
        // body.
        assertTrue(result.length > 200);
        // an MPEG audio frame starts the file (sync word 0xFFE)
        assertEquals(0xFF, result[0] & 0xFF);
        assertEquals(0xE0, result[1] & 0xE0);
    }
}
