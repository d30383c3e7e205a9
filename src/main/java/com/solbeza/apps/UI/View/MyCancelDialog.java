/*
 * Wraps an Android Dialog built from view_cancel_dialog in a chained setup. builder() creates the
 * dialog and finds its views, the setters fill those views and store the listeners, and show()
 * displays it. builder() must run before any setter or show(), because they use the fields it
 * sets.
 */
package com.solbeza.apps.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solbeza.apps.R;

/**
 * Confirm dialog with a title, a message, a cancel and a confirm button, set up builder-style:
 * new MyCancelDialog(context).builder().setTitle(..)...show(). Each button dismisses the dialog,
 * then calls its listener if one was given.
 */
public class MyCancelDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title, txt_msg, btn_neg, btn_pos;
    /**
     * Kept in fields so setNegativeButton and setPositiveButton can still run after builder() has
     * attached the click handlers.
     */
    private View.OnClickListener negListener, posListener;

    public MyCancelDialog(Context context) {
        this.context = context;
    }

    public MyCancelDialog builder() {
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, as the framework requires; it
        // removes the dialog's own title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_cancel_dialog);
        // The transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txt_title = dialog.findViewById(R.id.txt_title);
        txt_msg = dialog.findViewById(R.id.txt_msg);
        btn_neg = dialog.findViewById(R.id.btn_neg);
        btn_pos = dialog.findViewById(R.id.btn_pos);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even when no listener was set, for example a
                // cancel button given null.
                dialog.dismiss();
                if (negListener != null) {
                    negListener.onClick(v);
                }
            }
        });
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (posListener != null) {
                    posListener.onClick(v);
                }
            }
        });
        return this;
    }

    public MyCancelDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public MyCancelDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public MyCancelDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyCancelDialog setNegativeButton(String text, View.OnClickListener listener) {
        btn_neg.setText(text);
        negListener = listener;
        return this;
    }

    /**
     * colorRes is a color resource id, resolved against the context passed to the constructor.
     */
    public MyCancelDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setTextColor(ContextCompat.getColor(context, colorRes));
        posListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
