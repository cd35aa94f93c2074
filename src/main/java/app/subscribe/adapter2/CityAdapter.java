/*
 * Turns a list of City into rows, inflating ListItemFilterSelectCityBinding for each and binding
 * it through CityViewHolder.
 */
package app.subscribe.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemFilterSelectCityBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.subscribe.entity.City;

import java.util.ArrayList;

public class CityAdapter extends BindingBaseAdapter<City, ListItemFilterSelectCityBinding> {

    public CityAdapter(ArrayList<City> dataList) {
        super(dataList);
    }

    @Override
    public CityViewHolder createViewHolder(ListItemFilterSelectCityBinding binding) {
        return new CityViewHolder(binding);
    }

    @Override
    public ListItemFilterSelectCityBinding inflateBinding(ViewGroup parent) {
        // Inflates against the parent with attachToParent false, so layout params come from the
        // parent while the list adds the view itself.
        return ListItemFilterSelectCityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

}
