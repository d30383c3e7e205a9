/*
 * Shows an empty-state page for one of four keys. newInstance stores the key in the arguments
 * bundle, and initView reads it back to choose the message text. Tapping tv_send opens a dialog
 * that cannot be cancelled; its confirm button starts ShenFenActivity.
 */
package com.solbeza.apps.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.apps.R;
import com.solbeza.apps.UI.Basic.BasicFragment;
import com.solbeza.apps.UI.Main.Home.ShenFenActivity;
import com.solbeza.apps.UI.View.MyCancelDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ItemFragment extends BasicFragment {


    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private String key;
    private int index = 1;


    /**
     * The key is kept in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment through its no-argument constructor.
     */
    public static ItemFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("key", param1);
        ItemFragment fragment = new ItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_4, container, false);
        // Expects the fragment to have been made through newInstance, so the bundle and its "key"
        // entry are present when equals is called below.
        key = getArguments().getString("key");
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        TextView tv_text = view.findViewById(R.id.tv_text);

        // Keys "1" to "4" match FabuActivity's ALL constants; for any other key the layout's own
        // tv_text content stays unchanged.
        if (key.equals("1")) {
            tv_text.setText("暂无帖子记录");
        } else if (key.equals("2")) {
            tv_text.setText("暂无资讯记录");
        } else if (key.equals("3")) {
            tv_text.setText("暂无评论记录");
        } else if (key.equals("4")) {
            tv_text.setText("暂无方案记录");
        }
        return view;
    }


    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The cancel button is given a null listener, so it only closes the dialog. Only
                // the confirm button's listener starts ShenFenActivity, and setCancelable(false)
                // is applied to the dialog.
                new MyCancelDialog(getActivity()).builder().setTitle(getString(R.string.hint)).setMsg("请先添加身份验证").setCancelable(false).setNegativeButton(getString(R.string.cancel), null).setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ShenFenActivity.class));
                    }
                }).show();
                break;
        }
    }
}
