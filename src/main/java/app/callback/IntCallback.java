/*
 * Delivers a single int value to a listener.
 */
package app.callback;

public interface IntCallback {
    void onValue(int value);
}
