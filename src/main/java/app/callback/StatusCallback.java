package app.callback;

/**
 * A page's state reported by a web view client: status (page title or event), then two values.
 */
public interface StatusCallback {
    void onStatus(String status, String title, String url);
}
