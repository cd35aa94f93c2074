/*
 * Binds one filter group: a title whose parenthesized tail is grayed, and a four-column grid of
 * the group's FilterItem list shown by a fresh FilterItemAdapter. A click on a cell toggles that
 * item's isSelect and applies the group's rules through selectItem and clearAllOption. It then
 * notifies the listener and redraws the grid. Selection lives on the FilterItem objects
 * themselves, so it survives rebinding.
 */
package app.subscribe.adapter2;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.GridLayoutManager;

import app.widget.GridSpacingDecoration;
import app.ui.binding.ListItemFilterGroupBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.FilterGroup;
import com.dorrelia.jyqzb.subscribe.entity.FilterItem;

import java.util.ArrayList;

public class FilterGroupViewHolder extends ListItemHolder<FilterGroup, ListItemFilterGroupBinding> {

    public FilterGroupAdapter.OnFilterSelectedListener listener;

    public FilterGroupViewHolder(ListItemFilterGroupBinding binding, FilterGroupAdapter.OnFilterSelectedListener listener) {
        super(binding);
        this.listener = listener;
    }

    @Override
    public void bindData(FilterGroup data) {
        if (!TextUtils.isEmpty(data.name)) {
            try {
                // Gray out the part of the title from "(" on; a title without it falls back to plain text
                SpannableString ss = new SpannableString(data.name);
                // For "Type(3)", indexOf gives 4 and length gives 7, so "(3)" turns gray.
                int start = data.name.indexOf("(");
                int end = data.name.length();
                ss.setSpan(new ForegroundColorSpan(Color.GRAY), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvGroupTitle.setText(ss);
            } catch (Exception e) {
                binding.tvGroupTitle.setText(data.name);
            }
        }
        // The grid edits these same objects, so toggles stay on the group across rebinds.
        ArrayList<FilterItem> dataList = data.dateList;
        FilterItemAdapter adapter = new FilterItemAdapter(dataList);
        binding.recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getRootView().getContext(),4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every cell takes one of the four spans, so each grid row holds four items.
                return 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        // bindData runs on every rebind of a reused holder; this check keeps spacing decorations
        // from stacking up on the same RecyclerView.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            GridSpacingDecoration itemDecoration = new GridSpacingDecoration(50, 50, getRootView().getContext().getColor(R.color.color_FFFFFF));
            binding.recyclerView.addItemDecoration(itemDecoration);
        }

        adapter.setItemClickListener(new BindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the captured dataList, which is also the adapter's list.
                FilterItem item = dataList.get(position);
                item.isSelect = !item.isSelect;
                // With moreChoices, the "0" item excludes the others: selecting "0" deselects
                // every other item, and selecting any other item deselects "0". Example: with A
                // and B selected, tapping "0" leaves only "0"; tapping A after that leaves only A.
                if (data.moreChoices) {
                    if ("0".equals(item.code)) {
                        if (item.isSelect) {
                            selectItem(item, dataList);
                        }
                    } else {
                        if (item.isSelect) {
                            clearAllOption(dataList);
                        }
                    }
                } else {
                    // Single choice: selecting an item deselects all others, while tapping an
                    // already selected item deselects it and leaves none selected.
                    if (item.isSelect) {
                        selectItem(item, dataList);
                    }
                }
                if (listener != null) {
                    listener.onFilterSelected(data, item);
                }
                // Several cells may have changed, so the whole grid is redrawn.
                adapter.notifyDataSetChanged();
            }
        });
    }


    // Sets every other item to the opposite of the given item's selection state
    public final void selectItem(FilterItem item, ArrayList<FilterItem> dataList) {
        for (FilterItem other : dataList) {
            if (other == item) continue;
            other.isSelect = !item.isSelect;
        }
    }

    // Deselects the first selected item whose code is "0"
    public final void clearAllOption(ArrayList<FilterItem> dataList) {
        for (FilterItem filterItem : dataList) {
            if ("0".equals(filterItem.code) && filterItem.isSelect) {
                filterItem.isSelect = false;
                break;
            }
        }
    }

}
