/*
 * Shows a news detail for the id given in the "id" intent extra. onCreate binds the views, sets up
 * the comment box and configures the WebView, then calls getData. getData fetches the detail with
 * OkHttp on a background thread, parses it into ZiXunData through BasicModule.fromJson, and
 * switches to the UI thread to fill the name, author and date fields and load the HTML body.
 * Tapping the star or thumb icon swaps in a coloured drawable through Glide.
 */
package com.solbeza.apps.UI.Splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.solbeza.apps.NetWork.basic.BasicModule;
import com.solbeza.apps.NetWork.respond.ZiXunData;
import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;
import com.solbeza.apps.utils.AndroidBug5497Workaround;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HtmlWebActivity extends BasicActivity {
    private WebView webView;
    private EditText ed_name;
    private ImageView iv_xing;
    private ImageView iv_zan;
    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_biaoqian;
    private TextView tv_date;
    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_web);

        String news_id = getIntent().getStringExtra("id");
        AndroidBug5497Workaround.assistActivity(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ed_name = findViewById(R.id.ed_name);
        iv_xing = findViewById(R.id.iv_xing);
        iv_xing.setOnClickListener(this);
        iv_zan = findViewById(R.id.iv_zan);
        iv_zan.setOnClickListener(this);
        webView = findViewById(R.id.web);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_biaoqian = findViewById(R.id.tv_biaoqian);
        tv_date = findViewById(R.id.tv_date);
        ed_name.setMaxLines(2);
        // Only the IME send action is consumed: it hides the keyboard and clears the text. Other
        // actions return false so the default editor handling still runs.
        ed_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    ed_name.setText("");
                    return true;
                }
                return false;
            }
        });
        setBarHeight();
        setBlackTextStatusBar(false);
        // A value of 100 means 100 percent scale. Wide viewport and overview mode below fit wide
        // pages to the screen width.
        webView.setInitialScale(100);
        // Makes this activity reachable from page JavaScript under the name "native"; this takes
        // effect from the next page load.
        webView.addJavascriptInterface(this, "native");
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        // LOAD_NO_CACHE makes the page's own resource requests skip the HTTP cache and always go
        // to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        tv_title.setText("资讯详情");
        // Runs last, after the views and the WebView are ready, because the response callback
        // writes into them.
        getData(news_id);

    }

    /**
     * Builds a new OkHttpClient on each call. enqueue returns at once and runs the callbacks on an
     * OkHttp worker thread, not the UI thread.
     */
    private void getData(String news_id) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://news.example/api/Game/GetNewsDetail?app_code=YOUR_APP_CODE&app_version=1.0.2&news_id=" + news_id)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            // RequiresApi only informs lint; it adds no runtime version check.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so the string is kept and passed to fromJson
                // together with the response.
                String json = response.body().string();
                Type type = new TypeToken<ZiXunData>() {
                }.getType();
                ZiXunData news = BasicModule.fromJson(response, json, type);
                // When parsing yields null or has no data object, the response description is
                // shown and the views keep their current content.
                if (news == null || news.getData() == null) {
                    showToast(response.toString());
                    return;
                }
                final ZiXunData.DataBean data = news.getData();
                // View updates must happen on the UI thread, so the parsed data is handed over
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_name.setText(data.getNews_title());
                    tv_biaoqian.setText(data.getAuthor());
                    tv_date.setText(data.getCreate_time_str());
                    if (!TextUtils.isEmpty(data.getNews_content())) {
                        // With a null base URL, relative links in the content have no base to
                        // resolve against. Empty content leaves the WebView blank.
                        webView.loadDataWithBaseURL(null, data.getNews_content(), "text/html", "utf-8", null);
                    }
                }
            });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_xing:
                // Loads the same coloured drawable on every tap, so a second tap does not switch
                // the icon back.
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_wujiaoxing_colora)).into(iv_xing);
                break;
            case R.id.iv_zan:
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_zan_colora)).into(iv_zan);
                break;
        }
    }
}
