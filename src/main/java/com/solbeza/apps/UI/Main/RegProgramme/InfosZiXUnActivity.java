/*
 * Shows a header of left and right names and images, date, state and score text taken from Intent
 * extras, a two-sided tap counter, and a two-tab pager of list pages. onCreate sets the layout,
 * wires the back button to this activity's onClick, reads the int extra "id", then runs initViews
 * before initData. Each tab is an InfoItemFragment built with its key and that id. The nested
 * fragment fills its rows locally with random figures, and a row tap opens a dialog that can lead
 * to ShenFenActivity.
 */
package com.solbeza.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solbeza.apps.Adapter.InfoDatsAdapter;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Main.Home.ShenFenActivity;
import com.solbeza.apps.UI.View.MyCancelDialog;
import com.solbeza.apps.UI.View.SinaSportLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class InfosZiXUnActivity extends BasicActivity {
    public static final String ALL = "1";
    public static final String ALL_2 = "2";
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Static and shared across instances; initData clears it before adding the two pages.
     */
    private static ArrayList<InfoItemFragment> mFragments = new ArrayList<>();
    private TextView tv_date, tv_bifen, tv_left_name, tv_right_name, tv_state;
    private ImageView iv_left_pic, iv_right_pic;
    private SinaSportLayout ss_layout;
    /**
     * Holds -1 when the Intent carries no "id" extra; both pages then receive it as the text "-1".
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_x_un);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setSystemBarHeight();
        setBlackTextStatusBar(false);
        id = getIntent().getIntExtra("id", -1);
        // Must come before initData, which uses the mTabLayout and mVpContent fields assigned in
        // initViews.
        initViews();
        initData();
    }

    private void initData() {
        mFragments.clear();
        mTitles.clear();
        mFragments.add(InfoItemFragment.newInstance(ALL, id));
        mFragments.add(InfoItemFragment.newInstance(ALL_2, id));
        mTitles.add("让球");
        mTitles.add("总进球");
        // MODE_FIXED spreads the two tabs across the strip's width instead of scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 covers both pages, so neither is destroyed when switching tabs.
        mVpContent.setOffscreenPageLimit(2);
        // Pages here belong to the activity's support fragment manager, since there is no parent
        // fragment.
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mVpContent);
        // The listener is added after setup and so misses the starting selection; this tab gets
        // black text on the coloa_1dp_16dp background here.
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        selectedTab.setCustomView(R.layout.item_tab);
        TextView tv_tab = selectedTab.getCustomView().findViewById(R.id.tv_tab);
        tv_tab.setText(selectedTab.getText());
        tv_tab.setTextColor(getResources().getColor(R.color.black));
        tv_tab.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.item_tab);
                TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
                tv_tab.setText(tab.getText().toString());
                tv_tab.setTextColor(getResources().getColor(R.color.black));
                tv_tab.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view restores the default label, so only the selected tab
                // keeps the background.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page; FragmentPagerAdapter asks only for positions its manager
            // does not already hold.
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

    private void initViews() {
        mTabLayout = findViewById(R.id.tl_my_article_titles);
        mVpContent = findViewById(R.id.vp_contents);
        // A missing extra comes back null; TextView.setText(null) then shows empty text.
        String left_logo = getIntent().getStringExtra("left_logo");
        String left_name = getIntent().getStringExtra("left_name");
        String right_logo = getIntent().getStringExtra("right_logo");
        String right_name = getIntent().getStringExtra("right_name");
        String date = getIntent().getStringExtra("date");
        String state = getIntent().getStringExtra("state");
        String bifen = getIntent().getStringExtra("bifen");

        tv_date = findViewById(R.id.tv_date);
        ss_layout = findViewById(R.id.ss_layout);

        iv_left_pic = findViewById(R.id.iv_left_pic);
        tv_left_name = findViewById(R.id.tv_left_name);

        iv_right_pic = findViewById(R.id.iv_right_pic);
        tv_right_name = findViewById(R.id.tv_right_name);

        tv_bifen = findViewById(R.id.tv_bifen);
        tv_state = findViewById(R.id.tv_state);

        // Glide loads each image string into its view asynchronously, tied to this activity's
        // lifecycle.
        Glide.with(this).load(left_logo).into(iv_left_pic);

        Glide.with(this).load(right_logo).into(iv_right_pic);

        tv_left_name.setText(left_name);
        tv_right_name.setText(right_name);

        tv_state.setText(state);
        tv_date.setText(date);

        tv_bifen.setText(bifen);

        // Each tap adds 1 to that side's value inside ss_layout, then writes the new total into
        // the TextView the layout passes in; a left value of 3 becomes 4 and the label reads "4".
        ss_layout.setOnSinaSportListener(new SinaSportLayout.OnSinaSportListener() {
            @Override
            public void onLeftClick(TextView tv_left_num) {
                ss_layout.incrementLeftProgressValue(1);
                tv_left_num.setText(ss_layout.getLeftProgressValue() + "");
            }

            @Override
            public void onRightClick(TextView tv_right_num) {
                ss_layout.incrementRightProgressValue(1);
                tv_right_num.setText(ss_layout.getRightProgressValue() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Static nested, so the framework can recreate it without an instance of the outer activity.
     * Its rows are rebuilt with fresh random values each time its view is created.
     */
    public static class InfoItemFragment extends BasicFragment {

        private RecyclerView rv_content;
        private SmartRefreshLayout srf_content;
        private InfoDatsAdapter adapter1;
        private String key;
        private String id;
        /**
         * Row labels in display order; getRq makes one row for each, twelve in all.
         */
        private String[] name = {"晨光站", "皇冠", "10BET", "明升", "澳门", "易胜博", "伟德", "壹控博", "利记", "盈木", "18BET", "金宝博"};
        private ArrayList<HashMap<String, String>> Data = new ArrayList<>();

        /**
         * Arguments survive the fragment being recreated, unlike fields. The int id is stored as a
         * String, so initView reads it back with getString.
         */
        public static InfoItemFragment newInstance(String key, int id) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            bundle.putString("id", id + "");
            InfoItemFragment fragment = new InfoItemFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_list, container, false);
            // Requires the fragment to come from newInstance; without arguments, getArguments
            // returns null.
            key = getArguments().getString("key");
            id = getArguments().getString("id");
            rv_content = view.findViewById(R.id.rv_content);
            rv_content.setNestedScrollingEnabled(false);
            // Must run before getRq, which ends by handing the rows to adapter1.
            initAdapter();
            getRq();
            return view;
        }

        // Fills every row with random placeholder odds
        private void getRq() {
            Data.clear();
            for (int i = 0; i < name.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", name[i]);
                // Math.random() gives a double in [0,1), and the first four characters of its text
                // are kept; 0.7351... becomes "0.73". The chu_ keys and the ji_ keys each get
                // three such values.
                map.put("chu_1", (Math.random() + "").substring(0, 4));
                map.put("chu_2", (Math.random() + "").substring(0, 4));
                map.put("chu_3", (Math.random() + "").substring(0, 4));
                map.put("ji_1", (Math.random() + "").substring(0, 4));
                map.put("ji_2", (Math.random() + "").substring(0, 4));
                map.put("ji_3", (Math.random() + "").substring(0, 4));
                Data.add(map);
            }
            adapter1.setDatas(Data);
        }

        private void initAdapter() {
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The index and view are ignored, so every row opens the same dialog.
            adapter1 = new InfoDatsAdapter(getActivity(), new InfoDatsAdapter.OnItemClickListener() {
                @Override
                public void onClick(int index, View v) {
                    // The cancel button gets no listener; confirm starts ShenFenActivity from the
                    // host activity.
                    new MyCancelDialog(getActivity())
                            .builder()
                            .setTitle(getString(R.string.hint))
                            .setMsg("请先添加身份验证")
                            .setCancelable(false)
                            .setNegativeButton(getString(R.string.cancel), null)
                            .setPositiveButton(getString(R.string.confirm), R.color.white,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), ShenFenActivity.class));
                                        }
                                    }).show();
                }
            });
            rv_content.setAdapter(adapter1);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void reShow() {

        }
    }
}
