/*
 * Binds a list of suggestion strings to search-history rows, creating each row's holder with the
 * adapter's click listener so that tapping a row reports its word.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ListItemSearchHistoryBinding;
import app.ui.recycler.BindingBaseAdapter;

import java.util.ArrayList;

public class SearchSuggestionAdapter extends BindingBaseAdapter<String, ListItemSearchHistoryBinding> {

    /**
     * Read only when a holder is created, so replacing it later affects only holders made
     * afterward.
     */
    public SearchWordViewHolder.OnWordClickListener clickListener;

    public SearchSuggestionAdapter(ArrayList<String> list, SearchWordViewHolder.OnWordClickListener listener) {
        super(list);
        this.clickListener = listener;
    }

    @Override
    public SearchWordViewHolder createViewHolder(ListItemSearchHistoryBinding binding) {
        return new SearchWordViewHolder(binding, clickListener);
    }

    @Override
    public ListItemSearchHistoryBinding inflateBinding(ViewGroup parent) {
        return ListItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
