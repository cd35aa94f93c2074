/*
 * Stores the search history as one Hawk value under "searchHistory"; reading before any save
 * yields a new empty list.
 */
package app.search.history;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class SearchHistoryStore {

    public static ArrayList<String> getSearchHistory() {
        return Hawk.get("searchHistory", new ArrayList<>());
    }

    public static void saveSearchHistory(ArrayList<String> searchHistory) {
        Hawk.put("searchHistory", searchHistory);
    }

}
