/*
 * Binds a list of FeedBack entries to feedback rows. The base adapter keeps the list,
 * inflateBinding builds each row's binding, and createViewHolder wraps that binding in a
 * FeedBackViewHolder that fills it.
 */
package app.member.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.FeedBackItemBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.member.entitty.FeedBack;

import java.util.ArrayList;

public class FeedBackAdapter extends BindingBaseAdapter<FeedBack, FeedBackItemBinding> {

    public FeedBackAdapter(ArrayList<FeedBack> dataList) {
        super(dataList);
    }

    @Override
    public FeedBackViewHolder createViewHolder(FeedBackItemBinding binding) {
        return new FeedBackViewHolder(binding);
    }

    @Override
    public FeedBackItemBinding inflateBinding(ViewGroup parent) {
        return FeedBackItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
