/*
 * Draws group header labels above the first item of each group in a RecyclerView, with a header
 * that stays at the top while its group is scrolling past. GroupCallback supplies each position's
 * group label. getItemOffsets reserves 56dp above every item that starts a new group, and onDraw
 * inflates, measures and paints a header into the visible space. fixLayoutSize records the header
 * height in topGap, which onDraw then uses to position the header.
 */
package com.fentero.mybike.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentero.mybike.R;
import com.fentero.mybike.utils.DisplayUtil;

public class GroupDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in pixels of the most recently measured header. It is 0 until fixLayoutSize has run
     * during onDraw.
     */
    private int topGap;
    private Context context;
    private GroupCallback callback;

    /**
     * Returns the group label for an adapter position; in onDraw an empty label means no header is
     * drawn.
     */
    public interface GroupCallback{
        String getGroupStr(int position);
    }

    public GroupDecoration(Context context, GroupCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int itemCount = state.getItemCount();

        final int childCount = parent.getChildCount();

        String tempGroup = "";
        String nextGroup;

        // Draws a header only when a visible child's group differs from the group of the previous
        // visible child. Because tempGroup starts empty, the topmost visible child gets a header
        // even if its group began above the screen, which is what keeps that header pinned.
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);

            String currentGroup = callback.getGroupStr(childPosition);
            if(currentGroup.isEmpty() || currentGroup.equals(tempGroup)){
                tempGroup = currentGroup;
                continue;
            }

            // A new header view is inflated for each header on every draw, so the text always
            // matches the current data.
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_group, parent, false);

            TextView label = layout.findViewById(R.id.group_lab);
            label.setText(currentGroup);

            fixLayoutSize(parent, layout);

            int top = child.getBottom();
            // Places the header so that its bottom meets the child's top, but never above y = 0.
            // For example, with topGap 150 and the child's top at 400, the translation is 250;
            // with the child's top at 50, the max gives 150 and the translation is 0, which pins
            // the header.
            float tempGap = Math.max(topGap, child.getTop());

            childPosition++;
            if(childPosition < itemCount){
                nextGroup = callback.getGroupStr(childPosition);
            } else {
                nextGroup = "";
            }

            c.save();
            c.translate(0, tempGap - topGap);
            layout.draw(c);
            c.restore();

            tempGroup = currentGroup;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        if(isFirstInGroup(position)){
            // Position 0 always gets this space, and so does any position whose label differs from
            // the one before it, even when the label is empty.
            outRect.top = DisplayUtil.convertDpToPx(context, 56);
        }
    }

    /**
     * The header is never attached to a parent, so it must be measured and laid out by hand before
     * draw. Its width is set exactly to the RecyclerView's width minus padding, and its height is
     * left unspecified so it takes its natural size.
     */
    private void fixLayoutSize(RecyclerView parent, View view){
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        topGap = view.getHeight();
    }

    /**
     * An item starts a group when it is at position 0 or when its label differs from the label of
     * the item before it; the labels are compared with equals, so both must be non-null.
     */
    private boolean isFirstInGroup(int position){
        if(position == 0){
            return true;
        } else {
            String preGroup = callback.getGroupStr(position - 1);
            String curGroup = callback.getGroupStr(position);
            return !preGroup.equals(curGroup);
        }
    }
}
