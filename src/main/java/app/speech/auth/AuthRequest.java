package app.speech.auth;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The parts of a signed request to the speech service: key, the request URL, the date (RFC 1123,
 * GMT, fixed when the request is made) and the HMAC-SHA256 signature over
 * "host: H\ndate: D\nGET /path HTTP/1.1".
 */
public class AuthRequest {
    private final String apiKey;
    private final String apiSecret;
    private final String url;
    private final String date;

    public AuthRequest(String apiKey, String apiSecret, String url) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.url = url;
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.date = format.format(new Date());
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }

    public String getSignature() throws SignatureException {
        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            throw new SignatureException("MalformedURLException:" + e.getMessage());
        }
        String origin = "host: " + u.getHost() + "\n" + "date: " + date + "\n" + "GET " + u.getPath() + " HTTP/1.1";
        return SignatureUtil.hmacSign("HmacSHA256", origin, apiSecret);
    }
}
