package com.ly.core.entity;

/**
 * One request to show (with an optional message) or hide the loading dialog.
 */
public class ShowLoading {
    public boolean isShowing;
    public String msg;

    public ShowLoading(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public ShowLoading(boolean isShowing, String msg) {
        this.isShowing = isShowing;
        this.msg = msg;
    }
}
