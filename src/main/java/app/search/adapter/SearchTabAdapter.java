package app.search.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchTabAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * The given list is kept, not copied. Its size is the page count, and each position returns
     * the fragment stored there. After a recreation the pager takes its pages back from the
     * fragment manager, not from createFragment, so the list's entries are pointed at them.
     */
    public SearchTabAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = fragmentActivity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(i));
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
