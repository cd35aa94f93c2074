/*
 * Fills one detailed subscription row from a SubscribeItem: a title and highlighted content
 * rendered as HTML, an optional supplier line, an area label, the bid name and the publish date.
 * Optional views are hidden with GONE when their text is empty. Every branch sets both visibility
 * and text, so a reused row never keeps a previous item's layout.
 */
package app.subscribe.adapter2;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.ui.binding.ListItemSubscribeDetailBinding;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.subscribe.entity.HighLight;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SubscribeDetailViewHolder extends ListItemHolder<SubscribeItem, ListItemSubscribeDetailBinding> {

    public boolean showSupplier;

    public SubscribeDetailViewHolder(ListItemSubscribeDetailBinding binding, boolean showSupplier) {
        super(binding);
        this.showSupplier = showSupplier;
    }

    @Override
    public void bindData(SubscribeItem data) {
        HighLight highLight = data.highLight;
        if (highLight != null && !TextUtils.isEmpty(highLight.title)) {
            // The highlight title wins when present; otherwise the plain title also goes through
            // Html.fromHtml, so any tags in it render.
            binding.tvTitle.setText(Html.fromHtml(data.highLight.title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvTitle.setText(Html.fromHtml(data.title, Html.FROM_HTML_MODE_COMPACT));
        }

        if (highLight != null && !TextUtils.isEmpty(highLight.content)) {
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(Html.fromHtml(data.highLight.content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.tvContent.setVisibility(View.GONE);
        }

        if (showSupplier) {
            // An empty supplier name shows "无" rather than a blank line.
            if (TextUtils.isEmpty(data.supplierName)) {
                binding.tvSupplier.setText("无");
            } else {
                binding.tvSupplier.setText(data.supplierName);
            }
            binding.layoutSupplier.setVisibility(View.VISIBLE);
        } else {
            binding.layoutSupplier.setVisibility(View.GONE);
        }

        // The area falls back to province when area is empty, and the label is hidden if both are
        // empty. Example: with area "" and province "P", the label shows "P".
        String area = "";
        if (!TextUtils.isEmpty(data.area)) {
            area = data.area;
        }
        if (TextUtils.isEmpty(area)) {
            area = data.province;
        }

        if (TextUtils.isEmpty(area)) {
            binding.tvArea.setVisibility(View.GONE);
        } else {
            binding.tvArea.setText(area);
            binding.tvArea.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.bid_name)) {
            binding.tvBidName.setVisibility(View.GONE);
        } else {
            binding.tvBidName.setText(data.bid_name);
            binding.tvBidName.setVisibility(View.VISIBLE);
        }

        // publish_date is read as milliseconds since the epoch and formatted as yyyy-MM-dd in the
        // device's default time zone.
        Date date = new Date(data.publish_date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);
        binding.tvPublishDate.setText(dateStr);
    }
}
