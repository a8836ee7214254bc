/*
 * Pager adapter backed by a list that only grows: each addFragment appends a page, and position n
 * returns the n-th fragment added.
 */
package com.nordavel.doc.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in the order added. A state adapter keeps its fragments per adapter, so a new adapter set
 * on the same pager (Type5001Activity.onReset) shows its own new fragments, not the old ones.
 */
public class ViewPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public ViewPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The title is not stored; only the order of the calls matters.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount, or the list throws IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
