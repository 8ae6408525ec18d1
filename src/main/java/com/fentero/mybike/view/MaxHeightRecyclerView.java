/*
 * A RecyclerView whose height is capped at 170dp: it measures with an AT_MOST spec of that size,
 * so a short list wraps its content and a longer one scrolls inside the cap.
 */
package com.fentero.mybike.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.utils.DisplayUtil;

public class MaxHeightRecyclerView extends RecyclerView {
    private Context context;
    public MaxHeightRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //最大高度固定为170dp
        int height = DisplayUtil.convertDpToPx(context,170);
        // The parent's height spec is replaced entirely, so the parent's own height limit does not
        // reach the measure pass.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
