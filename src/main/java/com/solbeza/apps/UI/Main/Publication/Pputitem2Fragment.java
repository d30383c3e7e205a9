/*
 * Loads one news category into a pull-to-refresh list. initView parses the "key" argument as a
 * number, builds the adapter and requests url[key-1]. getZiXun runs the GET on an OkHttp
 * background thread, parses it into ZiXun2Data and, on the main thread, appends the result to
 * zxdata and hands zxdata to the adapter. Refresh and load-more both reuse getZiXun and differ
 * only in whether zxdata is cleared first and which p value the URL carries. A row tap opens
 * DetailsActivity with that item's link and title.
 */
package com.solbeza.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.Adapter.ZiXun2Adapter;
import com.solbeza.apps.NetWork.basic.BasicModule;
import com.solbeza.apps.NetWork.respond.ZiXun2Data;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Main.Home.DetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * News list for one of five categories, chosen by the "key" argument. Pull-to-refresh reloads it
 * and load-more fetches the next page.
 */
public class Pputitem2Fragment extends BasicFragment {

    /**
     * Parsed from the "key" argument and used as a 1-based index into url, so only 1 to 5 select
     * an entry.
     */
    private int key;

    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private ZiXun2Adapter adapter1;

    private ArrayList<ZiXun2Data.ResultBean> zxdata = new ArrayList<>();

    /**
     * The page that load-more asked for last; a refresh starts again at page 1.
     */
    private int page = 1;

    /**
     * Picked with key-1, so key "1" requests category=1 and key "3" requests category=13. Every
     * entry asks for page p=1; load-more asks for the pages after it.
     */
    private String[] url = {"https://mip.hqjm.cn/index.php/api/content/newslist?category=1&p=1&random=4354&ver=20190315&api_source=API_SOURCE&date=1605677345649&token=TOKEN",
                            "https://mip.hqjm.cn/index.php/api/content/newslist?category=2&p=1&random=6310&ver=20190315&api_source=API_SOURCE&date=1605679101142&token=TOKEN",
                            "https://mip.hqjm.cn/index.php/api/content/newslist?category=13&p=1&random=3183&ver=20190315&api_source=API_SOURCE&date=1605679166541&token=TOKEN",
                            "https://mip.hqjm.cn/index.php/api/content/newslist?category=14&p=1&random=5702&ver=20190315&api_source=API_SOURCE&date=1605679177270&token=TOKEN",
                            "https://mip.hqjm.cn/index.php/api/content/newslist?category=15&p=1&random=9497&ver=20190315&api_source=API_SOURCE&date=1605679188839&token=TOKEN"       };



    /**
     * The key travels as a String and is parsed with Integer.parseInt in initView, so it must hold
     * digits such as "2".
     */
    public static Pputitem2Fragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("key", param1);
        Pputitem2Fragment fragment = new Pputitem2Fragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_3, container, false);

        key = Integer.parseInt(getArguments().getString("key"));

        rv_content = v.findViewById(R.id.rv_content);
        srf_content = v.findViewById(R.id.srf_content);


        rv_content.setNestedScrollingEnabled(false);
        // Runs before getZiXun because it assigns adapter1, which the response callback uses.
        initAdapter();

        getZiXun(url[key-1]);


        return v;
    }

    private void getZiXun(String url){
        // A new client is built for each call; enqueue returns at once, and the callbacks below
        // run on an OkHttp worker thread, not the main thread.
        new OkHttpClient().newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string once and parsed from that string.
                String json = response.body().string();
                Type type = new TypeToken<ZiXun2Data>() {
                }.getType();
                final ZiXun2Data ziXunData = BasicModule.fromJson(response, json, type);
                // With no parse result, the response description is shown as a toast and zxdata is
                // left as is. page is not rolled back, so after a failed load-more the next
                // load-more asks for the page after it.
                if (ziXunData == null || ziXunData.getResult() == null) {
                    showToast(response.toString());
                    return;
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // On the main thread, like the refresh that clears zxdata and the click
                        // handler that reads it by position.
                        zxdata.addAll(ziXunData.getResult());
                        adapter1.setDatas(zxdata);

                    }
                });
            }
        });
    }



    private void initAdapter() {


        // The footer is what the user pulls up to trigger onLoadMore below.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing first makes a refresh replace the list instead of appending to it; the
                // adapter is told, so no row stands for an item that zxdata no longer holds.
                zxdata.clear();
                adapter1.setDatas(zxdata);
                page = 1;
                getZiXun(url[key-1]);
                // finishRefresh(1000) closes the header after 1000 ms, whether or not the request
                // has answered yet.
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // No clear here: the next page is fetched and its items are appended to zxdata.
                page = page + 1;
                // This relies on each url entry holding "&p=1&" exactly once: with page 3,
                // "category=2&p=1&random" becomes "category=2&p=3&random".
                getZiXun(url[key-1].replace("&p=1&", "&p=" + page + "&"));
                // As with refresh, the footer closes after 1000 ms without waiting for the
                // response.
                refreshlayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter1 = new ZiXun2Adapter(getActivity(), new ZiXun2Adapter.OnItemClickListener() {
            @Override
            public void onClick(int i, View v) {
                // i is the row position, and it indexes zxdata because the adapter was given that
                // same list.
                startActivity(new Intent(getActivity(),DetailsActivity.class).putExtra("url",zxdata.get(i).getLink()).
                        putExtra("title",zxdata.get(i).getTitle()));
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
