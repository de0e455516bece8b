package ads;

import android.content.Context;

import h.d.a.d_2;
import h.d.a.e_2;
import h.d.a.i_2;
import h.d.a.o_2;
import h.d.a.r_2;
import app.callback.BooleanCallback;

import java.util.List;

/**
 * Stateless, so the single shared instance can be used from anywhere.
 */
public final class FfmpegConverter {
    public static final FfmpegConverter instance = new FfmpegConverter();

    public final void convertAudio(Context context, String filePath, String outPath, final BooleanCallback booleanCallback) {
        StringBuilder sb = new StringBuilder();
        // Options placed before -i apply to the input file: 2 channels at 16000 Hz. -y lets ffmpeg
        // overwrite outPath without asking.
        sb.append("-y -f s16be -ac 2 -ar 16000 -acodec pcm_s16le -i ");
        sb.append(filePath);
        sb.append(' ');
        sb.append(outPath);
        d_2.a(sb.toString(), (e_2 session) -> {
            // booleanCallback fires at most once: true on success, false on cancel or error. If
            // none of the three checks matches, it is never called.
            if (o_2.c(session.j())) {
                StringBuilder message = new StringBuilder();
                message.append("FFMPEG SUCCESS :");
                message.append(session.k().name());
                System.out.println(message.toString());
                booleanCallback.onValue(true);
            } else if (o_2.b(session.j())) {
                StringBuilder message = new StringBuilder();
                message.append("FFMPEG CANCELLED :");
                message.append(session.j());
                System.out.println(message.toString());
                booleanCallback.onValue(false);
            } else if (session.j().d()) {
                StringBuilder message = new StringBuilder();
                message.append("FFMPEG ERROR :");
                List<i_2> logs = session.h();
                message.append(l.p.o_2.i(logs));
                System.out.println(message.toString());
                booleanCallback.onValue(false);
            }
        }, (i_2 log) -> System.out.println("FFMEPG LOG :" + log.a()),
                (r_2 statistics) -> System.out.println("FFMEPG STATS :" + statistics.a()));
    }
}
