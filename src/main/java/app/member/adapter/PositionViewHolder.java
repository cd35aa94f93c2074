/*
 * Shows one position's name and highlights the row when it is selected.
 */
package app.member.adapter;

import app.ui.binding.PositionItemBinding;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.member.entitty.Position;

public class PositionViewHolder extends BindingViewHolder<Position, PositionItemBinding> {
    public PositionViewHolder(PositionItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Position data) {
        // Both branches set the text color and the background, so a reused row never keeps the
        // other state's look. Context.getColor(int) needs API level 23 or later.
        if (data.isSelect) {
            binding.positionName.setTextColor(getRootView().getContext().getColor(R.color.color_007CFF));
            binding.container.setBackgroundResource(R.drawable.shape_item_f1f5fc_bg);
        } else {
            binding.positionName.setTextColor(getRootView().getContext().getColor(R.color.color_000000));
            binding.container.setBackgroundResource(R.drawable.shape_item_f5f4f4_bg);
        }
        binding.positionName.setText(data.positionName);
    }
}
