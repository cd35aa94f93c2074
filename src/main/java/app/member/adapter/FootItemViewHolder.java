/*
 * Renders one footprint row with its title, content, area and formatted publish time, plus a check
 * icon that appears only in selection mode.
 */
package app.member.adapter;

import android.view.View;

import app.ui.binding.FootItemBinding;
import app.ui.recycler.BindingViewHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.member.entitty.FootItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FootItemViewHolder extends BindingViewHolder<FootItem, FootItemBinding> {

    public FootItemViewHolder(FootItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(FootItem data) {
        // isShowSelect decides whether the icon shows at all. isSelect only picks the checked or
        // unchecked image and has no effect while the icon is gone.
        if (data.isShowSelect) {
            binding.selectIcon.setVisibility(View.VISIBLE);
            if (data.isSelect) {
                binding.selectIcon.setImageResource(R.drawable.hook_sel_normal);
            } else {
                binding.selectIcon.setImageResource(R.drawable.hook_nosel_normal);
            }
        } else {
            binding.selectIcon.setVisibility(View.GONE);
        }

        binding.title.setText(data.title);
        binding.content.setText(data.content);
        // publishDate is read as epoch milliseconds and formatted in the default time zone. For
        // example, 0 in UTC gives 1970-01-01 00:00:00.
        Date date = new Date(data.publishDate);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = df.format(date);
        binding.time.setText(dateStr);
        binding.area.setText(data.areaName);


    }
}
