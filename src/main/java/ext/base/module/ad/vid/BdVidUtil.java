package ext.base.module.ad.vid;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

/**
 * Reads the Baidu ad click id (bd_vid) that the landing page leaves on the clipboard as a link
 * with a bd_vid parameter; empty when there is none.
 */
public class BdVidUtil {

    public static String getBdVid(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        String text = clip.getItemAt(0).getText().toString();
        int start = text.indexOf("bd_vid=");
        if (start < 0) {
            return "";
        }
        String value = Uri.parse("http://x/?" + text.substring(start)).getQueryParameter("bd_vid");
        return value == null ? "" : value;
    }
}
