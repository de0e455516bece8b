package app.callback;

/**
 * A web page's state: its title (the screens switch their chrome on it), the screen type and the page URL.
 */
public interface StatusCallback {
    void onStatus(String status, String title, String url);
}
