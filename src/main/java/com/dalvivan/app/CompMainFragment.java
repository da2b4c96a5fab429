/*
 * Shows two tabbed pages in a ViewPager, with a SlidingTabLayout as the tab strip. onCreateView
 * inflates the layout, loads both tab titles and attaches the inner adapter, then creates the two
 * page fragments once. When the pager asks for a page, the adapter inflates a page container, and
 * if that page's fragment is not yet in the activity's fragment manager, it adds the fragment into
 * that container by the container's view id. The tab titles and fragment fields must be set before
 * the pager first builds pages.
 */
package com.dalvivan.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

public class CompMainFragment extends Fragment {

	static final int PAGE_COUNT = 2;
	static final String LOG_TAG = "SlidingTabsBasicFragment";

	MainCompFragment frgMainSettings;
	CompGraphFragment frgGraphStat;
	FragmentTransaction fTrans;

	private ListView mStatListView;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;
	private String[] mTabsList; 

	ViewPager pager;
	PagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

    @Override
   	public View onCreateView(LayoutInflater inflater, ViewGroup container,
   			Bundle savedInstanceState) {
   		
   		View viewHierarchy = inflater.inflate(R.layout.comp_main, container,
   				false);
   		
   		// Sized to match PAGE_COUNT; getPageTitle indexes it directly by pager position, so both
   		// counts must change together.
   		mTabsList = new String[2]; 
		mTabsList[0] = getString(R.string.comp_tab_name1); 
		mTabsList[1] = getString(R.string.comp_tab_name2);
   		
   		mViewPager = (ViewPager) viewHierarchy.findViewById(R.id.viewpager);
   		mViewPager.setAdapter(new SamplePagerAdapter());
   		// A limit of 3 is more than the two pages, so once built, neither page is destroyed while
   		// the user swipes between them.
   		mViewPager.setOffscreenPageLimit(3);
   
   		// The tab strip takes its titles and tab count from the pager's adapter, so it must be
   		// linked after setAdapter.
   		mSlidingTabLayout = (SlidingTabLayout) viewHierarchy
   				.findViewById(R.id.sliding_tabs);
   		mSlidingTabLayout.setViewPager(mViewPager);
   		
   		// Created once, so that a recreated view finds them in the manager and adds no copies.
   		if (frgMainSettings == null) frgMainSettings = new MainCompFragment();
   		if (frgGraphStat == null) frgGraphStat = new CompGraphFragment();
   		

   		return viewHierarchy;
   	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// instantiateItem returns the page View itself as the key object, so identity
			// comparison is enough.
			return o == view;
		}


		@Override
		public CharSequence getPageTitle(int position) {
			return mTabsList[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// This first inflated view is returned as is when the page's fragment is already in
			// the manager, or when position is outside 0 and 1.
			View view = getActivity().getLayoutInflater().inflate(
					R.layout.comp_page_settings, container, false);

			FragmentManager fManager = getActivity().getSupportFragmentManager();
			fTrans = fManager.beginTransaction();
			
			switch (position) {
			case 0:
				List<Fragment> fList = fManager.getFragments();
				// Support Fragment equality is identity, so -1 means this exact instance has not
				// been added yet.
				int r = fList.indexOf(frgMainSettings);
				if (r == -1) {
					view = getActivity().getLayoutInflater().inflate(
				   					R.layout.comp_page_settings, container, false);
				   // The container view is attached before the transaction, so that when the
				   // commit runs later, it finds the view id to host the fragment.
				   container.addView(view);
					fTrans.add(view.getId(), frgMainSettings);
					fTrans.commit();
				}
				break;
			case 1:
				List<Fragment> fList2 = fManager.getFragments();
				r = fList2.indexOf(frgGraphStat);
				if (r == -1) {
					view = getActivity().getLayoutInflater().inflate(
				   					R.layout.comp_page_graph, container, false);
				   container.addView(view);
					// The tag lets other code look this fragment up with findFragmentByTag.
					fTrans.add(view.getId(), frgGraphStat, "frgGraphStat");
					fTrans.commit();
				}
				break;
			default:
				break;
			}
			
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the page view is detached; its fragment stays registered in the fragment
			// manager.
			container.removeView((View) object);
		}

	}

	private ViewPager mViewPager;
	private SlidingTabLayout mSlidingTabLayout;
}
