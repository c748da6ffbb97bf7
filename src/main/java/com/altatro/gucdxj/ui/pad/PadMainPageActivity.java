package com.altatro.gucdxj.ui.pad;

import android.os.Bundle;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.reader.ui.TabManagerActivity;

/** The tablet main screen. */
public class PadMainPageActivity extends SherlockFragmentActivity {

    private static PadMainPageActivity instance;

    public static PadMainPageActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    public void loadImage(String url, ImageView view) {
        TabManagerActivity.getImageLoader().loadImage(url, view);
    }
}
