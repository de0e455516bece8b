/*
 * Tests VoiceRecorder, a singleton, with synthetic 16-bit little-endian mono PCM at
 * VoiceRecorder.SAMPLE_RATE. The recording test feeds a tone through ShadowAudioRecord into
 * startRecording on its own thread, stops it, and compares the saved file sample by sample with
 * the source. The effect tests pass a tone through convertVoice and measure the result by length,
 * by zero-crossing frequency or by Goertzel power share. tearDown resets the audio source and
 * releases and clears the singleton, so no state carries over into the next test.
 */
package app.voice.changer.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
    /**
     * Every helper below converts between samples and seconds with this rate.
     */
    private static final int RATE = VoiceRecorder.SAMPLE_RATE;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        VoiceRecorder.getInstance().release();
        VoiceRecorder.getInstance().clear();
    }

    /**
     * Sample number frame of a sine with peak 12000; frame / RATE is its time in seconds.
     */
    static short tone(long frame, double hz) {
        return (short) (12000 * Math.sin(2 * Math.PI * hz * frame / RATE));
    }

    /**
     * RATE × seconds samples, two bytes each, low byte first; 1.0 second gives 2 × RATE bytes.
     */
    static byte[] tonePcm(double hz, double seconds) {
        int n = (int) (RATE * seconds);
        byte[] pcm = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            short v = tone(i, hz);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    static short sample(byte[] pcm, int i) {
        // The low byte is masked so that its sign does not spread, and the high byte keeps the
        // sample's sign.
        return (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
    }

    /** Frequency of a tone from its zero crossings. */
    static double frequency(byte[] pcm) {
        // Each full cycle crosses zero twice, so crossings / 2 over the duration n / RATE gives
        // Hz. For example, about 400 crossings in 1 s gives 200 Hz.
        int crossings = 0;
        int n = pcm.length / 2;
        for (int i = 1; i < n; i++) {
            if ((sample(pcm, i - 1) < 0) != (sample(pcm, i) < 0)) {
                crossings++;
            }
        }
        return crossings / 2.0 / ((double) n / RATE);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds, running the main looper in case
     * the callback is posted there. It returns null if no result arrives.
     */
    private static String[] await(AtomicReference<String[]> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /**
     * Writes the input to a new temp file and converts it into a fresh folder. It requires the
     * callback to report "success", the path dir/rec<effect>.pcm and "over", and it requires the
     * input file to still exist. It returns the converted bytes.
     */
    private byte[] convert(byte[] input, String effect) throws Exception {
        File in = tmp.newFile();
        Files.write(in.toPath(), input);
        File dir = tmp.newFolder();
        AtomicReference<String[]> result = new AtomicReference<>();
        VoiceRecorder.getInstance().convertVoice(in, dir.getPath(), "rec" + effect, effect, false, false,
                (code, path, status) -> result.set(new String[]{code, path, status}));
        String[] done = await(result);
        assertArrayEquals(new String[]{"success", new File(dir, "rec" + effect + ".pcm").getPath(), "over"}, done);
        assertTrue(in.isFile());
        return Files.readAllBytes(new File(done[1]).toPath());
    }

    @Test
    public void recordsTheMicrophoneIntoTheNamedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Recording needs the RECORD_AUDIO permission granted on the shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicLong frames = new AtomicLong();
        // the "microphone" hears a 440 Hz tone, delivered at about real time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Rounds the request down to whole 16-bit samples. The shared frame counter
                // continues across reads, so the tone stays continuous.
                int whole = size - size % 2;
                for (int i = 0; i < whole; i += 2) {
                    short v = tone(frames.getAndIncrement(), 440);
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    // Sleeps for as long as whole / 2 samples would take to play at RATE, so data
                    // arrives at roughly real time.
                    Thread.sleep(whole / 2 * 1000L / RATE);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of swallowing it.
                    Thread.currentThread().interrupt();
                }
                return whole;
            }
        });
        File out = new File(tmp.getRoot(), "xfc/take.pcm");
        // Recording runs on its own thread so that the test thread can stop it after 600 ms.
        Thread recording = new Thread(() -> VoiceRecorder.getInstance().startRecording(new WeakReference<>(app), app, out.getPath()));
        recording.start();
        Thread.sleep(600);
        VoiceRecorder.getInstance().setRecordEnabled(false);

        // complete as soon as setRecordEnabled(false) returns
        byte[] pcm = Files.readAllBytes(out.toPath());
        // The file holds exactly every sample the source produced, at two bytes per frame.
        assertEquals(frames.get() * 2, pcm.length);
        // At least 0.3 seconds of audio, which leaves room for start-up delay within the 600 ms.
        assertTrue(pcm.length >= RATE * 2 * 3 / 10);
        for (int i = 0; i < pcm.length / 2; i++) {
            // Each sample matches the tone from frame 0 onward, so nothing was dropped, repeated
            // or reordered.
            assertEquals(tone(i, 440), sample(pcm, i));
        }
        // Waits up to 2 seconds for startRecording to return.
        recording.join(2000);
    }

    @Test
    public void lolitaRaisesThePitchAndShortensTheTake() throws Exception {
        byte[] in = tonePcm(200, 1.0);
        byte[] out = convert(in, "萝莉");
        // Pitch goes up by 1.5, from 200 Hz to 300 Hz, and the length is divided by 1.5, within 8
        // bytes.
        assertEquals(in.length / 1.5, out.length, 8);
        assertEquals(300, frequency(out), 6);
    }

    @Test
    public void uncleLowersThePitchAndLengthensTheTake() throws Exception {
        byte[] in = tonePcm(200, 1.0);
        byte[] out = convert(in, "大叔");
        // Pitch drops by 0.75, from 200 Hz to 150 Hz, and the length grows to 1 / 0.75 of the
        // original.
        assertEquals(in.length / 0.75, out.length, 8);
        assertEquals(150, frequency(out), 6);
    }

    /** Share of the signal's power at hz (Goertzel). */
    static double powerShareAt(byte[] pcm, double hz) {
        int n = pcm.length / 2;
        // Goertzel coefficient 2·cos(2π·hz / RATE) for the one frequency being measured.
        double coeff = 2 * Math.cos(2 * Math.PI * hz / RATE);
        double s1 = 0, s2 = 0, total = 0;
        for (int i = 0; i < n; i++) {
            double x = sample(pcm, i);
            double s0 = x + coeff * s1 - s2;
            s2 = s1;
            s1 = s0;
            // The total energy is summed alongside the filter so that the result can be
            // normalised.
            total += x * x;
        }
        double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
        // For a pure tone at hz, the power is close to (amplitude·n / 2)², and total·n / 2 equals
        // the same value, so the share comes out near 1.
        return power / (total * n / 2);
    }

    @Test
    public void robotModulatesTheToneAtTheSameLength_originalLeavesItAlone() throws Exception {
        byte[] in = tonePcm(200, 1.0);
        byte[] robot = convert(in, "机器人");
        // The robot effect keeps the exact byte length.
        assertEquals(in.length, robot.length);
        // ring modulation moves the tone's power away from 200 Hz
        assertTrue(powerShareAt(in, 200) > 0.9);
        // Less than 5% of the power is left at 200 Hz.
        assertTrue(powerShareAt(robot, 200) < 0.05);
        // The "原声" effect must return the input bytes unchanged.
        assertArrayEquals(in, convert(in, "原声"));
    }
}
