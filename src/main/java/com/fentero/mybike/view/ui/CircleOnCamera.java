/*
 * Draws a view that fills everything outside a circular hole with a fixed colour. Each onDraw
 * recomputes the circle: centre x is half the width, centre y is half of (height minus 72dp),
 * radius is width divided by 2.2. The getters expose that same geometry, and getCircleHeight
 * returns the value from the most recent draw, 0 before the first one.
 */
package com.fentero.mybike.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.fentero.mybike.utils.DisplayUtil;

public class CircleOnCamera extends View  {

    private Path path ;
    private int height;
    private Context context;

    public CircleOnCamera(Context context) {
        this(context,null);
    }

    public CircleOnCamera(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleOnCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Example: height 1000px and 72dp at density 3 (216px) give (1000 - 216) / 2 = 392.
        height = (getMeasuredHeight()- DisplayUtil.convertDpToPx(context,72))/2;
        path.reset();
        // Centre x uses integer division, radius double division: width 1080 gives centre 540 and
        // radius about 490.9.
        path.addCircle(getMeasuredWidth()/2, height,(float) (getMeasuredWidth()/2.2), Path.Direction.CCW);

        //用Op.DIFFERENCE来取两个路径之间的差集区域。
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // Only the area outside the circle is painted, because the clip excludes the path.
        canvas.drawColor(Color.parseColor("#90000000"));
        super.onDraw(canvas);
    }

    /**
     * Same formula as the drawn radius; meaningful only after the view has been measured.
     */
    public float getRadios(){
        return  (float)(getMeasuredWidth()/2.2);
    }
    /**
     * Integer division, so an odd width of 1081 gives 540.
     */
    public int getCircleWidth(){
        return (int) (getMeasuredWidth()/2);
    }
    public int getCircleHeight(){
        return  height;
    }
}
