/*
 * Binds SubscribeItem rows to the dynamic bidding layout, handing each holder the list type and
 * reference date it uses to pick labels and compute elapsed time.
 */
package app.subscribe.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemDynamicBiddingBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import java.util.ArrayList;

public class SubscribeAdapter extends BindingBaseAdapter<SubscribeItem, ListItemDynamicBiddingBinding> {

    /**
     * Both fields are copied into each holder when it is created, so changing them later leaves
     * existing holders unchanged.
     */
    public int type;
    public String currentDate;

    public SubscribeAdapter(ArrayList<SubscribeItem> list,int type,String currentDate) {
        super(list);
        this.type = type;
        this.currentDate = currentDate;
    }

    @Override
    public SubscribeViewHolder createViewHolder(ListItemDynamicBiddingBinding binding) {
        return new SubscribeViewHolder(binding,type,currentDate);
    }

    @Override
    public ListItemDynamicBiddingBinding inflateBinding(ViewGroup parent) {
        return ListItemDynamicBiddingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
