/*
 * Creates one TagListFragment per ElementVo, passing the element's eleValue and its position, and
 * titles each tab with imgDesA. The elements are a private copy taken at construction. Because
 * getItemPosition returns POSITION_NONE, a data-set change recreates every page. No tab shows an
 * icon.
 */
package com.brivetor.lib_common.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.ui.fragment.TagListFragment;
import com.brivetor.lib_common.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TagTitleAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconProvider {

   private List<ElementVo> elements;

    public TagTitleAdapter(FragmentManager fm, List<ElementVo> elements) {
        super(fm);
        // The list is copied, so the caller's later changes leave the page count unchanged; a null
        // list throws here.
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {

        // The base destroyItem runs outside the try block, so its exceptions propagate. Only the
        // immediate commit via finishUpdate and the finalization request are guarded.
        super.destroyItem(container, position, object);
        try {
            super.finishUpdate(container);
            System.runFinalization();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public int getCount() {
        return elements.size();
    }

    public Fragment getItem(int position) {
        return TagListFragment.newInstance(elements.get(position).getEleValue(),position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // 标题
        return elements.get(position).getImgDesA();
    }



    @Override
    public int getIconResId(int index) {
        // Returning 0 means no icon is shown for any tag tab.
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
