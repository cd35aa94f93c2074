/*
 * Shows one date option, coloring the label and swapping the row background according to the
 * DateItem's isSelect flag.
 */
package app.subscribe.adapter2;

import app.ui.binding.ListItemDateBinding;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.DateItem;

public class DateViewHolder extends BindingViewHolder<DateItem, ListItemDateBinding> {

    public DateViewHolder(ListItemDateBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(DateItem data) {
        // Selected rows get color_007CFF text on shape_item_f1f5fc_bg, others color_000000 on
        // shape_item_f5f4f4_bg; setting both in each branch resets a reused row.
        if (data.isSelect) {
            binding.tvDate.setTextColor(getRootView().getContext().getColor(R.color.color_007CFF));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f1f5fc_bg);
        } else {
            binding.tvDate.setTextColor(getRootView().getContext().getColor(R.color.color_000000));
            binding.layoutItem.setBackgroundResource(R.drawable.shape_item_f5f4f4_bg);
        }
        binding.tvDate.setText(data.name);
    }
}
