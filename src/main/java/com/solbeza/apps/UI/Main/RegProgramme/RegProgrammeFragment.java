/*
 * Shows a two-column staggered grid of news items fetched with OkHttp, and opens HtmlWebActivity
 * with a tapped item's id. initView finds the list and refresh layout, calls initAdapter to wire
 * pull-to-refresh, load-more and item clicks, then makes the first request. Every request asks for
 * page 1 of TypeId 10 with a growing page size. Its result replaces zxTopData on the main thread,
 * and item clicks index into that same list.
 */
package com.solbeza.apps.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solbeza.apps.Adapter.ZiXunAdapter;
import com.solbeza.apps.NetWork.basic.BasicModule;
import com.solbeza.apps.NetWork.respond.ZiXunTopData;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Splash.HtmlWebActivity;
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

public class RegProgrammeFragment extends BasicFragment {
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private ZiXunAdapter adapter1;
    /**
     * Starts at 10 and grows by 10 on each load-more, giving 10, 20, 30.
     */
    private int pageSize = 10;
    private ArrayList<ZiXunTopData.DataBean> zxTopData = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.srf_content);
        rv_content.setNestedScrollingEnabled(false);
        initAdapter();
        getZiXunTop(10, pageSize);
        return view;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * type fills the TypeId query parameter and pageSize the pageSize parameter. pageIndex is
     * fixed at 1, so a larger size fetches the earlier items again plus more. A new OkHttpClient
     * is built for each call.
     */
    private void getZiXunTop(int type, int pageSize) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://news.sample.example/api/Game/GetNewsList?app_code=YOUR_APP_CODE&app_version=1.0.2&TypeId=" + type + "&pageIndex=1&pageSize=" + pageSize)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call on OkHttp's background threads, so both callbacks arrive off the
        // main thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the body can be read only once.
                String json = response.body().string();
                Type beanType = new TypeToken<ZiXunTopData>() {
                }.getType();
                // fromJson also receives the raw response. A null result, or one whose data list
                // is null, shows the response text in a toast and leaves the grid unchanged.
                final ZiXunTopData ziXunTopData = BasicModule.fromJson(response, json, beanType);
                if (ziXunTopData == null || ziXunTopData.getData() == null) {
                    showToast(response.toString());
                    return;
                }
                // The list and the adapter are only touched on the main thread, where the click
                // handler reads the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each request returns the list from page 1, so it replaces what is shown
                        zxTopData.clear();
                        zxTopData.addAll(ziXunTopData.getData());
                        adapter1.setDatas(zxTopData);
                    }
                });
            }
        });
    }


    private void initAdapter() {
        // The footer provides the pull-up gesture that triggers onLoadMore.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the grid, asks for the page's own TypeId 10 with 10 items and
                // leaves pageSize unchanged, so the next load-more asks for TypeId 10 with
                // pageSize + 10 items.
                zxTopData.clear();
                adapter1.setDatas(zxTopData);
                getZiXunTop(10, 10);
                // The spinner closes after 1000 ms without waiting for the response, so the grid
                // may fill after the header is gone.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After the first load-more pageSize is 20, so page 1 is fetched again with 20
                // items, which replace the 10 already shown.
                pageSize = pageSize + 10;
                getZiXunTop(10, pageSize);
                // Like refresh, the footer closes after 1000 ms whether or not the response has
                // arrived.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
        });
        // Two columns scrolling vertically; items keep their own heights instead of lining up in
        // rows.
        rv_content.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter1 = new ZiXunAdapter(getActivity(), new ZiXunAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, View v) {
                // The adapter's index is used against zxTopData, so that list must match what the
                // adapter shows; the id is sent as a String extra.
                startActivity(new Intent(getActivity(), HtmlWebActivity.class)
                        .putExtra("id", zxTopData.get(index).getId() + ""));
            }
        });
        rv_content.setAdapter(adapter1);
    }
}
