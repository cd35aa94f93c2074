/*
 * Exercises two list helpers under Robolectric. The first test drives LoadMoreAdapter's scroll
 * listener by hand on a laid-out RecyclerView, checking that a load in progress blocks a second
 * request, that finishLoading lets an empty page ask again, and that showing the footer adds one
 * child. The second test wraps a weighted TextView in StatusView and walks it through the no-data,
 * failure and content states.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.status.StatusListener;
import app.status.StatusView;
import app.ui.recycler.LoadMoreAdapter;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAndStatusTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadMoreAsksAgainAfterAnEmptyPage() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Two empty rows fit easily in 800px, so the end of the list is visible without any
        // scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(activity)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        AtomicInteger loads = new AtomicInteger();
        LoadMoreAdapter adapter = new LoadMoreAdapter(activity, items).setLoadMoreListener(new LoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads.incrementAndGet();
            }

            @Override
            public void onRetry() {
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An explicit measure and layout at 480x800 lays out the rows before the scroll listener
        // is called.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        adapter.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        // This second idle event arrives while the first load is still open, so it must not ask
        // again.
        adapter.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads.get());
        // The page brought nothing; the next scroll to the end asks again.
        adapter.finishLoading();
        adapter.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads.get());
        // The shown loading footer is changed again, with the list's item animator on.
        adapter.showLoading();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The two item rows plus the loading footer.
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void statusViewSwitchesBetweenStatesAndContent() {
        LinearLayout parent = new LinearLayout(activity);
        TextView content = new TextView(activity);
        int id = View.generateViewId();
        content.setId(id);
        parent.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(parent);
        // StatusView takes content's place in parent, so content must already be attached for the
        // weight and id checks below.
        StatusView statusView = new StatusView(activity, content);
        AtomicInteger reloads = new AtomicInteger();
        statusView.setListener(new StatusListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onReload() {
                reloads.incrementAndGet();
            }
        });

        statusView.showDefaultNoData();
        assertEquals(0, statusView.viewSwitcher.getDisplayedChild());
        // The switcher takes the target's place with its weight and its id.
        assertEquals(1f, ((LinearLayout.LayoutParams) statusView.viewSwitcher.getLayoutParams()).weight, 0f);
        assertEquals(statusView.viewSwitcher, parent.findViewById(id));
        assertEquals(View.VISIBLE, statusView.noDataLayout.getVisibility());
        // The text that showDefaultNoData sets on its own.
        assertEquals("\u672a\u83b7\u53d6\u5230\u60a8\u9700\u8981\u7684\u6570\u636e", statusView.noDataText.getText().toString());

        statusView.showFailData("出错了");
        // Switching to another state hides the previous state's layout.
        assertEquals(View.GONE, statusView.noDataLayout.getVisibility());
        assertEquals("出错了", statusView.failText.getText().toString());
        statusView.failButton.performClick();
        // The fail button calls onReload, not onRefresh.
        assertEquals(1, reloads.get());

        statusView.showContent();
        // showContent brings the original view back to the front.
        assertEquals(content, statusView.viewSwitcher.getCurrentView());
    }
}
