/*
 * Feeds a ViewPager2 from a list of fragments handed in by the caller: the page count is the list
 * size, and each position returns the fragment stored at that index.
 */
package app.subscribe.adapter2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubscribePagerAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public SubscribePagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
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
