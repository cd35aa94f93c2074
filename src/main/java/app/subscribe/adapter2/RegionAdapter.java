/*
 * Adapter over Region on the BindingAdapter base, inflating ListItemRegionBinding per row and
 * binding it through RegionViewHolder.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemRegionBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.subscribe.entity.Region;

import java.util.ArrayList;

public class RegionAdapter extends BindingAdapter<Region, ListItemRegionBinding> {

    public RegionAdapter(ArrayList<Region> dataList) {
        super(dataList);
    }

    @Override
    public BindingViewHolder<Region, ListItemRegionBinding> createViewHolder(ListItemRegionBinding binding) {
        return new RegionViewHolder(binding);
    }

    @Override
    public ListItemRegionBinding inflateBinding(ViewGroup parent) {
        // Inflates with attachToParent false so the RecyclerView adds the row itself while the
        // parent still supplies the layout params.
        return ListItemRegionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
