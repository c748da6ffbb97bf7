/*
 * Caches the child views of one article row. ArticleListAdapter.getView fills it once when the row
 * is inflated and stores it as the row's tag, so recycled rows are rebound without repeated
 * findViewById lookups.
 */
package com.altatro.gucdxj.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altatro.gucdxj.ui.view.ImageButton;

final class ArticleViewHolder
{

    ArticleViewHolder(ArticleListAdapter owner)
    {
        adapter = owner;
    }

    RelativeLayout articleRow;
    RelativeLayout channelRow;
    TextView channelTitle;
   
    ImageView typeBadge;
    TextView createTime;
    public RelativeLayout selectOverlay;
    public TextView selectLabel;
    TextView downloadsCount;
    ImageButton downloadButton;
    final ArticleListAdapter adapter;
    ImageView readBadge;
    TextView title;
    ImageView thumbnail;
    TextView translationLabel;
}
