/*
 * A ConstraintLayout that watches touches for horizontal flings and reports them to a
 * GestureCallback as a string tag. Every event that passes through dispatchTouchEvent is fed to a
 * GestureDetector before normal dispatch, so flings are noticed even over children that handle the
 * touches themselves.
 */
package com.fentero.mybike.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GestureViewGroup extends ConstraintLayout {

    private GestureDetector gestureDetector;
    public static String TAG_GESTURE_L = "left";
    /**
     * 滑动的手势
     */
    public static String TAG_GESTURE_R = "right";

    private GestureCallback callback;

    public GestureViewGroup(Context context) {
        super(context);
        init(context);
    }


    public GestureViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        gestureDetector = new GestureDetector(context,gestureListener);
    }
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Reports TAG_GESTURE_R when X fell by more than 300 px from start to end, horizontal
            // speed is over 200 px/s and vertical drift stays under 200 px; for example, start x
            // 600 and end x 250 give 350 and fire.
            if (event1.getX() - event2.getX() > 300 && Math.abs(velocityX) > 200
                    && Math.abs(event1.getY() - event2.getY()) < 200) {
                if (callback != null) {
                    callback.onCall(TAG_GESTURE_R);
                }
            }
            // The mirror case, with X rising by more than 300 px, reports TAG_GESTURE_L; the two
            // conditions cannot both hold for the same fling.
            if (event2.getX() - event1.getX() > 300 && Math.abs(velocityX) > 200
                    && Math.abs(event1.getY() - event2.getY()) < 200) {
                if (callback != null) {
                    callback.onCall(TAG_GESTURE_L);
                }
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector keep tracking the gesture, so onFling can
            // be reported.
            return true;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // The dispatch result is left unchanged, so children still receive events as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
    public interface GestureCallback{
        void onCall(String gesture);
    }
    public void setCallback(GestureCallback callback) {
        this.callback = callback;
    }
}
