/*
 * Shows a page with two entries that both open NotificationActivity. The "type" string extra is
 * the only thing that differs between the two launches, and reShow does nothing.
 */
package com.solbeza.apps.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Main.Member.NotificationActivity;

public class ShoppingFragment extends BasicFragment {


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters declared on the root of
        // fragment_shopping are not applied from any container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping,null);
        //        系统通知
        view.findViewById(R.id.ll_baoxiu).setOnClickListener(this);
        //        用户交流
        view.findViewById(R.id.ll_wuye).setOnClickListener(this);
        return view;

    }


    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_baoxiu:
                // Both cases launch the same activity; the receiving screen can tell them apart
                // only by the "type" extra.
                startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("type", "系统通知"));
                break;
            case R.id.ll_wuye:
                startActivity(new Intent(getActivity(), NotificationActivity.class).putExtra("type", "用户交流"));
                break;
        }
    }


}
