/*
 * Holds the title and value text views of one clock edit row, stored as the row's tag for reuse.
 */
package com.altatro.gucdxj.reader.fragment;

import android.widget.TextView;

final class ClockEditViewHolder {
    final ClockEditAdapter adapter;
    TextView title;
    TextView value;

    ClockEditViewHolder(ClockEditAdapter adapter) {
        this.adapter = adapter;
    }
}
