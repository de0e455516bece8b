package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PcmToWavTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String ascii(byte[] b, int at) {
        return new String(b, at, 4, StandardCharsets.US_ASCII);
    }

    @Test
    public void wrapsTheRecordingInAWaveHeader() throws Exception {
        byte[] pcm = new byte[16000];
        new Random(7).nextBytes(pcm);
        File in = tmp.newFile("take.pcm");
        Files.write(in.toPath(), pcm);
        File out = new File(tmp.getRoot(), "xfc/take原声.wav");

        AtomicReference<String[]> result = new AtomicReference<>();
        PcmToWav.getInstance().convertToWav(in.getPath(), out.getPath(), false,
                (code, path, message) -> result.set(new String[]{code, path}));

        assertArrayEquals(new String[]{"success", out.getPath()}, result.get());
        byte[] wav = Files.readAllBytes(out.toPath());
        ByteBuffer h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", ascii(wav, 0));
        assertEquals(36 + pcm.length, h.getInt(4));
        assertEquals("WAVE", ascii(wav, 8));
        assertEquals("fmt ", ascii(wav, 12));
        assertEquals(16, h.getInt(16));
        assertEquals(1, h.getShort(20));        // PCM
        assertEquals(1, h.getShort(22));        // mono
        assertEquals(16000, h.getInt(24));      // Hz
        assertEquals(32000, h.getInt(28));      // bytes per second
        assertEquals(2, h.getShort(32));        // block align
        assertEquals(16, h.getShort(34));       // bits
        assertEquals("data", ascii(wav, 36));
        assertEquals(pcm.length, h.getInt(40));
        assertArrayEquals(pcm, Arrays.copyOfRange(wav, 44, wav.length));
    }
}
