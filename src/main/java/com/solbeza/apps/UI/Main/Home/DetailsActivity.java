package com.solbeza.apps.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class DetailsActivity extends BasicActivity {
    private TextView tv_title;
    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        web = findViewById(R.id.web);
        tv_title.setText(getIntent().getStringExtra("title"));
        // Pages run their own scripts and their links open here, not in a browser.
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
