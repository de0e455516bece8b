/*
 * Turns a raw PCM recording into a playable WAV file by writing a 44-byte header, built from
 * VoiceRecorder's rate, channel and bit-depth constants, and then copying the PCM bytes unchanged
 * after it. convertToWav wraps write in a job that reports through the callback, either inline or
 * on a fresh thread. header lays out the fields, and putAscii and putLe fill in their bytes.
 */
package ads;

import app.callback.ErrorCallback;
import app.voice.changer.audio.VoiceRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps the recorder's raw PCM (VoiceRecorder's format: 16 kHz, mono, 16-bit little-endian) in a
 * RIFF/WAVE file.
 */
public class PcmToWav {
    /**
     * Holds no state, so the one shared instance works only on the arguments of each call.
     */
    private static final PcmToWav INSTANCE = new PcmToWav();

    public static PcmToWav getInstance() {
        return INSTANCE;
    }

    /**
     * Writes wavPath from pcmPath. async true converts on a new thread, false on the calling
     * thread; the callback runs on that thread with ("success" or "error", wavPath, message).
     */
    public void convertToWav(String pcmPath, String wavPath, boolean async, ErrorCallback callback) {
        // Only IOException is caught, and both branches call the callback, so a null callback
        // fails here.
        Runnable job = () -> {
            try {
                write(new File(pcmPath), new File(wavPath));
                // Reached only after write has closed both streams, so the WAV is complete when
                // success is reported.
                callback.onError("success", wavPath, "");
            } catch (IOException e) {
                callback.onError("error", wavPath, "" + e.getMessage());
            }
        };
        if (async) {
            new Thread(job).start();
        } else {
            job.run();
        }
    }

    private static void write(File pcm, File wav) throws IOException {
        // This length also becomes the data chunk size in the header, so the PCM file must not
        // grow during the copy.
        long dataBytes = pcm.length();
        if (!pcm.isFile() || dataBytes <= 0) {
            throw new IOException("PCM file missing or empty: " + pcm);
        }
        File dir = wav.getParentFile();
        // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
        // throws and the error branch reports it.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wav)) {
            out.write(header(dataBytes, VoiceRecorder.SAMPLE_RATE, VoiceRecorder.CHANNELS, VoiceRecorder.BITS_PER_SAMPLE));
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * The 44-byte canonical WAVE header for PCM data of the given length.
     */
    private static byte[] header(long dataBytes, int sampleRate, int channels, int bitsPerSample) {
        // For the documented 16 kHz mono 16-bit format, blockAlign is 1 × 16 / 8 = 2 bytes per
        // frame and byteRate is 16000 × 2 = 32000 bytes per second.
        int blockAlign = channels * bitsPerSample / 8;
        long byteRate = (long) sampleRate * blockAlign;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        // The RIFF size counts everything after this field, which is the 36 remaining header bytes
        // plus the data; for example, 32000 data bytes give 32036.
        putLe(h, 4, 36 + dataBytes, 4);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        // The fmt chunk body is 16 bytes long, and format code 1 below marks uncompressed PCM.
        putLe(h, 16, 16, 4);
        putLe(h, 20, 1, 2);
        putLe(h, 22, channels, 2);
        putLe(h, 24, sampleRate, 4);
        putLe(h, 28, byteRate, 4);
        putLe(h, 32, blockAlign, 2);
        putLe(h, 34, bitsPerSample, 2);
        putAscii(h, 36, "data");
        // The 4-byte size fields keep only the low 32 bits of the length, so lengths past that
        // range wrap around.
        putLe(h, 40, dataBytes, 4);
        return h;
    }

    /**
     * Copies exactly four chars, so each tag must be four ASCII characters; the cast keeps the low
     * byte of each char.
     */
    private static void putAscii(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Writes v little-endian, with byte i taking bits 8i to 8i+7; for example, 16000 (0x3E80) in
     * four bytes becomes 0x80, 0x3E, 0x00, 0x00.
     */
    private static void putLe(byte[] h, int at, long v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            h[at + i] = (byte) (v >>> (8 * i));
        }
    }
}
