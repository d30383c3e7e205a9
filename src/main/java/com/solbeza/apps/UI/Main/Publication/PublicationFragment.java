/*
 * Hosts six PubItemFragment pages in a ViewPager under a scrollable TabLayout, one page for each
 * key from "1" to "6". initView inflates the layout, finds the two widgets and calls initData.
 * initData refills the page and title lists, binds ArticleAdapter, links the tabs to the pager and
 * gives the selected tab a custom view. ArticleAdapter reads both lists by position, so they must
 * keep the same length and order.
 */
package com.solbeza.apps.UI.Main.Publication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class PublicationFragment extends BasicFragment {

    public static final String ALL = "1";
    public static final String ALL_2 = "2";
    public static final String ALL_3 = "3";
    public static final String ALL_4 = "4";
    public static final String ALL_5 = "5";
    public static final String ALL_6 = "6";
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares one list; initData clears it before
     * adding, so each new view holds exactly six pages instead of appending six more.
     */
    private static ArrayList<PubItemFragment> mFragments = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater argument is not used, and with a null parent the layout parameters declared
        // on the XML root are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        mTabLayout = view.findViewById(R.id.tl_my_article_title);
        mVpContent = view.findViewById(R.id.vp_content);
        initData();
        return view;
    }

    private void initData() {
        mFragments.clear();
        mTitles.clear();
        mFragments.add(PubItemFragment.newInstance(ALL));
        mFragments.add(PubItemFragment.newInstance(ALL_2));
        mFragments.add(PubItemFragment.newInstance(ALL_3));
        mFragments.add(PubItemFragment.newInstance(ALL_4));
        mFragments.add(PubItemFragment.newInstance(ALL_5));
        mFragments.add(PubItemFragment.newInstance(ALL_6));
        mTitles.add("单机");
        mTitles.add("电竞");
        mTitles.add("手游");
        mTitles.add("网游");
        mTitles.add("攻略");
        mTitles.add("电玩");
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A limit of 5 reaches every other page from any position, so all six pages are created as
        // soon as the pager loads and none is destroyed while swiping.
        mVpContent.setOffscreenPageLimit(5);
        mVpContent.setAdapter(new ArticleAdapter(getChildFragmentManager()));
        // setupWithViewPager builds one tab per adapter page and takes each label from
        // getPageTitle, so mTitles must already be filled at this point.
        mTabLayout.setupWithViewPager(mVpContent);
        // The listener is added below, after setup, so it never gets onTabSelected for the
        // starting tab; this block styles that tab by hand the same way the listener does.
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        selectedTab.setCustomView(R.layout.item_tab);
        TextView tv_tab = selectedTab.getCustomView().findViewById(R.id.tv_tab);
        tv_tab.setText(selectedTab.getText());
        tv_tab.setTextSize(20);
        tv_tab.setTextColor(getResources().getColor(R.color.white));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected tab gets item_tab with its own label in white 20sp text;
                // setting the custom view again replaces any earlier one.
                tab.setCustomView(R.layout.item_tab);
                TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
                tv_tab.setText(tab.getText().toString());
                tv_tab.setTextColor(getResources().getColor(R.color.white));
                tv_tab.setTextSize(20);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns the tab to its default label, so only the
                // selected tab is styled.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }

    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when the child
            // manager does not already hold a fragment for that position.
            return mFragments.get(position);

        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
