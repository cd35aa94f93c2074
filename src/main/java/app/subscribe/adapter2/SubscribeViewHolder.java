/*
 * Fills one compact subscription row from a SubscribeItem: an HTML title, area, price, publish
 * date and start time. A missing value shows the placeholder "暂无" instead of being hidden. Numeric
 * fields count as missing when they equal zero.
 */
package app.subscribe.adapter2;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.ListItemSubscribeBinding;
import app.ui.recycler.ListItemHolder;
import app.util.FormatUtil;

import com.dorrelia.jyqzb.subscribe.entity.HighLight;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SubscribeViewHolder extends ListItemHolder<SubscribeItem, ListItemSubscribeBinding> {

    public SubscribeViewHolder(ListItemSubscribeBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(SubscribeItem data) {
        HighLight highLight = data.highLight;
        // The highlighted HTML title is preferred; otherwise the plain title is rendered as HTML.
        if (highLight != null && !TextUtils.isEmpty(highLight.title)) {
            binding.tvTitle.setText(Html.fromHtml(data.highLight.title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvTitle.setText(Html.fromHtml(data.title, Html.FROM_HTML_MODE_COMPACT));
        }

        // The area falls back to province, then to the placeholder.
        if (!TextUtils.isEmpty(data.area)) {
            binding.tvArea.setText(data.area);
        } else if (!TextUtils.isEmpty(data.province)) {
            binding.tvArea.setText(data.province);
        } else {
            binding.tvArea.setText("暂无");
        }

        // This is an exact comparison with 0d, so only a zero price shows the placeholder; any
        // other value, negative included, goes to FormatUtil.formatWanYuan.
        if (data.price == 0d) {
            binding.tvPrice.setText("暂无");
        } else {
            String price = FormatUtil.formatWanYuan(data.price);
            binding.tvPrice.setText(price);
            binding.tvArea.setVisibility(View.VISIBLE);
        }

        if (data.publish_date == 0) {
            binding.tvPublishDate.setText("暂无");
        } else {
            // Timestamps are milliseconds since the epoch, shown as yyyy-MM-dd in the default time
            // zone, the same format used for the start time below.
            Date date = new Date(data.publish_date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = sdf.format(date);
            binding.tvPublishDate.setText(dateStr);
        }

        if (data.startTime == 0) {
            binding.tvStartTime.setText("暂无");
        } else {
            Date date = new Date(data.startTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = sdf.format(date);
            binding.tvStartTime.setText(dateStr);
        }
    }
}
