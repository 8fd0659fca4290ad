/*
 * Hosts a two-page pager with tabs, page 0 listing all websites and page 1 the favorites. On view
 * creation it binds the pager, the tabs and the host activity's navigation view, sets the action
 * bar title, builds the pager adapter and a page listener, links the tabs to the pager, and then
 * selects the starting tab named in the arguments. Each page change tells that page's fragment,
 * through FragmentVisibilityListener, that it is visible so it reloads from the database, and
 * checks the matching navigation menu item.
 */
package com.belletec.ghananews.fragment;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belletec.ghananews.R;
import com.belletec.ghananews.interfaces.FragmentVisibilityListener;

public class MainFragment extends Fragment {

    /**
     * Argument key the caller sets to ALL_WEBSITES_TAB or FAVORITE_WEBSITES_TAB to pick the
     * starting tab.
     */
    public static final String MAIN_FRAGMENT_SELECTED_TAB_KEY = "selected_tab";
    public static final String ALL_WEBSITES_TAB = "all_websites";
    public static final String FAVORITE_WEBSITES_TAB = "favorite_websites";

    private String selectedTab;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private NavigationView mNavigationView;

    private FragmentPagerAdapter mFragmentPagerAdapter;

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initValues must come after initValuesInViews, since the tabs only exist once
        // setupWithViewPager has run and getTabAt needs them.
        initViews(view);
        addToolbar();
        initValuesInViews();
        initValues();
    }

    /* Binding views*/
    private void initViews(final View mView) {
        mViewPager = mView.findViewById(R.id.viewPagerMainFragment);
        mTabLayout = mView.findViewById(R.id.tabLayoutMainFragment);
        // Looked up in the host activity rather than this fragment's view, so the activity's
        // layout must contain it.
        mNavigationView = getActivity().findViewById(R.id.navigationViewMainActivity);
    }

    /*Adding toolbar in activity*/
    private void addToolbar()
    {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_main_activity);
    }

    /*initializing the value in the view*/
    private void initValuesInViews(){
        // The child fragment manager makes both pages children of this fragment.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 returns the favorites page; with a count of 2 that is
                // position 1.
                if(position == 0)
                {
                    return new AllWebsitesFragment();
                }
                else {
                    return new FavoriteWebsitesFragment();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if(position == 0)
                {
                    return "All";
                }
                else {
                    return "Favorite";
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /*Notifying the current viewpager item that it became visible*/
                FragmentVisibilityListener listener = (FragmentVisibilityListener)mFragmentPagerAdapter.instantiateItem(mViewPager, position);
                if(listener!=null){
                    listener.fragmentVisible(getActivity());
                }
                /*Selecting the current menu item according to the viewpager*/
                mNavigationView.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds one tab per page from getPageTitle, giving "All" and "Favorite".
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /*Adding values in the view*/
    private void initValues()
    {
        // The arguments must be set and hold this key; a missing value would throw on the equals
        // call below.
        selectedTab = getArguments().getString(MAIN_FRAGMENT_SELECTED_TAB_KEY);
        // Any value other than FAVORITE_WEBSITES_TAB selects tab 0; selecting tab 1 moves the
        // pager, which fires onPageSelected, while tab 0 is already current and its page does its
        // first load in onViewCreated.
        if(selectedTab.equals(FAVORITE_WEBSITES_TAB))
        {
            mTabLayout.getTabAt(1).select();
        }
        else
        {
            mTabLayout.getTabAt(0).select();
        }
    }

}
