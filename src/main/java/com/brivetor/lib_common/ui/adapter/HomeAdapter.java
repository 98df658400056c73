/*
 * Supplies the home pager's fragments from a private copy of the SectVo list. Each page's title is
 * the section name, and no page has an icon. getItem picks a fragment by checking the page id
 * against string resource ids and then the navigation id, and the first match wins.
 * getItemPosition returns POSITION_NONE, so every data-set change makes the pager drop and
 * recreate its pages, which makes the destroyItem path run often.
 */
package com.brivetor.lib_common.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.SectVo;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.ui.fragment.CustomPageFragment;
import com.brivetor.lib_common.ui.fragment.EmptyFragment;
import com.brivetor.lib_common.ui.fragment.NewHomeRecommendFragment;
import com.brivetor.lib_common.ui.fragment.PersonalCenterFragment;
import com.brivetor.lib_common.ui.fragment.SearchFragment;
import com.brivetor.lib_common.ui.fragment.WatchingFragment;
import com.brivetor.lib_common.ui.fragment.radio.RadioFragment;
import com.brivetor.lib_common.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per SectVo. Search, personal centre, home, radio and watching pages get their own
 * fragments, and the rest get custom pages.
 */
public class HomeAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconProvider {

    private List<SectVo> pages;

    public HomeAdapter(FragmentManager fm, List<SectVo> pages) {
        super(fm);
        // The list is copied, so later changes to the caller's list do not change the page count;
        // a null list throws here.
        this.pages = new ArrayList<>(pages);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        // pages is never null after construction; an empty list skips destruction entirely.
        if (pages != null && pages.size() > 0) {
            try {
                super.destroyItem(container, position, object);
                // finishUpdate commits the pending fragment removal at once, and finalization and
                // a garbage collection are then requested. Any exception in these steps is printed
                // instead of thrown.
                super.finishUpdate(container);
                System.runFinalization();
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getCount() {
        return pages.size();
    }

    public Fragment getItem(int position) {


        SectVo it = pages.get(position);
        // Page ids are compared with string resource ids; for example, a page whose id is
        // R.string.search gets the search fragment whatever its navigation id.
        if (R.string.search == it.getPageId()) {
            return SearchFragment.Factory.newInstance(position);
        }

        if (R.string.my == it.getPageId()) {
            return PersonalCenterFragment.newInstance(position);
        }

        if (R.string.home == it.getPageId()) {
            return NewHomeRecommendFragment.Companion.newInstance(position);
        }

        if ("ott_lyh2.3_ting".equals(it.getNavigationId())) {
            return new RadioFragment();
        }

        if (AppConfig.channelBob.equals(it.getNavigationId())) {
            return new WatchingFragment();
        }

        // A position inside the list gets a custom page keyed by the section's navigation id and
        // its position.
        if (position <= getCount() - 1) {
            return CustomPageFragment.Companion.newInstance(it.getNavigationId(),position);
        }


        return new EmptyFragment();

    }


    @Override
    public CharSequence getPageTitle(int position) {
        // 标题
        return pages.get(position).getName();
    }


    @Override
    public int getIconResId(int index) {
        // Returning 0 means the tab strip gets no icon for any page.
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so the pager recreates all of them
        // after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
