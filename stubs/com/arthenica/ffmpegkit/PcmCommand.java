// Part of the stand-in for FFmpegKit (com.arthenica.ffmpegkit): carries out a command of the form
//   [-y] [-f s16le|s16be] [-ac N] [-ar N] [-acodec|-c:a pcm_s16le|pcm_s16be] -i IN OUT.wav|OUT.mp3
// (options before -i describe the raw input, as in ffmpeg; the codec option wins over -f; raw PCM
// defaults to 1 channel, 44100 Hz). WAV is written here; MP3 is encoded by jump3r (LAME in Java).
// The output is written beside the target and moved into place when complete. Any other option
// or output type ends the run with return code 1 and the reason in the log.
package com.arthenica.ffmpegkit;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import javax.sound.sampled.AudioFormat;

final class PcmCommand {
    private static final int ERROR = 1;

    private final FFmpegSession session;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;

    PcmCommand(FFmpegSession session, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.session = session;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    private void log(String message) {
        Log log = new Log(session.getSessionId(), message);
        session.addLog(log);
        if (logCallback != null) logCallback.apply(log);
    }

    private int fail(String message) {
        log(message);
        return ERROR;
    }

    int run() {
        try {
            return execute(session.getArguments());
        } catch (Throwable t) {
            return fail("Error while processing: " + t);
        }
    }

    private int execute(String[] args) throws IOException {
        boolean overwrite = false;
        String format = null;
        String codec = null;
        int channels = 1;
        int sampleRate = 44100;
        String input = null;
        String output = null;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            boolean takesValue = a.equals("-f") || a.equals("-ac") || a.equals("-ar") || a.equals("-acodec")
                    || a.equals("-c:a") || a.equals("-i");
            if (takesValue && i + 1 >= args.length) {
                return fail("Missing argument for option '" + a.substring(1) + "'.");
            }
            if (a.equals("-y")) {
                overwrite = true;
            } else if (takesValue && input != null && !a.equals("-i")) {
                return fail("Option '" + a.substring(1) + "' for the output is not supported here.");
            } else if (a.equals("-i")) {
                input = args[++i];
            } else if (a.equals("-f")) {
                format = args[++i];
            } else if (a.equals("-acodec") || a.equals("-c:a")) {
                codec = args[++i];
            } else if (a.equals("-ac") || a.equals("-ar")) {
                int v;
                try {
                    v = Integer.parseInt(args[++i]);
                } catch (NumberFormatException e) {
                    return fail("Invalid value '" + args[i] + "' for option '" + a.substring(1) + "'.");
                }
                if (v <= 0) return fail("Invalid value '" + v + "' for option '" + a.substring(1) + "'.");
                if (a.equals("-ac")) channels = v; else sampleRate = v;
            } else if (a.startsWith("-")) {
                return fail("Unrecognized option '" + a.substring(1) + "'.");
            } else if (input != null && output == null) {
                output = a;
            } else {
                return fail("Unable to use argument '" + a + "'.");
            }
        }
        if (input == null) return fail("No input file given (-i).");
        if (output == null) return fail("At least one output file must be specified");

        // pcm_s16le / s16le: little-endian; pcm_s16be / s16be: big-endian.
        String sampleFormat = codec != null ? codec.replace("pcm_", "") : format;
        if (!"s16le".equals(sampleFormat) && !"s16be".equals(sampleFormat)) {
            return fail("Input format '" + sampleFormat + "' is not supported here (raw s16le/s16be only).");
        }
        boolean bigEndian = "s16be".equals(sampleFormat);

        File in = new File(input);
        File out = new File(output);
        String ext = output.toLowerCase(Locale.ROOT);
        boolean mp3 = ext.endsWith(".mp3");
        if (!mp3 && !ext.endsWith(".wav")) {
            return fail("Unable to find a suitable output format for '" + output + "'");
        }
        if (mp3 && channels > 2) {
            return fail("libmp3lame: " + channels + " channels are not supported");
        }
        if (!in.isFile()) return fail(input + ": No such file or directory");
        if (out.exists() && !overwrite) return fail("File '" + output + "' already exists. Exiting.");
        File dir = out.getAbsoluteFile().getParentFile();
        if (dir == null || !dir.isDirectory()) return fail(output + ": No such file or directory");

        int frameBytes = 2 * channels;
        long frames = in.length() / frameBytes;
        log(String.format(Locale.ROOT, "Input #0, %s, from '%s':", format != null ? format : sampleFormat, input));
        log(String.format(Locale.ROOT, "  Duration: %s, bitrate: %d kb/s", clock(frames * 1000.0 / sampleRate), sampleRate * frameBytes * 8 / 1000));
        log(String.format(Locale.ROOT, "  Stream #0:0: Audio: pcm_%s, %d Hz, %d channels, s16", sampleFormat, sampleRate, channels));
        log(String.format(Locale.ROOT, "Output #0, %s, to '%s':", mp3 ? "mp3" : "wav", output));
        log(String.format(Locale.ROOT, "  Stream #0:0: Audio: %s, %d Hz, %d channels, s16", mp3 ? "mp3 (libmp3lame)" : "pcm_s16le", sampleRate, channels));

        File part = new File(dir, "." + out.getName() + ".part");
        long written;
        try {
            written = mp3 ? writeMp3(in, part, bigEndian, channels, sampleRate, frames)
                    : writeWav(in, part, bigEndian, channels, sampleRate, frames);
            Files.move(part.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            part.delete();
        }
        double ms = frames * 1000.0 / sampleRate;
        log(String.format(Locale.ROOT, "size=%8dkB time=%s bitrate=%6.1fkbits/s", (written + 1023) / 1024, clock(ms), kbits(written, ms)));
        return ReturnCode.SUCCESS;
    }

    private static String clock(double ms) {
        long cs = Math.round(ms / 10);
        return String.format(Locale.ROOT, "%02d:%02d:%02d.%02d", cs / 360000, cs / 6000 % 60, cs / 100 % 60, cs % 100);
    }

    private static double kbits(long bytes, double ms) {
        return ms <= 0 ? 0 : bytes * 8.0 / ms;
    }

    private void stats(long framesDone, int sampleRate, long size) {
        if (statisticsCallback == null) return;
        double ms = framesDone * 1000.0 / sampleRate;
        statisticsCallback.apply(new Statistics(session.getSessionId(), ms, size, kbits(size, ms)));
    }

    /** Reads whole frames (at most maxBytes), little-endian, into buf; returns the bytes read. */
    private static int readFrames(InputStream is, byte[] buf, int maxBytes, int frameBytes, long framesLeft, boolean bigEndian) throws IOException {
        int want = (int) Math.min(maxBytes / frameBytes * (long) frameBytes, framesLeft * frameBytes);
        int n = 0;
        while (n < want) {
            int r = is.read(buf, n, want - n);
            if (r < 0) break;
            n += r;
        }
        n -= n % frameBytes;
        if (bigEndian) {
            for (int i = 0; i + 1 < n; i += 2) {
                byte t = buf[i];
                buf[i] = buf[i + 1];
                buf[i + 1] = t;
            }
        }
        return n;
    }

    private long writeWav(File in, File part, boolean bigEndian, int channels, int sampleRate, long frames) throws IOException {
        int frameBytes = 2 * channels;
        long dataBytes = frames * frameBytes;
        if (dataBytes > 0xFFFFFFFFL - 36) throw new IOException("too large for WAV");
        byte[] buf = new byte[64 * 1024];
        try (InputStream is = new FileInputStream(in); RandomAccessFile raf = new RandomAccessFile(part, "rw")) {
            raf.setLength(0);
            raf.write(wavHeader(channels, sampleRate, dataBytes));
            long done = 0;
            int n;
            while (done < frames && (n = readFrames(is, buf, buf.length, frameBytes, frames - done, bigEndian)) > 0) {
                raf.write(buf, 0, n);
                done += n / frameBytes;
                stats(done, sampleRate, raf.length());
            }
            return raf.length();
        }
    }

    private static byte[] wavHeader(int channels, int sampleRate, long dataBytes) {
        byte[] h = new byte[44];
        int byteRate = sampleRate * channels * 2;
        putAscii(h, 0, "RIFF");
        putLe(h, 4, 36 + dataBytes, 4);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putLe(h, 16, 16, 4);
        putLe(h, 20, 1, 2);
        putLe(h, 22, channels, 2);
        putLe(h, 24, sampleRate, 4);
        putLe(h, 28, byteRate, 4);
        putLe(h, 32, channels * 2, 2);
        putLe(h, 34, 16, 2);
        putAscii(h, 36, "data");
        putLe(h, 40, dataBytes, 4);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) b[off + i] = (byte) s.charAt(i);
    }

    private static void putLe(byte[] b, int off, long v, int len) {
        for (int i = 0; i < len; i++) b[off + i] = (byte) (v >>> (8 * i));
    }

    private long writeMp3(File in, File part, boolean bigEndian, int channels, int sampleRate, long frames) throws IOException {
        int frameBytes = 2 * channels;
        LameEncoder encoder = new LameEncoder(new AudioFormat(sampleRate, 16, channels, true, false),
                LameEncoder.BITRATE_AUTO, LameEncoder.CHANNEL_MODE_AUTO, LameEncoder.QUALITY_MIDDLE, false);
        try (InputStream is = new FileInputStream(in); RandomAccessFile raf = new RandomAccessFile(part, "rw")) {
            raf.setLength(0);
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            long done = 0;
            int n;
            while (done < frames && (n = readFrames(is, pcm, pcm.length, frameBytes, frames - done, bigEndian)) > 0) {
                int m = encoder.encodeBuffer(pcm, 0, n, mp3);
                if (m < 0) throw new IOException("libmp3lame: encoding failed (" + m + ")");
                raf.write(mp3, 0, m);
                done += n / frameBytes;
                stats(done, sampleRate, raf.length());
            }
            int m = encoder.encodeFinish(mp3);
            if (m > 0) raf.write(mp3, 0, m);
            return raf.length();
        } finally {
            encoder.close();
        }
    }
}
