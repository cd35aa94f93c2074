/*
 * Shows one province entry, with text color and background color chosen from the Province's
 * isSelect flag.
 */
package app.subscribe.adapter2;

import app.ui.binding.ListItemFilterSelectProvinceBinding;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.entity.Province;

public class ProvinceViewHolder extends ListItemHolder<Province, ListItemFilterSelectProvinceBinding> {

    public ProvinceViewHolder(ListItemFilterSelectProvinceBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Province data) {
        // Selected rows get color_007CFF text on a color_FFFFFF background, others color_000000 on
        // color_F5F4F4. The background is a plain color set on tvProvince itself, not a drawable
        // on a container.
        if (data.isSelect) {
            binding.tvProvince.setTextColor(getRootView().getContext().getColor(R.color.color_007CFF));
            binding.tvProvince.setBackgroundColor(getRootView().getContext().getColor(R.color.color_FFFFFF));
        } else {
            binding.tvProvince.setTextColor(getRootView().getContext().getColor(R.color.color_000000));
            binding.tvProvince.setBackgroundColor(getRootView().getContext().getColor(R.color.color_F5F4F4));
        }
        binding.tvProvince.setText(data.name);
    }
    
}
