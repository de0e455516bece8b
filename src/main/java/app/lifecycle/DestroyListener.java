package app.lifecycle;

/**
 * A presenter or helper that a screen releases when it is destroyed.
 */
public interface DestroyListener {
    void onDestroy();
}
