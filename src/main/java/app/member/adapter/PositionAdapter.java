/*
 * Binds positions to selectable rows. inflateBinding creates each row's binding, and
 * createViewHolder wraps it in a PositionViewHolder that styles the row by its selection flag.
 */
package app.member.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.PositionItemBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.member.entitty.Position;

import java.util.ArrayList;

public class PositionAdapter extends BindingAdapter<Position, PositionItemBinding> {
    public PositionAdapter(ArrayList<Position> dataList) {
        super(dataList);
    }

    @Override
    public BindingViewHolder<Position, PositionItemBinding> createViewHolder(PositionItemBinding binding) {
        return new PositionViewHolder(binding);
    }

    @Override
    public PositionItemBinding inflateBinding(ViewGroup parent) {
        // The parent supplies layout parameters, and the row is not attached here.
        return PositionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
