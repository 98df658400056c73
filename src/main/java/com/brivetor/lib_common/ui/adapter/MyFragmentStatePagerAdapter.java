/*
 * Pages over a list of fragments supplied from outside. The public fragments field must be
 * assigned before the pager calls getCount or getItem, because both read it without a null check.
 */
package com.brivetor.lib_common.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {


    public List<Fragment> fragments;



    protected MyFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
