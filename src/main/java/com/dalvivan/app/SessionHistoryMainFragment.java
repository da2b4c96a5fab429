package com.dalvivan.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * SessionHistoryRoot's pages: page i lists the tanks played in session i, the battles between the
 * i-th and the (i+1)-th newest snapshots.
 */
public class SessionHistoryMainFragment extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs;

    public SessionHistoryMainFragment(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = new SessionHistoryPage();
        Bundle args = new Bundle();
        args.putInt(SessionHistoryPage.SESSION, position);
        page.setArguments(args);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
