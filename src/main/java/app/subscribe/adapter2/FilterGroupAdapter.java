/*
 * Adapter over FilterGroup sections. Each row is a FilterGroupViewHolder that lays out the group's
 * items in its own inner grid and reports item toggles through OnFilterSelectedListener.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemFilterGroupBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.subscribe.entity.FilterGroup;
import com.dorrelia.jyqzb.subscribe.entity.FilterItem;

import java.util.ArrayList;

public class FilterGroupAdapter extends BindingBaseAdapter<FilterGroup, ListItemFilterGroupBinding> {

    public OnFilterSelectedListener listener;

    public FilterGroupAdapter(ArrayList<FilterGroup> dataList) {
        super(dataList);
    }

    @Override
    public FilterGroupViewHolder createViewHolder(ListItemFilterGroupBinding binding) {
        // The current listener is handed to each holder as it is created, so a listener set later
        // reaches only rows built afterward.
        return new FilterGroupViewHolder(binding, listener);
    }

    @Override
    public ListItemFilterGroupBinding inflateBinding(ViewGroup parent) {
        return ListItemFilterGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    public interface OnFilterSelectedListener {

        /**
         * Called after the clicked item's isSelect has been toggled and its siblings adjusted,
         * with the owning group and that item.
         */
        void onFilterSelected(FilterGroup group, FilterItem item);
    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }
}
