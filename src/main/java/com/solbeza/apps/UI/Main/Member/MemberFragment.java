/*
 * Builds the "my" tab's view and sends taps on its two entries to onClick, which starts one
 * activity per entry by view id. The fragment keeps no state of its own.
 */
package com.solbeza.apps.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Main.Publication.Put2Activity;
import com.solbeza.apps.UI.Main.Shopping.FabuActivity;

/**
 * The "my" tab: entries for the user's own posts and for franchise news.
 */
public class MemberFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is its own click listener for both entries, so every tap on this view lands
        // in onClick below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member, null);
        //        我的发布
        view.findViewById(R.id.ll_fabu).setOnClickListener(this);
        //        加盟资讯
        view.findViewById(R.id.ll_jiameng).setOnClickListener(this);
        return view;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two entries fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.ll_fabu:
                startActivity(new Intent(getActivity(), FabuActivity.class));
                break;
            case R.id.ll_jiameng:
                startActivity(new Intent(getActivity(), Put2Activity.class));
                break;
        }
    }
}
