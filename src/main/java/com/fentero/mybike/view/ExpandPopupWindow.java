/*
 * A PopupWindow that opens and closes by animating the layout height of its content view.
 * setAnimationView should run before the window is shown: it records the view, target height and
 * duration and builds both animators. showAsDropDown plays the open animation after showing.
 * dismiss first plays the close animation, whose end listener sets mIsDismiss and calls dismiss
 * again; that second call really closes the window and resets the flag.
 */
package com.fentero.mybike.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ExpandPopupWindow extends PopupWindow {
    private AnimatorSet mOpenAnimator;
    private AnimatorSet mCloseAnimator;
    private View mContentView;
    private int mContentHeight;
    /**
     * Duration in milliseconds; it is replaced by setAnimationView before the animators are built.
     */
    private int mDuration = 8000;
    /**
     * Set only by the close animation's end listener, so the second pass through dismiss closes
     * the window instead of animating again.
     */
    private boolean mIsDismiss = false;

    public ExpandPopupWindow(Context context) {
        super(context);
    }

    public ExpandPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        // Without setAnimationView the window is shown with no animation.
        if (mOpenAnimator != null)
            mOpenAnimator.start();
    }

    @Override
    public void dismiss() {
        if (mIsDismiss) {
            super.dismiss();
            mIsDismiss = false;
        } else if (mCloseAnimator != null)
            mCloseAnimator.start();
    }

    /**
     * 为View设置动画
     *
     * @param view     内容View
     * @param duration 动画执行时间
     */
    public void setAnimationView(View view, int duration) {
        // Measures with no limit on either axis, so getMeasuredHeight gives the full natural
        // height that the open animation expands to.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setAnimationView(view, view.getMeasuredHeight(), duration);
    }

    /**
     * 为View设置动画
     *
     * @param view          内容View
     * @param contentHeight View的高度
     * @param duration      动画执行时间
     */
    public void setAnimationView(View view, int contentHeight, int duration) {
        this.mContentView = view;
        this.mContentHeight = contentHeight;
        this.mDuration = duration;
        // Animators are built only on the first call; later calls update the fields, but the
        // existing animators keep the first view, height and duration.
        if (mOpenAnimator == null)
            mOpenAnimator = createOpenAnimation();
        if (mCloseAnimator == null)
            mCloseAnimator = createCloseAnimation();
        //点击外部且不是窗体范围内弹窗不消失 true为可以消失
        this.setOutsideTouchable(false);
    }

    /**
     * 用于控制窗体渐显动画
     */
    private AnimatorSet createOpenAnimation() {
        AnimatorSet set = new AnimatorSet();
        // Grows the view from height 0 to mContentHeight, for example from 0 to 300 px over
        // mDuration ms.
        ValueAnimator animator = createDropAnimator(mContentView, 0, mContentHeight);
        animator.setDuration(mDuration);
        set.play(animator);
        set.setDuration(mDuration);
        return set;
    }

    /**
     * 用于控制窗体渐隐动画
     */
    private AnimatorSet createCloseAnimation() {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator = createDropAnimator(mContentView, mContentHeight, 0);
        animator.setDuration(mDuration);
        set.play(animator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is set before dismiss is called, so that call takes the real-close
                // branch instead of starting this animation again.
                mIsDismiss = true;
                dismiss();
            }
        });
        set.setDuration(mDuration);
        return set;
    }

    /**
     * 创建操作View高度的动画,达到显示和隐藏View的目的
     *
     * @param view  执行动画的View
     * @param start View的初始高度
     * @param end   View的结束高度
     * @return ValueAnimator
     */
    private static ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The view must already have layout params, for example by having a parent; each
                // frame writes the new height and setLayoutParams requests a new layout.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
