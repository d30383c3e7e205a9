/*
 * Shows a message screen whose title comes from the "type" extra and whose body says there is none
 * of that type. Only the back arrow reacts to taps.
 */
package com.solbeza.apps.UI.Main.Member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;

/**
 * Message list for the "type" extra (系统通知 or 用户交流); there are no records, so it says so.
 */
public class NotificationActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The extra is read once and used for both texts: "系统通知" gives that title and the body
        // "暂无系统通知".
        String type = getIntent().getStringExtra("type");
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_text = findViewById(R.id.tv_text);
        tv_title.setText(type);
        tv_text.setText("暂无" + type);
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
