/*
 * Builds the home tab: it inflates the layout, sends clicks on the eight category tiles to
 * onClick, loads fixed tile images and a header image, and starts a marquee over four fixed lines.
 * It then sets up the banner and the list, and fetches the home feed asynchronously. The response
 * fills imgs and bnData for the banner and downData for the list. The banner loader and both click
 * handlers read those lists by position, so initAdapter has to run before getHome2Data. Banner
 * auto-play is started in onResume and stopped in onStop.
 */
package com.solbeza.apps.UI.Main.Home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.Adapter.HomeDownAdapter;
import com.solbeza.apps.NetWork.basic.BasicModule;
import com.solbeza.apps.NetWork.respond.Home2Data;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Main.Publication.ChangJiaInfoActivity;
import com.solbeza.apps.UI.View.GlideRoundTransform;
import com.solbeza.apps.UI.View.ScrollTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BasicFragment {
    private XBanner banner;
    private ImageView iv_home_down, iv_pic_1, iv_pic_2, iv_pic_3, iv_pic_4, iv_pic_5, iv_pic_6, iv_pic_7, iv_pic_8;
    private RecyclerView rv_down_item;
    private ScrollTextView tv_marquee;

    /**
     * Lines shown by the marquee; filled in initView before setList hands them over.
     */
    private ArrayList<String> textData = new ArrayList<>();
    /**
     * Rows of the lower list, in adapter order, so a row click at position p reads
     * downData.get(p).
     */
    private ArrayList<Home2Data.ToutiaozixunBean.ItemBeanXX> downData = new ArrayList<>();
    /**
     * Full image addresses for the banner, kept parallel to bnData: imgs.get(i) is the picture of
     * bnData.get(i), and the banner loader and banner click both rely on that pairing.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<Home2Data.ToutiaozixunBean.ItemBeanXX> bnData = new ArrayList<>();

    private HomeDownAdapter downAdapter;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home2, null);

        // The eight tile containers share this fragment as listener; onClick tells them apart by
        // view id.
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);
        view.findViewById(R.id.ll_4).setOnClickListener(this);
        view.findViewById(R.id.ll_5).setOnClickListener(this);
        view.findViewById(R.id.ll_6).setOnClickListener(this);
        view.findViewById(R.id.ll_7).setOnClickListener(this);
        view.findViewById(R.id.ll_8).setOnClickListener(this);

        banner = view.findViewById(R.id.banner);
        iv_home_down = view.findViewById(R.id.iv_home_down);
        rv_down_item = view.findViewById(R.id.rv_down_item);
        tv_marquee = view.findViewById(R.id.tv_marquee);

        iv_pic_1 = view.findViewById(R.id.iv_pic_1);
        iv_pic_2 = view.findViewById(R.id.iv_pic_2);
        iv_pic_3 = view.findViewById(R.id.iv_pic_3);
        iv_pic_4 = view.findViewById(R.id.iv_pic_4);
        iv_pic_5 = view.findViewById(R.id.iv_pic_5);
        iv_pic_6 = view.findViewById(R.id.iv_pic_6);
        iv_pic_7 = view.findViewById(R.id.iv_pic_7);
        iv_pic_8 = view.findViewById(R.id.iv_pic_8);

        // Glide.with(this) ties each load to this fragment's lifecycle, so the requests are
        // cleared when the fragment is destroyed.
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/canyin.png").into(iv_pic_1);
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/meirong.png").into(iv_pic_2);
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/jiaoyu.png").into(iv_pic_3);
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/jiafang.png").into(iv_pic_4);
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/muying.png").into(iv_pic_5);
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/ganxi.png").into(iv_pic_6);
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/jiudian.png").into(iv_pic_7);
        Glide.with(this).load("https://qiniu.hqjmimg.hqjm.cn/Public/api/images/fuwu.png").into(iv_pic_8);
        Glide.with(this).load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01ec325d7f08dea8012060be612639.png%401280w_1l_2o_100sh.png&refer=http%3A%2F%2Fimg.zcool.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1623809763&t=755eb83cd30fcddd20b7f40539946f07").into(iv_home_down);
        textData.add("刘小姐刚刚申请加盟UCC国际洗衣品牌");
        textData.add("田先生2小时前申请加盟卡乐滋汉堡品牌");
        textData.add("雷先生4小时前申请加盟杜小姐茶饮品牌");
        textData.add("黄小姐6小时前申请加盟汤姆客少儿英语品牌");

        // setList must come before startScroll so the marquee has lines to cycle through.
        tv_marquee.setList(textData);
        tv_marquee.startScroll();

        // The adapter and the banner loader must exist before the request is sent, because the
        // response callback calls banner.setData and downAdapter.setDatas.
        initAdapter();
        getHome2Data();

        return view;
    }

    /**
     * Registers three callbacks that all look up data by the position they are given: the banner
     * image loader, the banner click, and the list row click. None of them touch the data until
     * the response has filled the lists.
     */
    private void initAdapter() {
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // A new RequestOptions with GlideRoundTransform(activity, 10) is built on every
                // bind and applied to the banner image at this position.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getActivity(), 10));
                Glide.with(getActivity()).load(imgs.get(position)).apply(options).into((ImageView) view);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Opens DetailsActivity with the link and title of the banner item at the clicked
                // position. This is correct only because bnData and imgs were filled in the same
                // order.
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", bnData.get(position).getLink())
                        .putExtra("title", bnData.get(position).getTitle()));
            }
        });

        // A LinearLayoutManager with no orientation argument lays rows out vertically.
        rv_down_item.setLayoutManager(new LinearLayoutManager(getActivity()));
        downAdapter = new HomeDownAdapter(getActivity(), new HomeDownAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Same extras as the banner click, but taken from downData, which is the list the
                // adapter was given.
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", downData.get(position).getLink())
                        .putExtra("title", downData.get(position).getTitle()));
            }
        });
        rv_down_item.setAdapter(downAdapter);
    }

    /**
     * Sends one GET with a fresh OkHttpClient. Both callbacks run on OkHttp's worker thread, not
     * on the UI thread.
     */
    private void getHome2Data() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .get()
                .url("https://mip.hqjm.cn/index.php/api/index/index?random=5772&ver=20190315&api_source=hemijiaju&date=1605683275300&token=YOUR_API_TOKEN")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network or connection failure shows the exception text as a toast, and no
                // lists change.
                showToast(e.toString());
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the text is kept in s and passed to the
                // parser along with the response.
                String s = response.body().string();
                Type type = new TypeToken<Home2Data>() {
                }.getType();

                // A null parse result, or a missing headline section or item list, is handled as a
                // failed load: the toast shows the response's description and nothing is added.
                Home2Data infos = BasicModule.fromJson(response, s, type);
                if (infos == null || infos.getToutiaozixun() == null || infos.getToutiaozixun().getItem() == null) {
                    showToast(response.toString());
                    return;
                }
                // Parsing stays on the worker thread. Only the list and adapter updates move to
                // the UI thread, because views may only be touched there; they are dropped once the
                // page has left its activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //前4条作为轮播图，其余放入下方列表
                        for (Home2Data.ToutiaozixunBean.ItemBeanXX homeListInfo : infos.getToutiaozixun().getItem()) {
                            // Items fill imgs until it holds 4, each thumb prefixed with the image
                            // host and the item kept at the same position in bnData for the banner
                            // click, and every later item goes to downData. Example: 10 items give
                            // 4 banner images and 6 list rows. imgs is never cleared, so a second
                            // response would send all its items to the list.
                            if (imgs.size() < 4) {
                                bnData.add(homeListInfo);
                                imgs.add("https://qiniu.hqjmimg.hqjm.cn/" + homeListInfo.getThumb());
                            } else {
                                downData.add(homeListInfo);
                            }
                        }
                        // Hands the banner the same imgs list the loader reads from, so the banner
                        // position i loads imgs.get(i). The second argument is null.
                        banner.setData(imgs, null);
                        // Passes downData to the adapter, which keeps list positions aligned with
                        // the row click handler.
                        downAdapter.setDatas(downData);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only while the fragment is resumed; onStop stops it, so the two calls
        // must stay paired.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.banner:
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("url", "http://www.rhrsh.com/h5/h5-assurance/assurance.html")
                        .putExtra("title", "服务保障"));
                break;
            case R.id.ll_1:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "餐饮")
                        .putExtra("index", 1));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "美容")
                        .putExtra("index", 2));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "教育")
                        .putExtra("index", 3));
                break;
            case R.id.ll_4:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "家纺")
                        .putExtra("index", 4));
                break;
            case R.id.ll_5:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "母婴")
                        .putExtra("index", 5));
                break;
            case R.id.ll_6:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "干洗")
                        .putExtra("index", 6));
                break;
            case R.id.ll_7:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "酒店")
                        .putExtra("index", 7));
                break;
            case R.id.ll_8:
                startActivity(new Intent(getActivity(), ChangJiaInfoActivity.class)
                        .putExtra("title", "服务")
                        .putExtra("index", 8));
                break;

        }
    }
}
