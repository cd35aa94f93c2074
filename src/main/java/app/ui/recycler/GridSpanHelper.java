/*
 * Installs a grid span rule on a RecyclerView. After forwarding onAttachedToRecyclerView to the
 * given adapter, attach replaces a GridLayoutManager's SpanSizeLookup with one that asks the
 * SpanSizeProvider about each position. It also passes the provider the lookup it replaced, so the
 * provider can fall back to it. Other layout managers are left untouched.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpanHelper {
    public static void attach(final RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeProvider spanSizeProvider) {
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            // The previous lookup is captured before it is replaced. Reading it inside getSpanSize
            // would return the new lookup and recurse into itself.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeProvider.getSpanSize(gridLayoutManager, originalLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }


    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup originLookup, int position);
    }

}
