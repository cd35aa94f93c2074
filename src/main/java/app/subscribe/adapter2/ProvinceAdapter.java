/*
 * Adapter over Province rows, inflating ListItemFilterSelectProvinceBinding for each and binding
 * it through ProvinceViewHolder.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemFilterSelectProvinceBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.subscribe.entity.Province;

import java.util.ArrayList;

public class ProvinceAdapter extends BindingBaseAdapter<Province, ListItemFilterSelectProvinceBinding> {

    public ProvinceAdapter(ArrayList<Province> dataList) {
        super(dataList);
    }

    @Override
    public ProvinceViewHolder createViewHolder(ListItemFilterSelectProvinceBinding binding) {
        return new ProvinceViewHolder(binding);
    }

    @Override
    public ListItemFilterSelectProvinceBinding inflateBinding(ViewGroup parent) {
        // attachToParent is false so the list attaches the row itself, while the parent provides
        // the layout params for inflation.
        return ListItemFilterSelectProvinceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
