/*
 * Shows one KeyItem row whose text color and background follow the item's isSelect flag.
 */
package app.subscribe.adapter2;

import app.ui.binding.ListItemKeyBinding;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.KeyItem;

public class KeyViewHolder extends BindingViewHolder<KeyItem, ListItemKeyBinding> {

    public KeyViewHolder(ListItemKeyBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(KeyItem data) {
        // Selected rows get color_007CFF text on shape_item_f1f5fc_bg, others color_000000 on
        // shape_item_f5f4f4_bg; both branches set both, so a reused row is fully reset.
        if (data.isSelect) {
            binding.tvKey.setTextColor(getRootView().getContext().getColor(R.color.color_007CFF));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f1f5fc_bg);
        } else {
            binding.tvKey.setTextColor(getRootView().getContext().getColor(R.color.color_000000));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f5f4f4_bg);
        }
        binding.tvKey.setText(data.name);
    }
}
