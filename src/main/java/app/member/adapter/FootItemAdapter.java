/*
 * Binds footprint items to rows. inflateBinding creates each row's binding, and createViewHolder
 * wraps it in a FootItemViewHolder that renders one item.
 */
package app.member.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FootItemBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.member.entitty.FootItem;

import java.util.ArrayList;

public class FootItemAdapter extends BindingAdapter<FootItem,FootItemBinding> {


    public FootItemAdapter(ArrayList<FootItem> dataList) {
        super(dataList);
    }
    @Override
    public BindingViewHolder<FootItem, FootItemBinding> createViewHolder(FootItemBinding binding) {
        return new FootItemViewHolder(binding);
    }

    @Override
    public FootItemBinding inflateBinding(ViewGroup parent) {
        // The parent is passed so layout parameters resolve, but attachToRoot is false because the
        // list attaches row views itself.
        return FootItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
