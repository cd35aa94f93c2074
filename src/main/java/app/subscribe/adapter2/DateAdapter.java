/*
 * Adapter over a DateItem list on the BindingAdapter base, inflating ListItemDateBinding per row
 * and binding it through DateViewHolder.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemDateBinding;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.subscribe.entity.DateItem;

import java.util.ArrayList;

public class DateAdapter extends BindingAdapter<DateItem, ListItemDateBinding> {

    public DateAdapter(ArrayList<DateItem> dataList) {
        super(dataList);
    }

    @Override
    public BindingViewHolder<DateItem, ListItemDateBinding> createViewHolder(ListItemDateBinding binding) {
        // The return type is the base BindingViewHolder, so DateViewHolder must extend
        // BindingViewHolder with the same type arguments.
        return new DateViewHolder(binding);
    }

    @Override
    public ListItemDateBinding inflateBinding(ViewGroup parent) {
        return ListItemDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
