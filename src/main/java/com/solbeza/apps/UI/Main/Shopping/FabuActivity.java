/*
 * Shows a screen of four tabs paged by a ViewPager, each page an ItemFragment created with one of
 * the keys "1" to "4". initData fills a static fragment list and a title list in the same order.
 * ArticleAdapter reads both lists by the same position, so their indices must stay aligned. The
 * selected tab gets an inflated custom view with accent-coloured text, and a tab loses that view
 * when it is unselected. The back icon closes the activity.
 */
package com.solbeza.apps.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FabuActivity extends BasicActivity {
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private TextView tv_title;
    /**
     * Index i holds the tab title for the page at index i of mFragments.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * These keys are passed to ItemFragment.newInstance, and ItemFragment compares its argument
     * with the same literal values to choose its empty-state text.
     */
    public final static String ALL = "1";
    public final static String ALL_2 = "2";
    public final static String ALL_3 = "3";
    public final static String ALL_4 = "4";

    /**
     * Static, so every instance of this activity shares one list; initData clears it before adding
     * the four fragments again.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_dan);

        setBarHeight();
        setBlackTextStatusBar(false);
        // The activity is the click listener, and onClick only reacts to iv_back.
        findViewById(R.id.iv_back).setOnClickListener(this);

        mTabLayout = findViewById(R.id.tl_my_article_title);
        mVpContent = findViewById(R.id.vp_content);
        tv_title = findViewById(R.id.tv_title);

        tv_title.setText("我的发布");
        initData();
    }

    /**
     * 创建Fragment以及初始化ViewPager内容。
     */
    private void initData() {
        // 列表是静态的，先清空以免重复添加
        mFragments.clear();
        mTitles.clear();

        // The add order fixes page order: key "1" is page 0 and pairs with the first title added
        // below.
        mFragments.add(ItemFragment.newInstance(ALL));
        mFragments.add(ItemFragment.newInstance(ALL_2));
        mFragments.add(ItemFragment.newInstance(ALL_3));
        mFragments.add(ItemFragment.newInstance(ALL_4));
        mTitles.add("帖子");
        mTitles.add("资讯");
        mTitles.add("评论");
        mTitles.add("方案");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The limit counts pages on each side of the current one, so with four pages the other
        // three stay attached while swiping.
        mVpContent.setOffscreenPageLimit(4);
        // setAdapter must run before setupWithViewPager, because the tabs are built from the
        // adapter's count and getPageTitle values.
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // 把Tablayout和ViewPager绑定起来
        mTabLayout.setupWithViewPager(mVpContent);

        //设置选中tab的字体颜色
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        // The listener is only added afterward, so it does not run for the tab that starts out
        // selected (position 0 on first setup); that tab is styled here by hand.
        tab.setCustomView(R.layout.item_tab);
        TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
        tvTab.setText(tab.getText());
        tvTab.setTextColor(getResources().getColor(R.color.colorAccent));


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection inflates a new item_tab view and copies the tab's own text into
                // it, so the label matches getPageTitle.
                tab.setCustomView(R.layout.item_tab);
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                tvTab.setText(tab.getText().toString());
                tvTab.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view returns the tab to TabLayout's default text view, which
                // drops the accent colour.
                tab.setCustomView(null);
                //取消选中时去掉选中的样式
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * ViewPage的adapter
     */
    public class ArticleAdapter extends FragmentPagerAdapter {

        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared instance from the static list rather than creating a new fragment
            // for each call.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments alone, so a new page needs an entry in both
            // lists or getPageTitle will index past the end of mTitles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // 自定义ViewPage title的时候需要添加这一点
            return mTitles.get(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
