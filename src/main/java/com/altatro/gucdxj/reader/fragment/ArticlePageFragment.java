/*
 * Builds one pager page that shows a featured article's large image. The image URL travels in the
 * fragment's arguments bundle, so the fragment manager can recreate the page and still have its
 * URL.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altatro.app.R;
import com.altatro.reader.ui.TabManagerActivity;

/** A page of the feature pager: the featured article's big image. */
public class ArticlePageFragment extends Fragment {

    static ArticlePageFragment newInstance(String imageUrl) {
        // Callers use this factory instead of a constructor, because the fragment manager rebuilds
        // fragments with no arguments to their constructors.
        ArticlePageFragment page = new ArticlePageFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = (ImageView) inflater.inflate(R.layout.feature_page, container, false);
        // The tab activity's shared image loader fills the inflated view from the URL saved in
        // newInstance.
        TabManagerActivity.getImageLoader().displayImage(getArguments().getString("imageUrl"), image);
        return image;
    }
}
