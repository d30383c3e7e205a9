/*
 * Hosts five tab fragments behind a bottom bar. onCreate binds the tab views, registers this
 * activity for their clicks, and stores itself in the static mainActivity. initFragment then adds
 * all five fragments to one container, hides all but home, and switches to the tab named by the
 * intent extra. switchFragment resets every tab to its idle look, highlights the chosen one, sets
 * the status bar, and swaps visibility with hide/show, so each fragment keeps its view and state
 * between switches. The back key sends the user to the launcher instead of finishing the activity.
 */
package com.solbeza.apps.UI.Main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Main.Home.HomeFragment;
import com.solbeza.apps.UI.Main.Member.MemberFragment;
import com.solbeza.apps.UI.Main.Publication.PublicationFragment;
import com.solbeza.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.solbeza.apps.UI.Main.Shopping.ShoppingFragment;
import com.solbeza.apps.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity {


    /**
     * Tab containers; onClick maps each one's id to a fragment constant.
     */
    ConstraintLayout cl_home,cl_shopping,cl_member,cl_reservation,cl_qrcode;//底部导航栏标签选项卡，记得重置顶部状态栏
    ImageView iv_shopping,iv_reservation,iv_home,iv_member,iv_qrcode;
    TextView tv_shopping,tv_reservation,tv_home,tv_member, tv_reg_programme;
    /**
     * List position equals the matching constant below, so the add order in initFragment must
     * follow HOME_FRAGMENT through MEMBER_FRAGMENT.
     */
    private List<BasicFragment>   fragmentBeanList;//fragment实体集合
    /**
     * The fragment now visible. switchFragment hides it before showing the new one.
     */
    private BasicFragment currentFragment = null;//记录当前显示的fragment

    /**
     * Intent extra key read once in initFragment. Its value should be one of the index constants;
     * a missing extra falls back to HOME_FRAGMENT.
     */
    public static final String FRAGMENT_TYPE = "fragment";
    /**
     * These are indexes into fragmentBeanList. A value outside 0 to 4 makes fragmentBeanList.get
     * throw in switchFragment.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int PUBLICATION_FRAGMENT = 1;
    public static final int QR_CODE_FRAGMENT = 2;
    public static final int SHOPPING_FRAGMENT = 3;
    public static final int MEMBER_FRAGMENT = 4;

    /**
     * Assigned the current instance in onCreate, so code holding the class can reach the live
     * activity.
     */
    public static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cl_home=findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation=findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_qrcode=findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        cl_shopping=findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member=findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);
        iv_home=findViewById(R.id.iv_home);
        tv_home=findViewById(R.id.tv_home);
        iv_reservation=findViewById(R.id.iv_reservation);
        tv_reservation=findViewById(R.id.tv_reservation);
        iv_shopping=findViewById(R.id.iv_shopping);
        tv_shopping=findViewById(R.id.tv_shopping);
        // This icon belongs to the QR_CODE_FRAGMENT tab, although its view id is iv_reg_programme.
        iv_qrcode=findViewById(R.id.iv_reg_programme);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_member=findViewById(R.id.iv_member);
        tv_member=findViewById(R.id.tv_member);
        setBlackTextStatusBar(false);
        mainActivity = this;
        // Must run after every tab view is found, because switchFragment restyles them straight
        // away.
        initFragment();
    }

    int lastIndex=0;

    /**
     * 添加所有fragment并显示intent指定的页面
     */
    protected void initFragment(){
        // All five fragments are created and added in one transaction, so later switches only
        // change visibility and never add or replace.
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(HOME_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(QR_CODE_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(MEMBER_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(QR_CODE_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(MEMBER_FRAGMENT));

        fragmentTransaction.commit();
        // Home is recorded as current before switching. If the extra asks for home, switchFragment
        // restyles the tab and returns early on the equals check. For an extra of 3, it hides home
        // and shows the shopping fragment.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);

        switchFragment(getIntent().getIntExtra(FRAGMENT_TYPE, HOME_FRAGMENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ResourceType")
    public void switchFragment(int index) {
        BasicFragment fragment = fragmentBeanList.get(index);
        switch (index) {
            case HOME_FRAGMENT:
                // Resetting every tab first (size 10, color_d2) leaves only the chosen tab at size
                // 11 with colorAccent.
                initStatus();
                iv_home.setImageDrawable(getDrawable(R.drawable.ic_home));
                tv_home.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_home.setTextSize(11);
                if (fragment == null) {
                    fragment = new HomeFragment();
                }

                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;
            case PUBLICATION_FRAGMENT:
                initStatus();
                setBlackTextStatusBar(false);
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai));
                tv_reservation.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reservation.setTextSize(11);
                if (fragment == null) {
                    fragment = new PublicationFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;
            case QR_CODE_FRAGMENT:
                initStatus();
                iv_qrcode.setImageDrawable(getDrawable(R.drawable.ic_fenlei));
                tv_reg_programme.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reg_programme.setTextSize(11);
                if (fragment == null){
                    fragment = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;
            case SHOPPING_FRAGMENT:
                initStatus();
                tv_shopping.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shuju_black));
                tv_shopping.setTextSize(11);
                if (fragment == null) {
                    fragment = new ShoppingFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;
            case MEMBER_FRAGMENT:
                initStatus();
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber));
                tv_member.setTextColor(getResources().getColor(R.color.colorAccent));
                if (fragment == null) {
                    fragment = new MemberFragment();
                }
                // Only the member tab calls setNoSystemBar; the other four call
                // setSystemBarHeight.
                setNoSystemBar();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;
        }
        if (currentFragment != null) {
            // Selecting the visible tab again skips the transaction and reShow, so tapping the
            // same tab twice does not refresh it.
            if (currentFragment.equals(fragment)) {
                return;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // hide/show keeps both fragments attached, so their views and fields outlive the
            // switch.
            fragmentTransaction.hide(currentFragment).show(fragment);
            fragmentTransaction.commit();
            // commit only schedules the transaction, so reShow may run before the show has
            // actually been applied.
            fragment.reShow();
        }
        currentFragment = fragment;

    }

    /**
     * Puts all five tabs back to their inactive icon, color_d2 text and size 10, so switchFragment
     * then needs to highlight only one.
     */
    private void initStatus() {
        iv_home.setImageDrawable(getDrawable(R.drawable.ic_home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai_bf));
        iv_qrcode.setImageDrawable(getDrawable(R.drawable.ic_fenlei_bf));
        iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber_bf));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shu_ju));
        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));
        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_reg_programme.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_home://首页
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation://我要预约
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode://扫码现金
                switchFragment(QR_CODE_FRAGMENT);
                break;
            case R.id.cl_shopping://购物中心
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member://我的会员
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed (returns true) and the launcher is started with NEW_TASK. This activity
        // and its fragments stay in the background instead of finishing. PreferencesUtil.imgs runs
        // first, with this activity as its argument.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //调用返回键不执行退出动作
            PreferencesUtil.imgs(this);
            //切换到系统桌面
            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
            mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(mHomeIntent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
