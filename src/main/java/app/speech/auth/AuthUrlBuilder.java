/*
 * Turns an AuthRequest into a signed connection URL. buildAuthHeader puts the key, algorithm name,
 * signed header list and signature into one authorization string. buildAuthUrl encodes that string
 * and adds it to the request URL as a query parameter, together with the date and host.
 */
package app.speech.auth;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.SignatureException;

import okhttp3.HttpUrl;

public class AuthUrlBuilder {
    /**
     * This field is public and mutable, and buildSignature reads it on every call, so changing it
     * changes the algorithm name in every header built afterwards.
     */
    public static String algorithm = "hmac-sha256";

    public static String buildSignature(final AuthRequest param) throws java.security.SignatureException {
        return AuthUrlBuilder.buildAuthHeader(param, algorithm);
    }

    public static String buildAuthHeader(final AuthRequest param, String algorithm) throws java.security.SignatureException {
        return String.format("api_key=\"%s\", algorithm=\"%s\", headers=\"%s\", signature=\"%s\"", param.getApiKey(),
                algorithm, "host date request-line", param.getSignature());
    }

    /**
     * The host parameter is only the host, without any port the authority carries. OkHttp
     * percent-encodes each added value.
     */
    public static String buildAuthUrl(final AuthRequest param) throws MalformedURLException, java.security.SignatureException {
        URL url = new URL(param.getUrl());
        String auth = AuthUrlBuilder.buildSignature(param);
        // The URL is rebuilt from scheme, host, port and path, so any query in the given URL is
        // dropped.
        return HttpUrl.parse(url.getProtocol() + "://" + url.getAuthority() + url.getPath()).newBuilder().
                addQueryParameter("authorization", SignatureUtil.urlEncode(auth)).
                addQueryParameter("date", param.getDate()).
                addQueryParameter("host", url.getHost()).build().toString();
    }
}
