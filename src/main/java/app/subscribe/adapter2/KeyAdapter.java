/*
 * Adapter over KeyItem on the BindingAdapter base, inflating ListItemKeyBinding for each row and
 * binding it through KeyViewHolder.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemKeyBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.subscribe.entity.KeyItem;

import java.util.ArrayList;

public class KeyAdapter extends BindingAdapter<KeyItem, ListItemKeyBinding> {

    public KeyAdapter(ArrayList<KeyItem> dataList) {
        super(dataList);
    }

    @Override
    public BindingViewHolder<KeyItem, ListItemKeyBinding> createViewHolder(ListItemKeyBinding binding) {
        // The return type is the base BindingViewHolder, so KeyViewHolder only has to match its
        // type arguments.
        return new KeyViewHolder(binding);
    }

    @Override
    public ListItemKeyBinding inflateBinding(ViewGroup parent) {
        return ListItemKeyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
