/*
 * List adapter that shows CategoryListFragment's categories. It inflates a row layout only when no
 * recycled view is offered.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutRes;
import com.altatro.gucdxj.io.model.ChannelCategory;

/**
 * One row per fragment.categories item, its name over its description. Reads the list on every
 * call, so a reload only needs a notify.
 */
final class CategoryAdapter extends BaseAdapter {
    final CategoryListFragment fragment;

    CategoryAdapter(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    public final int getCount() {
        return fragment.categories.size();
    }

    public final Object getItem(int position) {
        return fragment.categories.get(position);
    }

    public final long getItemId(int position) {
        // The position is used as the id, so an id names the same category only while the list
        // order stays the same.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both text views are rewritten below, so text from the
        // previous category never stays on the row.
        if (convertView == null) {
            convertView = fragment.getSherlockActivity().getLayoutInflater().inflate(
                    LayoutRes.category_list_item, parent, false);
        }
        // Reads the fragment's current list directly, so the list must still hold more than
        // position items when the row is drawn.
        ChannelCategory category = fragment.categories.get(position);
        ((TextView) convertView.findViewById(AppResourceIds.category_name)).setText(category.name);
        ((TextView) convertView.findViewById(AppResourceIds.category_description)).setText(category.description);
        return convertView;
    }
}
