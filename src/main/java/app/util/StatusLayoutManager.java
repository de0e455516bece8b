package app.util;

/**
 * Holds the layouts a data screen shows for its states: a(default), b(empty), c(error),
 * d(loading). AppManager sets them once at start.
 */
public class StatusLayoutManager {
    public static StatusLayoutManager instance;
    public int defaultLayoutId;
    public int emptyLayoutId;
    public int errorLayoutId;
    public int loadingLayoutId;

    public static StatusLayoutManager a() {
        if (instance == null) {
            instance = new StatusLayoutManager();
        }
        return instance;
    }

    public StatusLayoutManager a(int layoutId) {
        defaultLayoutId = layoutId;
        return this;
    }

    public StatusLayoutManager b(int layoutId) {
        emptyLayoutId = layoutId;
        return this;
    }

    public StatusLayoutManager c(int layoutId) {
        errorLayoutId = layoutId;
        return this;
    }

    public StatusLayoutManager d(int layoutId) {
        loadingLayoutId = layoutId;
        return this;
    }
}
