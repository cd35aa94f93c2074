/*
 * Shows one region option, styled by the Region's selected field rather than an isSelect flag like
 * the other items here.
 */
package app.subscribe.adapter2;

import app.ui.binding.ListItemRegionBinding;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.Region;

public class RegionViewHolder extends BindingViewHolder<Region, ListItemRegionBinding> {

    public RegionViewHolder(ListItemRegionBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Region data) {
        // Selected rows get color_007CFF text on shape_item_f1f5fc_bg, others color_000000 on
        // shape_item_f5f4f4_bg; both properties are set in each branch, so recycled rows are
        // reset.
        if (data.selected) {
            binding.tvRegion.setTextColor(getRootView().getContext().getColor(R.color.color_007CFF));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f1f5fc_bg);
        } else {
            binding.tvRegion.setTextColor(getRootView().getContext().getColor(R.color.color_000000));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f5f4f4_bg);
        }
        binding.tvRegion.setText(data.name);
    }
}
