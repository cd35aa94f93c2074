/*
 * Adapter for the cells of one filter group's grid, created by FilterGroupViewHolder on each bind;
 * it inflates ListItemFilterItemBinding and binds each cell with FilterItemViewHolder.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemFilterItemBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.subscribe.entity.FilterItem;

import java.util.ArrayList;

public class FilterItemAdapter extends BindingAdapter<FilterItem, ListItemFilterItemBinding> {

    public FilterItemAdapter(ArrayList<FilterItem> dataList) {
        super(dataList);
    }

    @Override
    public BindingViewHolder<FilterItem, ListItemFilterItemBinding> createViewHolder(ListItemFilterItemBinding binding) {
        return new FilterItemViewHolder(binding);
    }

    @Override
    public ListItemFilterItemBinding inflateBinding(ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the cell itself; the parent still
        // shapes its layout params.
        return ListItemFilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
