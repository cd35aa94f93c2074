/*
 * Fires onLoadMore once when the last row comes into view, then stays silent until onLoadComplete
 * clears the loading flag. hasMoreItems starts false, so nothing fires until setHasMoreItems(true)
 * is called.
 */
package com.ly.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks for the next page when it is scrolled to its last row while more items
 * exist. A new request waits until onLoadComplete is called.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasMoreItems;
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own scroll listener, and a later setOnScrollListener call replaces it,
        // which stops load-more.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    public void onLoadComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 20 items with rows 15 to 19 visible gives 15 + 5 >= 20. The totalItemCount > 0
        // test keeps an empty list, where 0 + 0 >= 0, from firing.
        if (onLoadMoreListener != null && hasMoreItems && !loading && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
