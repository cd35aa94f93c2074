/*
 * Adapter over SubscribeItem for the detailed row layout. Its compact flag is passed to each
 * SubscribeDetailViewHolder as showSupplier, so true shows the supplier line.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemSubscribeDetailBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import java.util.ArrayList;

public class SubscribeDetailAdapter extends BindingBaseAdapter<SubscribeItem, ListItemSubscribeDetailBinding> {

    public boolean compact;

    public SubscribeDetailAdapter(ArrayList<SubscribeItem> dataList, boolean compact) {
        super(dataList);
        this.compact = compact;
    }

    @Override
    public SubscribeDetailViewHolder createViewHolder(ListItemSubscribeDetailBinding binding) {
        // compact is read when each holder is created, so changing the field later affects only
        // rows created afterward.
        return new SubscribeDetailViewHolder(binding, compact);
    }

    @Override
    public ListItemSubscribeDetailBinding inflateBinding(ViewGroup parent) {
        return ListItemSubscribeDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
