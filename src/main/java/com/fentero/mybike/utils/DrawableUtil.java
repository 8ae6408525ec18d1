package com.fentero.mybike.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colouring of view drawables.
 */
public class DrawableUtil {

    /**
     * Tints the view's background with color. The background is mutated first, so other views
     * that share the same drawable resource keep their colour. A view without background is left
     * as it is.
     */
    public static void changeDrawableColor(View view, @ColorInt int color) {
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        Drawable tinted = DrawableCompat.wrap(background.mutate());
        DrawableCompat.setTint(tinted, color);
        view.setBackground(tinted);
    }
}
