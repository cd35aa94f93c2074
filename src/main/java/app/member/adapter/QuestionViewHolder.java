/*
 * Shows one numbered question whose answer expands or collapses when tapped.
 */
package app.member.adapter;

import android.view.View;

import app.ui.binding.ListItemCommonQuestionListBinding;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.member.entitty.Question;

public class QuestionViewHolder extends ListItemHolder<Question, ListItemCommonQuestionListBinding> {
    public QuestionViewHolder(ListItemCommonQuestionListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Question item) {
        binding.tvQuestion.setText(item.question);
        binding.tvAnswer.setText(item.answer);
        // Numbers are one-based, so a getPosition() of 0 shows "1".
        binding.tvNumber.setText("" + (getPosition() + 1));

        // The expanded state is stored on the Question itself, so a recycled row restores the
        // arrow and the answer's visibility from the data.
        if (item.isExpand) {
            binding.ivArrow.setImageResource(R.drawable.arrow_up);
            binding.tvAnswer.setVisibility(View.VISIBLE);
        } else {
            binding.ivArrow.setImageResource(R.drawable.arrow_down);
            binding.tvAnswer.setVisibility(View.GONE);
        }

        binding.llAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips item.isExpand and updates the views directly without notifying the
                // adapter. The next bind reads the stored flag and shows the same state.
                if (item.isExpand) {
                    item.isExpand = false;
                    binding.ivArrow.setImageResource(R.drawable.arrow_down);
                    binding.tvAnswer.setVisibility(View.GONE);
                } else {
                    item.isExpand = true;
                    binding.ivArrow.setImageResource(R.drawable.arrow_up);
                    binding.tvAnswer.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
