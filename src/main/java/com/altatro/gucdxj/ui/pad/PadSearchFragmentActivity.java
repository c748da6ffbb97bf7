/*
 * Runs the tablet channel search. Each edit of the search box posts a message to handler, which
 * holds the text or an empty-box request. SearchTask later fills channels in place and hides
 * progressView unless searchCancelled is set.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.app.R;
import com.altatro.gucdxj.ui.adapter.ChannelListAdapter;

import java.util.ArrayList;

/** The tablet channel search: the channels whose names hold the typed text; a tap opens one. */
public class PadSearchFragmentActivity extends SherlockFragmentActivity {

    /**
     * Given to the adapter in onCreate, so it must be changed in place, never replaced, for
     * notifyDataSetChanged to show new rows.
     */
    ArrayList channels = new ArrayList();
    View progressView;
    SearchTask searchTask;
    boolean searchCancelled;
    BaseAdapter adapter;
    final Handler handler = new SearchHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_search);
        progressView = findViewById(R.id.progress);
        ListView resultList = (ListView) findViewById(R.id.result_list);
        adapter = new ChannelListAdapter(this, channels, resultList);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new ChannelItemClickListener(this));
        ((EditText) findViewById(R.id.search_box)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 1 searches the text, 2 clears the results for an empty box
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing five letters sends five messages, each carrying
                // the whole text so far.
                if (s.length() == 0)
                    handler.sendEmptyMessage(2);
                else
                    handler.sendMessage(handler.obtainMessage(1, s.toString()));
            }
        });
    }
}
