// Stand-in for DancingNumberView, which no registry here serves.
package me.trojx.dancingnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView whose dance() counts each number in its text up from zero over the duration, written
 * in the format.
 */
public class DancingNumberView extends AppCompatTextView {
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private int duration = 1000;
    private String format = "%.0f";
    private ValueAnimator animator;

    public DancingNumberView(Context context) {
        this(context, null);
    }

    public DancingNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Length of the count, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Format each shown number is written in, such as "%.1f". */
    public void setFormat(String format) {
        this.format = format;
    }

    /** Counts the numbers of the current text up from zero; the text around them stays. */
    public void dance() {
        if (animator != null) animator.cancel();
        String text = getText().toString();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> setText(scale(text, (float) a.getAnimatedValue())));
        animator.start();
    }

    /** A count still running when the view leaves the window jumps to its end. */
    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.end();
        super.onDetachedFromWindow();
    }

    private String scale(String text, float fraction) {
        Matcher matcher = NUMBER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            float value = Float.parseFloat(matcher.group()) * fraction;
            matcher.appendReplacement(out, String.format(Locale.US, format, value));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
