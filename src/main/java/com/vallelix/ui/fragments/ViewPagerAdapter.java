/*
 * Adapts a ViewPager to a delegate: the page count, each page's fragment and each tab title are
 * asked of the delegate on every call. As a FragmentStatePagerAdapter, it may drop a page's
 * fragment and later call createFragment again for the same position.
 */
package com.vallelix.ui.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** Pages whose count, fragments and titles come from a {@link ViewPagerDelegate}. */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public interface ViewPagerDelegate {
        int getCount();

        Fragment createFragment(int position);

        String getName(int position);
    }

    private final ViewPagerDelegate delegate;

    public ViewPagerAdapter(FragmentManager fragmentManager, ViewPagerDelegate delegate) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return delegate.createFragment(position);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return delegate.getName(position);
    }
}
