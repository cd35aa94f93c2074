/*
 * Builds area selection rows from a list of AreaItem, inflating a ListItemSelectAreaBinding for
 * each row and wrapping it in an AreaViewHolder that carries the region-selection listener.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemSelectAreaBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.subscribe.entity.AreaItem;
import com.dorrelia.jyqzb.subscribe.entity.Region;

import java.util.ArrayList;

/**
 * Each AreaViewHolder receives the listener when it is created, so setListener must run before
 * rows are created.
 */
public class AreaAdapter extends BindingBaseAdapter<AreaItem, ListItemSelectAreaBinding> {

    public OnRegionSelectedListener listener;

    public AreaAdapter(ArrayList<AreaItem> dataList) {
        super(dataList);
    }

    @Override
    public AreaViewHolder createViewHolder(ListItemSelectAreaBinding binding) {
        return new AreaViewHolder(binding, listener);
    }

    @Override
    public ListItemSelectAreaBinding inflateBinding(ViewGroup parent) {
        // attachToParent is false so the list adds the row itself, while the parent still supplies
        // the layout params used during inflation.
        return ListItemSelectAreaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    public interface OnRegionSelectedListener {

        /**
         * Reports both the AreaItem row and the Region picked inside it, so the receiver knows the
         * group as well as the choice.
         */
        void onRegionSelected(AreaItem area, Region region);

    }

    public void setListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

}
