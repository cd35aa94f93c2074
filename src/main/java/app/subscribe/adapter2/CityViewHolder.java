/*
 * Draws one city row: a check icon and the text color reflect the City's isSelect flag, and the
 * text shows its name.
 */
package app.subscribe.adapter2;

import app.ui.binding.ListItemFilterSelectCityBinding;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.City;

public class CityViewHolder extends ListItemHolder<City, ListItemFilterSelectCityBinding> {

    public CityViewHolder(ListItemFilterSelectCityBinding binding) {
        super(binding);
    }


    @Override
    public void bindData(City data) {
        // Both branches set the icon and the color, so a recycled row never keeps the previous
        // city's look; selected rows use the checked drawable and color_007CFF, others the
        // unchecked drawable and color_000000.
        if (data.isSelect) {
            binding.ivCity.setImageResource(R.drawable.manage_check_normal);
            binding.tvCity.setTextColor(getRootView().getContext().getColor(R.color.color_007CFF));
        } else {
            binding.ivCity.setImageResource(R.drawable.manage_uncheck_normal);
            binding.tvCity.setTextColor(getRootView().getContext().getColor(R.color.color_000000));
        }
        binding.tvCity.setText(data.name);
    }

    
}
