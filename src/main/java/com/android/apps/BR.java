package com.android.apps;

/**
 * Ids of the bindable variables, as the bindings' setVariable and notifyPropertyChanged use them.
 * 0 stands for all of them.
 */
public class BR {
    public static final int _all = 0;
    public static final int dragEnable = 1;
    public static final int song = 2;
    public static final int thumbnail = 3;
    public static final int isPlaying = 4;
    public static final int defaultThumbnail = 5;
    public static final int title = 6;
    public static final int defaultRes = 7;
    public static final int type = 8;
    public static final int resId = 9;
    public static final int songCount = 10;
    public static final int duration = 11;
    public static final int subtitle = 12;
    public static final int playbackState = 13;
    public static final int viewModel = 14;
    public static final int hideActionButton = 15;
    public static final int placeholder = 16;
    public static final int text = 17;
}
