package app.util;

/**
 * Holds the layouts a data screen shows for its states: default, empty, error and loading.
 * AppManager sets them once at start.
 */
public class StatusLayoutManager {
    public static StatusLayoutManager instance;
    public int defaultLayoutId;
    public int emptyLayoutId;
    public int errorLayoutId;
    public int loadingLayoutId;

    public static StatusLayoutManager getInstance() {
        if (instance == null) {
            instance = new StatusLayoutManager();
        }
        return instance;
    }

    public StatusLayoutManager defaultLayout(int layoutId) {
        defaultLayoutId = layoutId;
        return this;
    }

    public StatusLayoutManager emptyLayout(int layoutId) {
        emptyLayoutId = layoutId;
        return this;
    }

    public StatusLayoutManager errorLayout(int layoutId) {
        errorLayoutId = layoutId;
        return this;
    }

    public StatusLayoutManager loadingLayout(int layoutId) {
        loadingLayoutId = layoutId;
        return this;
    }
}
