// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer): no local proxy
// runs; getProxyUrl gives the file URL of a finished copy in the cache folder, or else the URL as
// is while a copy is fetched in the background for the next call.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HttpProxyCacheServer {
    /**
     * Files here are never evicted and have no size cap, unlike the library's default cache, which
     * trims its least recently used files.
     */
    private final File cacheDir;
    private final Set<String> fetching = ConcurrentHashMap.newKeySet();

    public HttpProxyCacheServer(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * Until a copy is finished, the caller gets the original URL and plays from the network; the
     * library instead returns a local proxy URL that streams while it caches.
     */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File file = cacheFile(url);
        if (file.isFile()) {
            return Uri.fromFile(file).toString();
        }
        if (fetching.add(url)) {
            Thread t = new Thread(() -> {
                try {
                    fetch(url, file);
                } finally {
                    fetching.remove(url);
                }
            }, "video-cache");
            t.setDaemon(true);
            t.start();
        }
        return url;
    }

    /** md5 of the URL, plus the extension of its path. */
    private File cacheFile(String url) {
        String name;
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            name = sb.toString();
        } catch (Exception e) {
            name = Integer.toHexString(url.hashCode());
        }
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && path.length() - dot <= 5 && path.substring(dot + 1).matches("[A-Za-z0-9]+")) {
            name += path.substring(dot);
        }
        return new File(cacheDir, name);
    }

    /** The copy is written beside the target and renamed once complete. */
    private void fetch(String url, File file) {
        File tmp = new File(file.getPath() + ".download");
        HttpURLConnection conn = null;
        try {
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) return;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) return;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            if (!tmp.renameTo(file)) tmp.delete();
        } catch (Exception e) {
            Log.w("HttpProxyCacheServer", "caching " + url + " failed: " + e);
            tmp.delete();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
