package com.fentero.mybike.models;

/**
 * State of the loading dialog that a view model posts: whether it shows, and its text.
 */
public class ShowLoadingBean {
    private boolean isShow;
    private String content;

    public ShowLoadingBean(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
