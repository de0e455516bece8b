package app.voice.changer.audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceStreamCommon;
import com.huawei.hms.audioeditor.sdk.HAEErrorCode;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;

import app.callback.ErrorCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The voice engine: records the microphone to a raw PCM file (16 kHz, mono, 16-bit
 * little-endian), changes a recording with a named effect through the Huawei audio editor
 * (HAEChangeVoiceStreamCommon), and plays PCM files. One shared instance.
 * <p>
 * Callbacks are ErrorCallback(code, path, status): code "success" or "error", the file concerned,
 * and the status "over" when the work (and any playback) has ended. They run on the main thread.
 */
public class VoiceRecorder {
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNELS = 1;
    public static final int BITS_PER_SAMPLE = 16;

    private static final VoiceRecorder INSTANCE = new VoiceRecorder();
    /** 100 ms of audio. */
    private static final int CHUNK_BYTES = SAMPLE_RATE * CHANNELS * 2 / 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger playToken = new AtomicInteger();
    private final AtomicInteger cancelGeneration = new AtomicInteger();

    private volatile boolean recordEnabled;
    private volatile boolean cancelled;
    private CountDownLatch recordDone;
    private AudioTrack currentTrack;

    public static VoiceRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Records into pcmPath (replacing it) until setRecordEnabled(false), stopRecording() or
     * release(). Blocks the calling thread for the whole take, so callers run it on its own
     * thread. Without the RECORD_AUDIO permission (checked on context) nothing is written. owner
     * is the screen that asked; it is not kept.
     */
    public void startRecording(WeakReference<Context> owner, Context context, String pcmPath) {
        stopRecording();
        recordEnabled = true;
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK_BYTES * 2));
        } catch (IllegalArgumentException | SecurityException e) {
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        File file = new File(pcmPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        CountDownLatch done = new CountDownLatch(1);
        synchronized (this) {
            recordDone = done;
            cancelled = false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            record.startRecording();
            byte[] buffer = new byte[CHUNK_BYTES];
            while (recordEnabled && !cancelled) {
                int n = record.read(buffer, 0, buffer.length);
                if (n > 0) {
                    out.write(buffer, 0, n);
                } else if (n < 0) {
                    break;
                }
            }
        } catch (IOException | IllegalStateException e) {
            // the take ends here; what was written stays
        } finally {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            record.release();
            if (cancelled) {
                file.delete();
            }
            done.countDown();
        }
    }

    /**
     * false ends the current take and returns once its file is complete; true lets a take that
     * is starting run.
     */
    public void setRecordEnabled(boolean enabled) {
        CountDownLatch done;
        synchronized (this) {
            recordEnabled = enabled;
            done = recordDone;
        }
        if (!enabled && done != null) {
            try {
                done.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Ends the current take, keeping its file (as setRecordEnabled(false)).
     */
    public void stopRecording() {
        setRecordEnabled(false);
    }

    /**
     * Changes the PCM recording in with the named effect (原声, 萝莉, 大叔, 女声, 男声, 怪兽, 卡通, 外星人,
     * 颤音, 机器人, 混响, 星际战争, 赛博朋克, 合成器) and writes outDir/baseName.pcm on a new thread. With
     * play, the result is played before the callback; deleteSource removes in after success.
     */
    public void convertVoice(File in, String outDir, String baseName, String effectName, boolean play,
                             boolean deleteSource, ErrorCallback callback) {
        int generation = cancelGeneration.get();
        cancelled = false;
        File out = new File(outDir, baseName + ".pcm");
        new Thread(() -> {
            boolean ok;
            try {
                ok = transform(in, out, effectTypes(effectName));
            } catch (IOException | IllegalArgumentException e) {
                ok = false;
            }
            if (cancelled || generation != cancelGeneration.get()) {
                return;
            }
            if (!ok) {
                post(callback, "error", out.getPath());
                return;
            }
            if (deleteSource) {
                in.delete();
            }
            if (play) {
                processFile(out, effectName, callback);
            } else {
                post(callback, "success", out.getPath());
            }
        }, "voice-convert").start();
    }

    /**
     * Plays a PCM file in this engine's format (the effect is already in the file; effectName
     * only names the player thread). A new play stops the one before. The callback comes when
     * the file has played to its end, or at once with "error" when it cannot be played; pause()
     * and release() end playback without a callback.
     */
    public void processFile(File pcm, String effectName, ErrorCallback callback) {
        pause();
        int token = playToken.get();
        new Thread(() -> play(pcm, token, callback), "voice-play-" + effectName).start();
    }

    /**
     * Stops playback.
     */
    public void pause() {
        playToken.incrementAndGet();
        AudioTrack track;
        synchronized (this) {
            track = currentTrack;
        }
        if (track != null) {
            try {
                track.pause();
                track.flush();
            } catch (IllegalStateException ignored) {
                // already released
            }
        }
    }

    /**
     * true abandons the running take (its file is deleted) and conversions (no result, no
     * callback); false lets new work report again.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        if (cancelled) {
            cancelGeneration.incrementAndGet();
            setRecordEnabled(false);
        }
    }

    /**
     * Stops recording and playback.
     */
    public void release() {
        stopRecording();
        pause();
    }

    /**
     * Drops callbacks not yet delivered and clears the cancel flag, so the next screen starts
     * clean.
     */
    public void clear() {
        mainHandler.removeCallbacksAndMessages(null);
        cancelled = false;
    }

    private static VoiceTypeCommon[] effectTypes(String effectName) {
        switch ("" + effectName) {
            case "原声":
                return new VoiceTypeCommon[]{VoiceTypeCommon.NORMAL};
            case "萝莉":
                return new VoiceTypeCommon[]{VoiceTypeCommon.CUTE};
            case "大叔":
                return new VoiceTypeCommon[]{VoiceTypeCommon.SEASONED};
            case "女声":
                return new VoiceTypeCommon[]{VoiceTypeCommon.FEMALE};
            case "男声":
                return new VoiceTypeCommon[]{VoiceTypeCommon.MALE};
            case "怪兽":
                return new VoiceTypeCommon[]{VoiceTypeCommon.MONSTER};
            case "卡通":
                return new VoiceTypeCommon[]{VoiceTypeCommon.CARTOON};
            case "外星人":
                return new VoiceTypeCommon[]{VoiceTypeCommon.CARTOON, VoiceTypeCommon.ROBOTS};
            case "颤音":
                return new VoiceTypeCommon[]{VoiceTypeCommon.TRILL};
            case "机器人":
                return new VoiceTypeCommon[]{VoiceTypeCommon.ROBOTS};
            case "混响":
                return new VoiceTypeCommon[]{VoiceTypeCommon.MIX};
            case "星际战争":
                return new VoiceTypeCommon[]{VoiceTypeCommon.WAR};
            case "赛博朋克":
                return new VoiceTypeCommon[]{VoiceTypeCommon.CYBERPUNK};
            case "合成器":
                return new VoiceTypeCommon[]{VoiceTypeCommon.SYNTH};
            default:
                throw new IllegalArgumentException("unknown effect: " + effectName);
        }
    }

    /**
     * Streams in through the effect chain into out (written beside it, then moved into place,
     * so a half-written result is never taken for a finished one). false when nothing came out
     * or the work was cancelled.
     */
    private boolean transform(File in, File out, VoiceTypeCommon[] types) throws IOException {
        HAEChangeVoiceStreamCommon[] stages = new HAEChangeVoiceStreamCommon[types.length];
        for (int i = 0; i < types.length; i++) {
            stages[i] = new HAEChangeVoiceStreamCommon();
            stages[i].changeVoiceType(types[i]);
            if (stages[i].setAudioFormat(BITS_PER_SAMPLE, CHANNELS, SAMPLE_RATE) != HAEErrorCode.SUCCESS) {
                for (int j = 0; j <= i; j++) {
                    stages[j].release();
                }
                return false;
            }
        }
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File part = new File(out.getPath() + ".part");
        long written = 0;
        try (InputStream src = new FileInputStream(in); OutputStream dst = new FileOutputStream(part)) {
            byte[] buffer = new byte[CHUNK_BYTES];
            int n;
            while (!cancelled && (n = readFully(src, buffer)) > 0) {
                byte[] data = n == buffer.length ? buffer : java.util.Arrays.copyOf(buffer, n - n % 2);
                for (HAEChangeVoiceStreamCommon stage : stages) {
                    data = stage.applyPcmData(data);
                }
                dst.write(data);
                written += data.length;
            }
        } finally {
            for (HAEChangeVoiceStreamCommon stage : stages) {
                stage.release();
            }
        }
        if (cancelled || written == 0) {
            part.delete();
            return false;
        }
        out.delete();
        return part.renameTo(out);
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int off = 0;
        int n;
        while (off < buffer.length && (n = in.read(buffer, off, buffer.length - off)) > 0) {
            off += n;
        }
        return off;
    }

    private void play(File pcm, int token, ErrorCallback callback) {
        if (!pcm.isFile() || pcm.length() < 2) {
            post(callback, "error", pcm.getPath());
            return;
        }
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build())
                .setBufferSizeInBytes(Math.max(minBuffer, CHUNK_BYTES * 2))
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        synchronized (this) {
            if (token != playToken.get()) {
                track.release();
                return;
            }
            currentTrack = track;
        }
        boolean finished = false;
        boolean failed = false;
        try (InputStream in = new FileInputStream(pcm)) {
            track.play();
            byte[] buffer = new byte[CHUNK_BYTES];
            long frames = 0;
            int n;
            while (token == playToken.get() && (n = readFully(in, buffer)) > 0) {
                int whole = n - n % 2;
                if (track.write(buffer, 0, whole) < 0) {
                    failed = true;
                    break;
                }
                frames += whole / 2;
            }
            // let the buffered tail play out (bounded by the length of the tail itself)
            long deadline = System.currentTimeMillis() + 1000L * track.getBufferSizeInFrames() / SAMPLE_RATE + 200;
            while (!failed && token == playToken.get() && track.getPlaybackHeadPosition() < frames
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            finished = !failed && token == playToken.get();
        } catch (IOException | IllegalStateException e) {
            failed = true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            synchronized (this) {
                if (currentTrack == track) {
                    currentTrack = null;
                }
            }
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
                // not playing
            }
            track.release();
        }
        if (failed && token == playToken.get()) {
            post(callback, "error", pcm.getPath());
        } else if (finished) {
            post(callback, "success", pcm.getPath());
        }
    }

    private void post(ErrorCallback callback, String code, String path) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(code, path, "over"));
        }
    }
}
