/*
 * Wraps another RecyclerView adapter and appends one footer row that shows a loading, no-more or
 * load-failed state. The footer takes the last position whenever hasMore is set, and footerState
 * supplies its view type; every other position and view type goes straight to the wrapped adapter.
 * When attached, it adds an EndlessScrollListener and a grid span rule. That listener starts a
 * load through LoadMoreListener, after which the caller must call finishLoading before another
 * automatic load can start. showLoading, showNoMore and showLoadFailed switch the footer.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.IdResources;
import app.LayoutResources;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView.Adapter wrappedAdapter;
    public EndlessScrollListener scrollListener;
    public Context context;
    public boolean hasMore;//是否有更多的记录可以加载，用来控制
    public boolean loading; // 是否处于正在加载状态
    public boolean autoLoadMore; // 是否自动加载更多，为true时滚动到底部自动加载更多
    /**
     * Set to true only by showLoadFailed. While it is true, the scroll trigger is ignored until
     * showLoading or showNoMore clears it.
     */
    public boolean loadFailed;
    public int footerState = FOOTER_TYPE_LOADING_MORE;
    /**
     * Footer view types sit just below Integer.MAX_VALUE. The wrapped adapter must not return
     * these values from getItemViewType, or its rows would be created and bound as footers.
     */
    private final static int FOOTER_TYPE_LOADING_MORE = Integer.MAX_VALUE - 3;
    private final static int FOOTER_TYPE_NO_MORE = Integer.MAX_VALUE - 2;
    private final static int FOOTER_TYPE_LOAD_FAILED = Integer.MAX_VALUE - 1;
    public View loadingView;
    public View noMoreView;
    public View loadFailedView;
    public LoadMoreListener loadMoreListener;

    public LoadMoreAdapter(Context context,RecyclerView.Adapter wrapperAdapter){
        this.context = context;
        this.wrappedAdapter = wrapperAdapter;
        this.loadFailed = false;
        this.hasMore = true;
        this.autoLoadMore = true;
        // A scroll trigger starts a load only with a listener set, more data expected, no load in
        // progress, auto-loading on and no unresolved failure.
        scrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if(loadMoreListener!=null && hasMore && !LoadMoreAdapter.this.loading && autoLoadMore && !loadFailed){
                    //滑动到最后
                    showLoading();
                    // loading is set before the listener runs, so a trigger arriving during
                    // onLoadMore is blocked.
                    LoadMoreAdapter.this.loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        };
    }

    /**
     * 数据加载完成的时调用
     *
     * */
    public void finishLoading(){
        // Until this runs, the scroll trigger stays blocked even after new rows arrive.
        this.loading = false;
    }


    @Override
    public int getItemCount() {
        // For example, 20 wrapped items with hasMore give 21 rows, with the footer at position 20.
        return wrappedAdapter.getItemCount() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // 当是最后的一项，并且后面还有更多数据的时候返回footer的viewType
        if(position == getItemCount() - 1 && hasMore){
            // footerState decides which of the three footer holders onCreateViewHolder builds for
            // this row.
            return footerState;
        }
        return wrappedAdapter.getItemViewType(position);
    }

    public final CommonViewHolder createLoadFailedHolder(){
        if(loadFailedView == null){
            // Each footer view is inflated once and cached in its field, and later calls wrap the
            // same view in a new CommonViewHolder. Because it is inflated with no parent, an
            // explicit MATCH_PARENT width and WRAP_CONTENT height are set.
            loadFailedView = LayoutInflater.from(context).inflate(LayoutResources.loadmore_listview_footview,null);
            TextView tvContent = loadFailedView.findViewById(IdResources.textView);
            ProgressBar progressBar = loadFailedView.findViewById(IdResources.progressBar);
            loadFailedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadFailedView.setPadding(20,20,20,20);
            tvContent.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u70b9\u6211\u91cd\u8bd5");
            progressBar.setVisibility(View.GONE);
        }
        return CommonViewHolder.create(context,loadFailedView);
    }

    public final CommonViewHolder createLoadingHolder(){
        if(loadingView == null){
            loadingView = LayoutInflater.from(context).inflate(LayoutResources.loadmore_listview_footview,null);
            TextView tvContent = loadingView.findViewById(IdResources.textView);
            final ProgressBar progressBar = loadingView.findViewById(IdResources.progressBar);
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadingView.setPadding(20,20,20,20);
            tvContent.setText("\u6b63\u5728\u52a0\u8f7d\u4e2d");
            progressBar.setVisibility(View.VISIBLE);
        }
        return CommonViewHolder.create(context,loadingView);
    }

    public final CommonViewHolder createNoMoreHolder(){
        if(noMoreView == null){
            noMoreView = LayoutInflater.from(context).inflate(LayoutResources.loadmore_listview_footview,null);
            TextView tvContent = noMoreView.findViewById(IdResources.textView);
            ProgressBar progressBar = noMoreView.findViewById(IdResources.progressBar);
            noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            noMoreView.setPadding(20,20,20,20);
            tvContent.setText("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            progressBar.setVisibility(View.GONE);
        }
        return CommonViewHolder.create(context,noMoreView);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        // Turning auto-load on shows the loading footer; turning it off shows the no-more footer.
        if(autoLoadMore){
            showLoading();
        }else {
            showNoMore();
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LoadMoreAdapter setLoadMoreListener(LoadMoreListener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
        return this;
    }


    public void showNoMore(){
        this.footerState = FOOTER_TYPE_NO_MORE;
        this.loadFailed = false;
        this.hasMore = true;
        // The footer is the last position, so only that row is rebound. The payload makes the item
        // animator rebind the shown holder, as each footer has one view.
        this.notifyItemChanged(getItemCount() - 1, footerState);
    }

    public void showLoading(){
        this.footerState = FOOTER_TYPE_LOADING_MORE;
        this.loadFailed = false;
        this.hasMore = true;
        this.notifyItemChanged(getItemCount() - 1, footerState);
    }

    /**
     * Shows the retry footer; onLoadMore stays blocked until the footer is tapped.
     */
    public void showLoadFailed(){
        this.footerState = FOOTER_TYPE_LOAD_FAILED;
        this.loadFailed = true;
        this.hasMore = true;
        this.notifyItemChanged(getItemCount() - 1, footerState);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        GridSpanHelper.attach(wrappedAdapter, recyclerView, new GridSpanHelper.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int pos) {
                // For example, with 3 spans and hasMore set, the footer at the last position takes
                // all 3 spans. Other positions use the grid's original lookup while hasMore is
                // set, and 1 span otherwise.
                if (pos == getItemCount() - 1 && hasMore) {
                    return gridLayoutManager.getSpanCount();
                }
                if (spanSizeLookup != null && hasMore) {
                    return spanSizeLookup.getSpanSize(pos);
                }
                return 1;
            }
        });
        // 添加滚动监听器
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder.getItemViewType() == FOOTER_TYPE_LOAD_FAILED){
            // Only the load-failed footer gets a click listener. Tapping it calls onRetry and then
            // showLoading, which clears loadFailed so scroll triggers may start loads again.
            loadFailedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(loadMoreListener!=null){
                        loadMoreListener.onRetry();
                        showLoading();
                    }
                }
            });
        }else if(!isFooterType(viewHolder.getItemViewType())){
            // Positions pass through unchanged because the footer comes after every wrapped row.
            wrappedAdapter.onBindViewHolder(viewHolder,position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Footer types are checked first; any other view type is created by the wrapped adapter.
        if(viewType == FOOTER_TYPE_NO_MORE){
            return createNoMoreHolder();
        }else if(viewType == FOOTER_TYPE_LOADING_MORE){
            return createLoadingHolder();
        }else if(viewType == FOOTER_TYPE_LOAD_FAILED) {
            return createLoadFailedHolder();
        }
        return wrappedAdapter.onCreateViewHolder(viewGroup,viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The attach event is forwarded for every holder, the footer included, before the footer
        // check.
        wrappedAdapter.onViewAttachedToWindow(holder);
        int pos = holder.getLayoutPosition();
        if (pos == getItemCount() - 1 && hasMore) {
            // 得适配StaggeredGridLayoutManager
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // StaggeredGridLayoutManager has no span lookup, so the footer is made full-span
            // through its layout params when it attaches.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    /**
     * onBindViewHolder uses this to skip binding the wrapped adapter for footer rows.
     */
    public boolean isFooterType(int itemViewType) {
        return itemViewType == FOOTER_TYPE_LOADING_MORE - 1
                || itemViewType == FOOTER_TYPE_LOAD_FAILED
                || itemViewType == FOOTER_TYPE_NO_MORE
                || itemViewType == FOOTER_TYPE_LOADING_MORE;
    }

    /**
     * Implemented by the caller. onLoadMore should start fetching more data, and onRetry is called
     * from the load-failed footer just before the footer switches back to loading.
     */
    public interface LoadMoreListener{
        void onLoadMore();
        void onRetry();
    }
}
