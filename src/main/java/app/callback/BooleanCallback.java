package app.callback;

/**
 * A yes/no result: a choice, or whether an ad or request succeeded.
 */
public interface BooleanCallback {
    void onValue(boolean value);
}
