/*
 * Event message carrying an int type and one payload: a String, an Object or a Bundle, depending
 * on which constructor is called. The other payload fields stay null.
 */
package com.fentero.mybike.models;

import android.os.Bundle;

public class MyBikeEvent {
    /**
     * Type value 0, the only type constant defined here.
     */
    public static final int TYPE_POP_BACK = 0;

    private int mType;
    private String mContent;
    private Object mObj;
    private Bundle mArgs;

    public MyBikeEvent(int type, String content) {
        mType = type;
        mContent = content;
    }

    public MyBikeEvent(int type, Object obj) {
        mType = type;
        mObj = obj;
    }

    public MyBikeEvent(int type, Bundle args) {
        mType = type;
        mArgs = args;
    }

    public int getType() {
        return mType;
    }

    public String getContent() {
        return mContent;
    }

    public Object getObj() {
        return mObj;
    }

    public Bundle getArguments() {
        return mArgs;
    }
}
