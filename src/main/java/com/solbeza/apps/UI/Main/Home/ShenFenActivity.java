/*
 * Collects a name and an ID card number and stores them in the app's preferences through
 * PreferencesUtil. The activity itself is the click listener for the back arrow and the submit
 * button, and onClick tells the two apart by view id.
 */
package com.solbeza.apps.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicActivity;
import com.solbeza.apps.utils.PreferencesUtil;

/**
 * Identity check: the user enters name and ID card number, which are saved under "name" and
 * "id_card".
 */
public class ShenFenActivity extends BasicActivity {
    private TextView tv_title;
    private EditText ed_name, ed_id_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen);
        setBarHeight();
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        ed_name = findViewById(R.id.ed_name);
        ed_id_card = findViewById(R.id.ed_id_card);
        tv_title.setText("身份验证");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String name = ed_name.getText().toString();
                String idCard = ed_id_card.getText().toString();
                // TextUtils.isEmpty is true for null or length 0, so a field holding only spaces
                // passes. If either field is empty, nothing is stored and the screen stays open.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    showToast("请填写姓名和身份证号");
                    return;
                }
                // Both keys are written only after the check, and finish() comes after them, so
                // the screen closes only once both values are saved.
                PreferencesUtil.putString(this, "name", name);
                PreferencesUtil.putString(this, "id_card", idCard);
                finish();
                break;
        }
    }
}
