/*
 * Shows one word in a search-history row and reports taps on its delete area to an optional
 * listener, passing that word.
 */
package app.search.adapter;

import android.view.View;

import app.ui.binding.ListItemSearchHistoryBinding;
import app.ui.recycler.ListItemHolder;

public class SearchWordViewHolder extends ListItemHolder<String, ListItemSearchHistoryBinding> {

    public OnWordClickListener listener;

    public SearchWordViewHolder(ListItemSearchHistoryBinding binding, OnWordClickListener listener) {
        super(binding);
        this.listener = listener;
    }

    @Override
    public void bindData(final String word) {
        binding.cityText.setText(word);
        // Set again on every bind so a recycled row reports its current word; with a null listener
        // the tap does nothing.
        binding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWordClick(word);
                }
            }
        });
    }

    public interface OnWordClickListener {
        void onWordClick(String word);
    }
}
