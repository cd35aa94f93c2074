/*
 * Fills one bidding row from a SubscribeItem: province, optional area, time since publication,
 * formatted amount, and a title and label pair chosen by the list type fixed at construction.
 * Optional views are hidden when their data is missing, and their text is cleared so recycled rows
 * show nothing stale.
 */
package app.subscribe.adapter;

import android.text.TextUtils;
import android.view.View;

import app.ui.binding.ListItemDynamicBiddingBinding;
import app.util.FormatUtil;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.more.entity.DynamicItemRequest;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import java.util.Date;

public class SubscribeViewHolder extends ListItemHolder<SubscribeItem, ListItemDynamicBiddingBinding> {

    public final int type;
    public final String currentDate;

    public SubscribeViewHolder(ListItemDynamicBiddingBinding binding,int type,String currentDate) {
        super(binding);
        this.type = type;
        this.currentDate = currentDate;
    }

    @Override
    public void bindData(SubscribeItem data) {


        binding.tvDynamicIcon.setText(data.province);

        if (!TextUtils.isEmpty(data.area)) {
            binding.tvDynamicLoc.setVisibility(View.VISIBLE);
            binding.tvDynamicLoc.setText(data.area);
        } else {
            binding.tvDynamicLoc.setText("");
            binding.tvDynamicLoc.setVisibility(View.GONE);
        }

        // Elapsed time needs both a reference date and a nonzero publish_date; publish_date is
        // subtracted from the parsed date's getTime value, so a date giving 10,000,000 with
        // publish_date 4,000,000 formats 6,000,000 milliseconds.
        if (!TextUtils.isEmpty(currentDate) && data.publish_date != 0) {
            String duration = FormatUtil.formatDuration(new Date(currentDate).getTime() - data.publish_date);
            // An empty formatted duration hides the time view instead of showing blank text.
            if (!TextUtils.isEmpty(duration)) {
                binding.tvDynamicTime.setText(duration);
                binding.tvDynamicTime.setVisibility(View.VISIBLE);
            } else {
                binding.tvDynamicTime.setVisibility(View.GONE);
            }
        } else {
            binding.tvDynamicTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.totalMoney)) {
            binding.tvDynamicPrice.setVisibility(View.VISIBLE);
            // If formatting the amount throws, the raw totalMoney string is shown instead.
            try {
                String money = FormatUtil.formatWanYuanString(data.totalMoney);
                binding.tvDynamicPrice.setText(money);
            } catch (Exception e) {
                binding.tvDynamicPrice.setText(data.totalMoney);
            }
        } else {
            binding.tvDynamicPrice.setText("");
            binding.tvDynamicPrice.setVisibility(View.GONE);
        }

        // Contract and tender rows take their title from the buyer, winning-bid rows from the
        // supplier; any other type value leaves these three views as previously set.
        if (type == DynamicItemRequest.TYPE_CONTRACT) {
            //合同
            binding.tvDynamicTitle.setText(data.buyer_name);
            binding.tvDynamicProtocolName.setText("合同名称：");
            binding.tvDynamicNotice.setText(data.title);
        } else if (type == DynamicItemRequest.TYPE_INVITE) {
            //招标
            binding.tvDynamicTitle.setText(data.buyer_name);
            binding.tvDynamicProtocolName.setText("招标项目：");
            binding.tvDynamicNotice.setText(data.title);
        } else if (type == DynamicItemRequest.TYPE_BID) {
            //中标
            binding.tvDynamicTitle.setText(data.supplierName);
            binding.tvDynamicProtocolName.setText("中标项目：");
            binding.tvDynamicNotice.setText(data.title);
        }

    }
}
