/*
 * Binds common questions to expandable rows. inflateBinding creates each row's binding, and
 * createViewHolder wraps it in a QuestionViewHolder that numbers the row and handles expansion.
 */
package app.member.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemCommonQuestionListBinding;
import app.ui.recycler.BindingBaseAdapter;

import com.dorrelia.jyqzb.member.entitty.Question;

import java.util.ArrayList;

public class QuestionAdapter extends BindingBaseAdapter<Question, ListItemCommonQuestionListBinding> {

    public QuestionAdapter(ArrayList<Question> dataList) {
        super(dataList);
    }

    @Override
    public QuestionViewHolder createViewHolder(ListItemCommonQuestionListBinding binding) {
        return new QuestionViewHolder(binding);
    }

    @Override
    public ListItemCommonQuestionListBinding inflateBinding(ViewGroup parent) {
        // The parent supplies layout parameters, and the row is not attached here.
        return ListItemCommonQuestionListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
