package com.dorrelia.jyqzb.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.search.adapter.SearchSuggestionAdapter;
import app.search.adapter.SearchWordViewHolder;
import app.search.history.SearchHistoryStore;

import java.util.ArrayList;

/**
 * The search history shown under a search box: the words kept by SearchHistoryStore, newest
 * first, one list_item_search_history row each. A row tap hands its word to the listener and
 * hides the list; a row's delete button removes that word. Hidden until showHistory.
 */
public class SearchHistoryShowView extends LinearLayout {

    private final ArrayList<String> historyList = new ArrayList<>();
    private final SearchSuggestionAdapter adapter;
    private OnHistoryClickListener historyClickListener;

    public SearchHistoryShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        adapter = new SearchSuggestionAdapter(historyList, new SearchWordViewHolder.OnWordClickListener() {
            @Override
            public void onWordClick(String word) {
                deleteHistory(word);
            }
        });
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String word = historyList.get(position);
                setVisibility(GONE);
                if (historyClickListener != null) {
                    historyClickListener.onHistoryClick(word);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnClickListener(OnHistoryClickListener listener) {
        this.historyClickListener = listener;
    }

    /**
     * Shows the stored words; with none stored the view stays hidden.
     */
    public void showHistory() {
        historyList.clear();
        historyList.addAll(SearchHistoryStore.getSearchHistory());
        adapter.notifyDataSetChanged();
        setVisibility(historyList.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Hides the list and stores a searched word first; a word already stored moves to the front,
     * and empty text is not stored.
     */
    public void addHistory(String word) {
        setVisibility(GONE);
        if (TextUtils.isEmpty(word)) {
            return;
        }
        ArrayList<String> list = SearchHistoryStore.getSearchHistory();
        list.remove(word);
        list.add(0, word);
        SearchHistoryStore.saveSearchHistory(list);
    }

    private void deleteHistory(String word) {
        historyList.remove(word);
        SearchHistoryStore.saveSearchHistory(new ArrayList<>(historyList));
        adapter.notifyDataSetChanged();
        if (historyList.isEmpty()) {
            setVisibility(GONE);
        }
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(String word);
    }
}
