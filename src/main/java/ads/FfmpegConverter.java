/*
 * Converts a raw PCM recording into the format that ffmpeg picks from the output path. FFmpegKit
 * runs the conversion in the background and the outcome comes back through a BooleanCallback. One
 * shared instance sits in a static field, and the method keeps no state between calls.
 */
package ads;

import android.content.Context;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import app.callback.BooleanCallback;

import java.util.List;

public final class FfmpegConverter {
    public static final FfmpegConverter instance = new FfmpegConverter();

    public final void convertAudio(Context context, String filePath, String outPath, final BooleanCallback booleanCallback) {
        StringBuilder sb = new StringBuilder();
        // Options placed before -i apply to the input file: the voice engine's recording, 16-bit
        // little-endian, 1 channel at 16000 Hz. -y lets ffmpeg overwrite outPath without asking.
        sb.append("-y -f s16le -ac 1 -ar 16000 -acodec pcm_s16le -i ");
        // No -f option follows the input, so ffmpeg picks the output container from outPath's
        // extension; for example a path ending in .wav gives a WAV file.
        sb.append(filePath);
        sb.append(' ');
        sb.append(outPath);
        // The three lambdas are the completion, log and statistics callbacks, and FFmpegKit calls
        // them on its own thread, so booleanCallback is not called on the caller's thread. The log
        // and statistics callbacks only print.
        FFmpegKit.executeAsync(sb.toString(), (FFmpegSession session) -> {
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                StringBuilder message = new StringBuilder();
                message.append("FFMPEG SUCCESS :");
                message.append(session.getState().name());
                System.out.println(message.toString());
                booleanCallback.onValue(true);
            } else if (ReturnCode.isCancel(session.getReturnCode())) {
                StringBuilder message = new StringBuilder();
                message.append("FFMPEG CANCELLED :");
                message.append(session.getReturnCode());
                System.out.println(message.toString());
                booleanCallback.onValue(false);
            } else if (session.getReturnCode().isValueError()) {
                StringBuilder message = new StringBuilder();
                message.append("FFMPEG ERROR :");
                List<Log> logs = session.getAllLogs();
                message.append(String.valueOf(logs));
                System.out.println(message.toString());
                booleanCallback.onValue(false);
            }
        }, (Log log) -> System.out.println("FFMEPG LOG :" + log.getMessage()),
                (Statistics statistics) -> System.out.println("FFMEPG STATS :" + statistics.getTime()));
    }
}
