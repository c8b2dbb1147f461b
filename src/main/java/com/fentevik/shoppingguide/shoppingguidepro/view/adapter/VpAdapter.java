/*
 * Backs a ViewPager with fragments and titles kept in two parallel lists. addFragment appends to
 * both at the same index, getItem and getPageTitle read that index, and getCount follows the
 * fragment list. addFragment does not notify the pager, so in the shown use every fragment is
 * added before setAdapter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class VpAdapter extends FragmentPagerAdapter {
    private final List<RxFragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();

    public VpAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(RxFragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    @Override
    public RxFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }
}
