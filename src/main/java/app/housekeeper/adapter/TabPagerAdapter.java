/*
 * Supplies fragments and tab titles to a ViewPager from two parallel lists indexed by position.
 * setData must run before the pager asks for pages. The page count comes from titles, so fragments
 * needs at least as many entries as titles.
 */
package app.housekeeper.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import mvp.base.BaseFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setData(List<String> labels, List<BaseFragment> fragments) {
        this.titles = labels;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
