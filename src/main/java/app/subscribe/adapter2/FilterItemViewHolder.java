/*
 * Draws one filter cell from FilterItem.isSelect, which FilterGroupViewHolder flips on click
 * before calling notifyDataSetChanged to rebind every cell.
 */
package app.subscribe.adapter2;

import app.ui.binding.ListItemFilterItemBinding;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.FilterItem;

public class FilterItemViewHolder extends BindingViewHolder<FilterItem, ListItemFilterItemBinding> {

    public FilterItemViewHolder(ListItemFilterItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(FilterItem data) {
        // Selected: color_007CFF text on shape_item_f1f5fc_bg; unselected: color_000000 on
        // shape_item_f5f4f4_bg. Both branches set both, so reused cells always show the current
        // state.
        if (data.isSelect) {
            binding.tvItem.setTextColor(getRootView().getContext().getColor(R.color.color_007CFF));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f1f5fc_bg);
        } else {
            binding.tvItem.setTextColor(getRootView().getContext().getColor(R.color.color_000000));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f5f4f4_bg);
        }
        binding.tvItem.setText(data.name);
    }
}
