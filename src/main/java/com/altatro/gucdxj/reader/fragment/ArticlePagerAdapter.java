/*
 * Feeds the feature tab's ViewPager from the FeatureFragment's articles list and builds one fresh
 * image page per position. When the data changes, the adapter first re-reads the list through the
 * content resolver. It then updates the count indicator and the special title of the page now
 * showing, so all three stay in step with the same list.
 */
package com.altatro.gucdxj.reader.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.altatro.api.config.MediaDataUtils;

/** The feature tab's pager: one ArticlePageFragment per featured article (fragment.articles). */
final class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    final FeatureFragment fragment;

    ArticlePagerAdapter(FeatureFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.articles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ArticlePageFragment.newInstance(fragment.articles.get(position).bigimg_url);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notify, so no page
        // keeps an old image after the list is replaced.
        return POSITION_NONE;
    }

    /** Reloads the featured articles (in_home_page) first; the indicator and the title follow them. */
    @Override
    public void notifyDataSetChanged() {
        // The list has to be replaced before super is called, because the pager calls getCount and
        // getItem while the notify runs.
        fragment.articles = MediaDataUtils.getRecentArticles(fragment.getSherlockActivity().getContentResolver());
        super.notifyDataSetChanged();
        if (fragment.countIndicator != null)
            fragment.countIndicator.setCount(fragment.articles.size());
        int current = fragment.viewPager.getCurrentItem();
        // The bound check covers a list that shrank below the current page. For example, if the
        // current page is 3 and only 2 articles remain, the title keeps its old text.
        if (current < fragment.articles.size())
            fragment.specialTitleView.setText(fragment.articles.get(current).specialtitle);
    }
}
