package com.dorrelia.jyqzb.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.home.ui.HomeActivity;
import com.dorrelia.jyqzb.subscribe.entity.SaveSubscribeAddrcodesRequest;
import com.dorrelia.jyqzb.subscribe.entity.SaveSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import app.subscribe.adapter2.SubscribePagerAdapter;
import app.subscribe.repository.SubscribeRepository;
import support.StubServerTest;
import support.TestSupport;

/**
 * What the subscription tests share: the demo user logged in against the stub server, the 订阅 tab
 * of HomeActivity, and taps on what the screens show.
 */
abstract class SubscribeScreens extends StubServerTest {

    HomeActivity home;

    @Before
    public void logIn() throws Exception {
        TestSupport.loginDemoUser();
    }

    /** Opens HomeActivity's 订阅 tab, then its page (0 实时招标, 1 中标结果, 2 采购意向) with its first answer. */
    @SuppressWarnings("unchecked")
    <F extends Fragment> F page(int index) throws Exception {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.binding.tabLayout.getTabAt(0).select();
        }
        SubscribeFragment[] tab = new SubscribeFragment[1];
        TestSupport.idleUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SubscribeFragment) tab[0] = (SubscribeFragment) f;
            }
            return tab[0] != null && tab[0].binding != null;
        });
        tab[0].binding.tabLayout.getTabAt(index).select();
        F page = (F) ((SubscribePagerAdapter) tab[0].binding.viewPager.getAdapter()).fragments.get(index);
        TestSupport.idleUntil(() -> page.getView() != null
                && (list(page).getAdapter() != null || find(page.getView(), "重新加载") != null));
        return page;
    }

    static ListView list(Fragment page) {
        return page.getView().findViewById(R.id.list_view);
    }

    /** The list's row at the position, scrolled into view. */
    static View rowView(ListView list, int position) throws Exception {
        list.setSelection(position);
        TestSupport.idleUntil(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The text a list row shows in the view with the id. */
    static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the shown view with this text: a clickable cell, or the list row that holds it. */
    static void tap(View root, String text) throws Exception {
        View[] found = new View[1];
        TestSupport.idleUntil(() -> (found[0] = find(root, text)) != null);
        for (View v = found[0]; ; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof ListView) {
                ListView list = (ListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Runs until the fragment's list answered the request just made (its page counter moved past 1). */
    static void answered(Fragment page) throws Exception {
        TestSupport.idleUntil(() -> page instanceof RealtimeBiddingFragment
                ? ((RealtimeBiddingFragment) page).mCurrentPage == 2 : ((PurchaseIntentionFragment) page).mCurrentPage == 2);
    }

    /** The next activity the host started, built and set up as Android would. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row: DetailActivity gets the extras it reads and shows that notice. */
    void opens(Fragment page, int position, int noticeType) throws Exception {
        ListView list = list(page);
        SubscribeItem item = (SubscribeItem) list.getItemAtPosition(position);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        DetailActivity detail = next(home, DetailActivity.class);
        assertEquals(noticeType, detail.getIntent().getIntExtra("noticeType", 0));
        assertEquals(item.contentId, detail.getIntent().getStringExtra("noticeId"));
        assertEquals(item.highLight.content, detail.getIntent().getStringExtra("content"));
        TestSupport.idleUntil(() -> item.title.equals(detail.binding.noteTitleText.getText().toString()));
    }

    /** Stores a subscription on the server before the screens open, as the settings screen would. */
    static void subscribed(String keyword, String areas) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        SaveSubscribeKeywordsRequest words = new SaveSubscribeKeywordsRequest();
        words.userId = App.app.mUserInfo.getUserId();
        words.keyword = keyword;
        SubscribeRepository.getInstance().saveSubscribeKeywords(words, r -> {
            SaveSubscribeAddrcodesRequest where = new SaveSubscribeAddrcodesRequest();
            where.userId = words.userId;
            where.addrCode = areas;
            SubscribeRepository.getInstance().saveSubscribeAddrcodes(where, a -> done.set(a.isSuccess()));
        });
        TestSupport.idleUntil(done::get);
    }
}
