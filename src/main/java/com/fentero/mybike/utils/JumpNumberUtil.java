package com.fentero.mybike.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts a number up in a TextView.
 */
public class JumpNumberUtil {

    /**
     * Animates the text from 0 to target over duration ms. The steps show as many decimals as
     * String.valueOf(target), which is the final text (7.25f ends as "7.25").
     */
    public static void startAnim(TextView textView, float target, long duration) {
        String end = String.valueOf(target);
        int dot = end.indexOf('.');
        int decimals = (dot < 0 || end.contains("E")) ? 0 : end.length() - dot - 1;
        String format = "%." + decimals + "f";
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            textView.setText(animation.getAnimatedFraction() >= 1f ? end : String.format(Locale.US, format, value));
        });
        textView.setText(String.format(Locale.US, format, 0f));
        animator.start();
    }
}
