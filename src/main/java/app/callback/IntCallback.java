package app.callback;

/**
 * A number handed back to the caller, e.g. the position of a clicked item.
 */
public interface IntCallback {
    void onValue(int value);
}
