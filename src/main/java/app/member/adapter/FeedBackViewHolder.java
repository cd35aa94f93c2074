/*
 * Shows one feedback entry's question and its reply in a list row.
 */
package app.member.adapter;

import android.text.TextUtils;

import app.ui.binding.FeedBackItemBinding;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.member.entitty.FeedBack;

public class FeedBackViewHolder extends ListItemHolder<FeedBack, FeedBackItemBinding> {
    public FeedBackViewHolder(FeedBackItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(FeedBack item) {
        binding.tvQuestion.setText(item.question);
        // A null or empty reply, since TextUtils.isEmpty covers both, shows a fixed placeholder
        // instead, so a row reused from an answered entry never keeps the old reply.
        if (TextUtils.isEmpty(item.reply)) {
            binding.tvReply.setText("暂未答复");
        } else {
            binding.tvReply.setText(item.reply);
        }
    }
}
