/*
 * Adapter over SubscribeItem that inflates ListItemSubscribeBinding for each row and binds it
 * through SubscribeViewHolder.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemSubscribeBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import java.util.ArrayList;

public class SubscribeAdapter extends BindingBaseAdapter<SubscribeItem, ListItemSubscribeBinding>  {

    public boolean compact;

    public SubscribeAdapter(ArrayList<SubscribeItem> dataList, boolean compact) {
        super(dataList);
        this.compact = compact;
    }

    @Override
    public SubscribeViewHolder createViewHolder(ListItemSubscribeBinding binding) {
        // Unlike SubscribeDetailAdapter, the holder here is built from the binding alone.
        return new SubscribeViewHolder(binding);
    }

    @Override
    public ListItemSubscribeBinding inflateBinding(ViewGroup parent) {
        // attachToParent is false so the list adds the row itself; the parent only provides layout
        // params during inflation.
        return ListItemSubscribeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
