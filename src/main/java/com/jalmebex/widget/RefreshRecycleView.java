/*
 * Puts a RecyclerView it creates itself inside a SwipeRefreshLayout and drives one listener from
 * three sources: the swipe gesture, downward scrolls, and the adapter's change notices. The
 * pageAsked flag is shared by the scroll path and notifyLoaded. It is set whenever onLoadMore or
 * onLoaded is sent and cleared only when the adapter reports onChanged or an insertion. setAdapter
 * must therefore be called for the flag ever to clear once a page has been asked for.
 */
package com.jalmebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list with pull-to-refresh and load-more: the listener hears a pull (onRefresh), a scroll to
 * the end while more can load (onLoadMore), and a change of data after which the laid-out list's
 * end is in view (onLoaded). It asks for one page at a time: not again until the list's data has
 * changed.
 */
public class RefreshRecycleView extends SwipeRefreshLayout {
    /**
     * Created in the constructor as the only child; setLayoutManager and setAdapter pass straight
     * through to it.
     */
    private final RecyclerView recyclerView;
    private OnRefreshListener listener;
    private boolean loadMoreEnable = true;
    /**
     * Stays true from the moment a page is asked for until the adapter next reports new data, so a
     * burst of scroll events at the bottom asks only once.
     */
    private boolean pageAsked;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();

        void onLoaded();
    }

    public RefreshRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The spinner is hidden before the listener runs, so the listener does not need to stop
        // it.
        setOnRefreshListener(() -> {
            setRefreshing(false);
            if (listener != null) {
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 keeps this to downward scrolls, and canScrollVertically(1) false means
                // the bottom is reached. For example, three onScrolled calls at the bottom send
                // one onLoadMore, because the first call sets pageAsked.
                if (dy > 0 && loadMoreEnable && listener != null && !pageAsked && !view.canScrollVertically(1)) {
                    pageAsked = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Gates only onLoadMore; onLoaded from notifyLoaded is still sent when this is false.
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // Only full changes and insertions clear pageAsked; removals, moves and item changes do
        // not. Each call registers one more observer on the adapter it is given.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyLoaded();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyLoaded();
            }
        });
    }

    private void notifyLoaded() {
        // The check waits for the next layout pass because the new items are not laid out when the
        // notice arrives, so canScrollVertically would still measure the old content.
        pageAsked = false;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on its first pass, so each notice yields at most one check. If
                // the new data still does not fill the list, onLoaded lets the listener fetch more
                // without a scroll.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (listener != null && !pageAsked && !recyclerView.canScrollVertically(1)) {
                    pageAsked = true;
                    listener.onLoaded();
                }
            }
        });
    }
}
