package com.fentero.mybike.core;

import com.fentero.mybike.R;

/**
 * App-wide constant values.
 */
public class Constant {

    /**
     * The tutorial pages shown by TeachAdapter, in page order.
     */
    public static final int[] TEACH_IMGS = {
            R.drawable.img_teach_1,
            R.drawable.img_teach_2,
            R.drawable.img_teach_3,
            R.drawable.img_teach_4
    };
}
