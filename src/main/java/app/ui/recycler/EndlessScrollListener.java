/*
 * Scroll listener that calls the abstract onLoadMore once the last adapter item is visible and the
 * list has come to rest. On each scroll-state change it picks up the layout manager, reads the
 * total item count and last visible position, and then uses loading and previousTotal. While
 * loading is true, it waits until the item count changes before another trigger can fire.
 */
package app.ui.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener{
    public boolean loading = true;
    public int previousTotal;
    public int lastVisibleItem;
    public LinearLayoutManager linearLayoutManager;
    public int totalItemCount;

    public StaggeredGridLayoutManager staggeredLayoutManager;
    public int[] lastPositions;


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            this.linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }else if(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
            this.staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Passing null lets the layout manager allocate the array, which holds one
            // last-visible position per span.
            lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
        }

        int visibleItemCount = recyclerView.getChildCount();

        if(linearLayoutManager != null){
            totalItemCount = linearLayoutManager.getItemCount();

            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }else if(staggeredLayoutManager != null){
            totalItemCount = staggeredLayoutManager.getItemCount();

            // For staggered grids, only the first span's last visible position is compared with
            // the item count.
            lastVisibleItem = lastPositions[0];
        }

        // While loading, a change in item count in either direction ends the wait. For example,
        // previousTotal 0 and 20 items sets loading to false and previousTotal to 20; 20 items
        // with last visible position 19 then meet the trigger below.
        if(loading){
            if(totalItemCount > previousTotal){
                loading = false;
                previousTotal = totalItemCount;
            }else if(totalItemCount < previousTotal){
                previousTotal = totalItemCount;
                loading = false;
            }
        }
        // visibleItemCount > 0 keeps an empty list from triggering, since 0 - 1 would equal the -1
        // that findLastVisibleItemPosition returns when there are no children.
        if(!loading && visibleItemCount > 0 && (totalItemCount - 1 == lastVisibleItem)){
            // 滚动到了最后一条

            if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                onLoadMore();
            }
        }
    }

    public abstract void onLoadMore();


}
