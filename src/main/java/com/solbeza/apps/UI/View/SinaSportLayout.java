/*
 * Builds its children in code: a count TextView at index 0, the bar at index 1 and a count
 * TextView at index 2, and callers may look these up by position. The increment methods only add
 * to the stored values and reweight the bar. The count texts start at "0" and this layout never
 * changes them, so the listener receives the tapped side's TextView to update itself.
 */
package com.solbeza.apps.UI.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-sided vote bar: left count, a bar split left:right by the counts, right count. A tap on a
 * side reports that side's count TextView to the listener. Counts start at 0, the bar at even.
 */
public class SinaSportLayout extends LinearLayout {
    private TextView tvLeftNum, tvRightNum;
    private View vLeft, vRight;
    /**
     * Totals behind the bar's split; they are separate from the numbers shown in the count texts.
     */
    private int leftValue, rightValue;
    private OnSinaSportListener listener;

    public SinaSportLayout(Context context) {
        this(context, null);
    }

    public SinaSportLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);

        tvLeftNum = new TextView(context);
        tvLeftNum.setText("0");
        tvLeftNum.setTextColor(Color.parseColor("#E91E63"));
        tvLeftNum.setPadding(pad, pad, pad, pad);
        addView(tvLeftNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        // Width 0 with weight 1 gives the bar whatever width the two wrap-content counts leave;
        // its height is 8 dp.
        addView(bar, new LayoutParams(0, dp(8), 1));
        vLeft = new View(context);
        vLeft.setBackgroundColor(Color.parseColor("#E91E63"));
        // Both halves start with weight 1, which is the even split shown before any increment.
        bar.addView(vLeft, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        vRight = new View(context);
        vRight.setBackgroundColor(Color.parseColor("#3F51B5"));
        bar.addView(vRight, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        tvRightNum = new TextView(context);
        tvRightNum.setText("0");
        tvRightNum.setTextColor(Color.parseColor("#3F51B5"));
        tvRightNum.setPadding(pad, pad, pad, pad);
        addView(tvRightNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Each side has one listener, shared by that side's count and its half of the bar, so
        // tapping either one reports the same TextView.
        OnClickListener left = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(tvLeftNum);
                }
            }
        };
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick(tvRightNum);
                }
            }
        };
        tvLeftNum.setOnClickListener(left);
        vLeft.setOnClickListener(left);
        tvRightNum.setOnClickListener(right);
        vRight.setOnClickListener(right);
    }

    public void setOnSinaSportListener(OnSinaSportListener listener) {
        this.listener = listener;
    }

    public void incrementLeftProgressValue(int value) {
        leftValue += value;
        updateBar();
    }

    public void incrementRightProgressValue(int value) {
        rightValue += value;
        updateBar();
    }

    public int getLeftProgressValue() {
        return leftValue;
    }

    public int getRightProgressValue() {
        return rightValue;
    }

    // Both at 0 gives an even bar.
    private void updateBar() {
        boolean even = leftValue + rightValue == 0;
        // Weights take the raw values: left 2 and right 1 give the left half two thirds of the
        // bar. setLayoutParams is called again so the bar is laid out anew with the new weight.
        LayoutParams lp = (LayoutParams) vLeft.getLayoutParams();
        lp.weight = even ? 1 : leftValue;
        vLeft.setLayoutParams(lp);
        LayoutParams rp = (LayoutParams) vRight.getLayoutParams();
        rp.weight = even ? 1 : rightValue;
        vRight.setLayoutParams(rp);
    }

    private int dp(int dp) {
        // For example, 8 dp at density 2 gives 16 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public interface OnSinaSportListener {
        void onLeftClick(TextView tv);

        void onRightClick(TextView tv);
    }
}
