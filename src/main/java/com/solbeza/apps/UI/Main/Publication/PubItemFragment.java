/*
 * Shows a banner and a news list for one of six categories, chosen by the "key" argument. The key
 * is mapped to a TypeId, and getZiXunTop always asks for page 1 with a given pageSize, so
 * load-more grows pageSize by 10 and fetches a longer first page instead of the next page. Each
 * response is split on the main thread: items fill the three banner lists until those hold three
 * entries, and the rest rebuild zxTopData, which the adapter shows. Tapping a banner slide or a
 * row opens HtmlWebActivity with that item's id as a string.
 */
package com.solbeza.apps.UI.Main.Publication;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.Adapter.ZiXunHomeAdapter;
import com.solbeza.apps.NetWork.basic.BasicModule;
import com.solbeza.apps.NetWork.respond.ZiXunTopData;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Splash.HtmlWebActivity;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PubItemFragment extends BasicFragment {

    private RecyclerView rv_content;
    private Banner banner;
    private SmartRefreshLayout srf_content;
    /**
     * Kept as a String and compared with "1" to "6"; any other value sends no request on load,
     * refresh or load-more.
     */
    private String key;
    /**
     * Size of the single page requested; each load-more adds 10, so after two load-mores it is 30.
     */
    private int pageSize = 10;

    private ZiXunHomeAdapter adapter1;

    private ArrayList<ZiXunTopData.DataBean> zxTopData = new ArrayList<>();
    /**
     * bnData, titleData and ImgageData are filled together, so index i in each refers to the same
     * item; the banner click reads bnData at the slide's position.
     */
    private ArrayList<ZiXunTopData.DataBean> bnData = new ArrayList<>();
    private ArrayList<String> titleData = new ArrayList<>();
    private ArrayList<String> ImgageData = new ArrayList<>();


    public static PubItemFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("key", param1);
        PubItemFragment fragment = new PubItemFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_3, container, false);

        key = getArguments().getString("key");

        banner = v.findViewById(R.id.banner);
        rv_content = v.findViewById(R.id.rv_content);
        srf_content = v.findViewById(R.id.srf_content);


        rv_content.setNestedScrollingEnabled(false);
        initAdapter();

        // Runs after initAdapter, which configures the banner and creates adapter1, both used by
        // the response callback.
        getZiXunData(key);


        return v;
    }

    /**
     * Maps key to TypeId as "1" to 4, "2" to 3, "3" to 1, "4" to 2, "5" to 8 and "6" to 9; for
     * example, key "3" requests TypeId=1 with pageSize 10 on the first load.
     */
    private void getZiXunData(String type) {
        switch (type) {
            case "1":
                getZiXunTop(4,pageSize);
                break;
            case "2":
                getZiXunTop(3,pageSize);
                break;
            case "3":
                getZiXunTop(1,pageSize);
                break;
            case "4":
                getZiXunTop(2,pageSize);
                break;
            case "5":
                getZiXunTop(8,pageSize);
                break;
            case "6":
                getZiXunTop(9,pageSize);
                break;
            default:
        }
    }

    private void getZiXunTop(int type,int pageSize){
        // Only TypeId and pageSize vary and pageIndex is always 1, so for key "1" with pageSize 20
        // the query carries TypeId=4&pageIndex=1&pageSize=20.
        new OkHttpClient().newCall(new Request.Builder().get().
                url("http://news.5gpapa.com/api/Game/GetNewsList?app_code=APP_CODE&app_version=1.0.2&TypeId="+type+"&pageIndex=1&pageSize="+pageSize).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ZiXunTopData>() {
                }.getType();
                final ZiXunTopData ziXunTopData = BasicModule.fromJson(response, json, type);
                // With no parse result or no data, the response description is shown as a toast
                // and no list is touched.
                if (ziXunTopData == null || ziXunTopData.getData() == null) {
                    showToast(response.toString());
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared here on the main thread, where the click handlers read the
                        // lists, so the list is rebuilt from each response. The three banner lists
                        // are not cleared here.
                        zxTopData.clear();
                        // The first three items fill the banner, the rest go to the list
                        for (ZiXunTopData.DataBean s:ziXunTopData.getData()){
                            // The banner lists are filled only until they hold three entries. A
                            // first response of 12 items therefore puts 3 in the banner and 9 in
                            // zxTopData, and once the banner lists hold three entries, every item
                            // of a later response goes to zxTopData.
                            if(titleData.size()<3){
                                bnData.add(s);
                                titleData.add(s.getNews_title());
                                ImgageData.add(s.getNews_img1());
                            }else{
                                zxTopData.add(s);
                            }
                        }

                        // Banner and adapter are touched only on the main thread, and not at all
                        // once the page has left its activity.
                        banner.setImages(ImgageData);
                        banner.setBannerTitles(titleData);
                        // start() shows the images and titles set just above; the loader set in
                        // initAdapter draws each image.
                        banner.start();
                        adapter1.setDatas(zxTopData);

                    }
                });
            }
        });
    }


    private void initAdapter() {
        // The banner needs an ImageLoader to draw each path, and GlideImageLoader below supplies
        // it.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);
        banner.isAutoPlay(true);
        // With auto play on, the slides change every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // The slide position i indexes bnData, and the item's id is passed to the web
                // screen as a String extra.
                startActivity(new Intent(getActivity(),HtmlWebActivity.class).putExtra("id",bnData.get(i).getId()+""));
            }
        });

        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Repeats the key-to-TypeId mapping of getZiXunData. A change there must also
                // be made here and in onLoadMore.
                if(key.equals("1")){
                    // Refresh asks for 10 items but leaves pageSize unchanged, so the next
                    // load-more continues from the larger size.
                    getZiXunTop(4,10);
                }else if (key.equals("2")){
                    getZiXunTop(3,10);
                }else if(key.equals("3")){
                    getZiXunTop(1,10);
                }else if(key.equals("4")){
                    getZiXunTop(2,10);
                }else if(key.equals("5")){
                    getZiXunTop(8,10);
                }else if(key.equals("6")){
                    getZiXunTop(9,10);
                }
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageSize grows before the request, so the first load-more asks for pageSize=20
                // at pageIndex=1, and the list is then rebuilt from that response instead of being
                // appended to.
                pageSize =pageSize+10;
                if(key.equals("1")){
                    getZiXunTop(4,pageSize);
                }else if (key.equals("2")){
                    getZiXunTop(3,pageSize);
                }else if(key.equals("3")){
                    getZiXunTop(1,pageSize);
                }else if(key.equals("4")){
                    getZiXunTop(2,pageSize);
                }else if(key.equals("5")){
                    getZiXunTop(8,pageSize);
                }else if(key.equals("6")){
                    getZiXunTop(9,pageSize);
                }
                // The footer closes after 1000 ms without waiting for the response.
                refreshlayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter1 = new ZiXunHomeAdapter(getActivity(), new ZiXunHomeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i, View v) {
                // Position i indexes zxTopData, the list the adapter was last given.
                startActivity(new Intent(getActivity(),HtmlWebActivity.class).putExtra("id",zxTopData.get(i).getId()+""));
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

    /**
     * Loads each banner path, here the image strings from getNews_img1, into the slide's ImageView
     * with Glide.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
