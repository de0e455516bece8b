package app.callback;

/**
 * An event with up to three strings, from a popup, a web page's JS bridge or a request.
 */
public interface ErrorCallback {
    void onError(String code, String message, String data);
}
