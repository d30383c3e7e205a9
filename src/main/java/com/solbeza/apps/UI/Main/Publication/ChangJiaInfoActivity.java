/*
 * Shows one screen of search results: the title comes from the "title" extra and the items from
 * one of eight fixed search URLs chosen by the "index" extra. onCreate binds the views and builds
 * the adapter before it calls getInfo, whose callback uses that adapter. getInfo runs an OkHttp
 * GET off the main thread, parses the body into XiangMuData with BasicModule.fromJson, appends the
 * result items to data and then hands data to the adapter on the main thread. Every row opens
 * InfosZiXUnActivity, and iv_back closes the screen.
 */
package com.solbeza.apps.UI.Main.Publication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.Adapter.XiangMuAdapter;
import com.solbeza.apps.NetWork.basic.BasicModule;
import com.solbeza.apps.NetWork.respond.XiangMuData;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;
import com.solbeza.apps.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangJiaInfoActivity extends BasicActivity {

    private TextView tv_title,tv_context;

    private RecyclerView rv_content;

    private XiangMuAdapter adapter;

    /**
     * Holds the parsed items; getInfo appends to it and the adapter is given this same list.
     * getInfo is called only from onCreate, so the list holds a single response's items.
     */
    private ArrayList<XiangMuData.ResultBean> data = new ArrayList<>();

    /**
     * Picked with index-1, so index 1 requests tradeid=1 and index 2 requests tradeid=5; every
     * entry asks for page p=1 with an empty keyword.
     */
    private String[] url = {"https://mip.hqjm.cn/index.php/api/customer/search?tradeid=1&keyword=&p=1&amount=0-0&random=6950&ver=20190315&api_source=API_SOURCE&date=1605681483401&token=TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=5&keyword=&p=1&amount=0-0&random=3239&ver=20190315&api_source=API_SOURCE&date=1605681507320&token=TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=2&keyword=&p=1&amount=0-0&random=4992&ver=20190315&api_source=API_SOURCE&date=1605681517575&token=TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=3&keyword=&p=1&amount=0-0&random=7057&ver=20190315&api_source=API_SOURCE&date=1605681527545&token=TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=4&keyword=&p=1&amount=0-0&random=6236&ver=20190315&api_source=API_SOURCE&date=1605681536140&token=TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=6&keyword=&p=1&amount=0-0&random=1217&ver=20190315&api_source=API_SOURCE&date=1605681559121&token=TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=7&keyword=&p=1&amount=0-0&random=2576&ver=20190315&api_source=API_SOURCE&date=1605681572347&token=TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=8&keyword=&p=1&amount=0-0&random=4560&ver=20190315&api_source=API_SOURCE&date=1605681423375&token=TOKEN"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chang_jia_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);

        // Expected to be 1 to 8, since onCreate uses it as index-1 into url.
        int index = getIntent().getIntExtra("index", -1);
        String title = getIntent().getStringExtra("title");

        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);


        tv_title.setText(title);

        initAdapeter();

        getInfo(url[index-1]);


    }

    private void initAdapeter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i, View v) {
                // The position i is not read, so every row opens the same screen without extras.
                startActivity(new Intent(ChangJiaInfoActivity.this,InfosZiXUnActivity.class));
            }
        });
        rv_content.setAdapter(adapter);
    }

    private void getInfo(String url){
        new OkHttpClient().newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once, and parsing then works from this string.
                String json = response.body().string();
                Type type = new TypeToken<XiangMuData>() {
                }.getType();
                XiangMuData xiangMuData = BasicModule.fromJson(response, json, type);
                // If parsing gave nothing or no result list, the response description is shown as
                // a toast and data and the list stay as they were.
                if (xiangMuData == null || xiangMuData.getResult() == null) {
                    showToast(response.toString());
                    return;
                }
                data.addAll(xiangMuData.getResult());

                // The adapter is updated on the main thread, as RecyclerView requires.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_back){
            finish();
        }
    }
}
