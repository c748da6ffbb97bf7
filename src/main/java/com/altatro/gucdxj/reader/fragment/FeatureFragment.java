/*
 * Shows a list whose header is a pager of featured articles with a count indicator and a title
 * line, followed by rows of top and bottom channels. Local broadcast receivers registered in
 * onCreate and a content observer registered in onAttach react to sync, purchase, subscription and
 * article changes, and all of them are unregistered in onDestroy. Row taps open a channel's
 * articles, the purchase screen for an unbought paid channel, or the category picker; pager taps
 * open the current featured article. The fragment also acts as the reader's ArticleNavigator over
 * the featured articles, in order or at random according to a stored preference.
 */
package com.altatro.gucdxj.reader.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.altatro.app.AppResourceIds;
import com.altatro.app.EudicApplication;
import com.altatro.app.LayoutRes;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ChannelUris;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.CategoryListActivity;
import com.altatro.reader.ui.PurchaseActivity;
import com.altatro.reader.ui.ReaderActivity;
import com.altatro.gucdxj.ui.view.ArticleNavigator;
import com.altatro.gucdxj.ui.view.CountIndicatorView;
import com.altatro.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Random;

/*
 * Feature tab: a pager of featured articles in the list header,
 * followed by the channel rows.
 */
public class FeatureFragment extends SherlockFragment implements AdapterView.OnItemClickListener, ArticleNavigator {
    public static String TAG = FeatureFragment.class.getSimpleName();
	BaseAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // The two subscribe actions go to subscribeReceiver, while the sync-finish and purchase
	    // actions below go to syncFinishReceiver; each receiver registered here has a matching
	    // unregister call in onDestroy.
	    IntentFilter receiverFilter = new IntentFilter("com.altatro.subscribe_article_read_finish");
	    receiverFilter.addAction("com.altatro.subscribe_update");
	    
	    IntentFilter syncFilter = new IntentFilter("com.altatro.sync_featrue_finish");
		syncFilter.addAction("com.altatro.vip_purchased");
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(syncFinishReceiver, syncFilter);
		
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(subscribeReceiver, receiverFilter);
		IntentFilter clearFilter = new IntentFilter("com.altatro.subscribe_clear");
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(clearReceiver, clearFilter);
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(orientationReceiver, new IntentFilter("com.altatro.tabhost_orientation_update"));
		new HomepageSyncTask().execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
		try {
			// Rows tagged with a String are not channel rows: only the "empty_subscribe" tag leads
			// anywhere, to the category list, and any other string tag makes the tap do nothing.
			if (v.getTag() != null && v.getTag().getClass() == String.class) 
			{
				if (v.getTag().toString().equals("empty_subscribe")) {
					Intent intent = new Intent(getSherlockActivity().getApplication(), CategoryListActivity.class);
					intent.putExtra("isPopView", true);
					this.startActivity(intent);
				}
				return;
			}
			
			int count = getChannelCount();
			String channelId = null;
			if (topChannels == null) return;
			// Position 0 is the pager header, so top channels begin at position 2, and count is at
			// least 1 (see getChannelCount). Bottom channels are offset by count + 3, which leaves
			// one row between the two groups; with 3 top channels, positions 2 to 4 map to
			// topChannels 0 to 2 and position 6 maps to bottomChannels 0.
			if (pos - 2 < count) {
				MediaChannel channel = topChannels.get(pos - 2);
				// A channel of type 1 with buy equal to 0 sends the user to the purchase screen
				// instead of its articles; the same check guards the bottom channels.
				if (channel.type == 1 && channel.buy == 0) {
					startActivity(new Intent(getSherlockActivity(), PurchaseActivity.class));
					return;
				}
				channelId = channel.channel_id;
			} else {
				MediaChannel channel = bottomChannels.get(pos - count - 3);
				if (channel.type == 1 && channel.buy == 0) {
					startActivity(new Intent(getSherlockActivity(), PurchaseActivity.class));
					return;
				}
				channelId = channel.channel_id;
			}
			
			Intent intent = new Intent(getSherlockActivity(), ArticlesActivity.class);
			intent.putExtra("channelId", channelId);
			this.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Out-of-range positions are ignored. An "ad" article opens its source link in an external
	 * viewer and a "channel" article opens that channel's article list. Anything else, including
	 * an ad whose link fails to parse or launch, falls through to the reader. Only the reader path
	 * registers this fragment as the application's article navigator, so next and previous in the
	 * reader walk this featured list.
	 */
	void openArticle(int pos) {
		if (pos >= articles.size()) return;
		MediaArticle article = articles.get(pos);
		if (article.action != null) {
			if ("ad".equals(article.action)) {
				try {
				String link = article.source_url;
				if(!link.startsWith("http://") && !link.startsWith("https://")) {
					link = "http://" + link;
				}
				Uri uri = Uri.parse(link);
				if (uri != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					return;
				}
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else if ("channel".equals(article.action)) {
				MediaChannel channel = MediaDataUtils.getChannelById(getSherlockActivity().getContentResolver(), article.channel_id);
				Intent intent = new Intent(getSherlockActivity(), ArticlesActivity.class);
				intent.putExtra("channelId", channel.channel_id);
				this.startActivity(intent);
				return;
			}
		}
		
		Intent intent = new Intent(getSherlockActivity(), ReaderActivity.class);
		intent.putExtra("articleId", article.uuid);
		this.startActivity(intent);
		((EudicApplication) getSherlockActivity().getApplication()).articleNavigator = this;
	}
	
	ViewPager viewPager;
    ListView listView;
	GestureDetector gestureDetector;
	CountIndicatorView countIndicator;
	ArticlePagerAdapter pagerAdapter;
	TextView specialTitleView;
	
	/**
	 * Starts true and is cleared on the first page selection, whether that selection comes from a
	 * swipe or from code.
	 */
	boolean autoScroll = true;
	/**
	 * The featured articles back the pager titles, openArticle and both navigator methods, and
	 * pager positions are used as direct indexes into this list.
	 */
	ArrayList<MediaArticle> articles = new ArrayList<MediaArticle>();
	ArrayList<MediaChannel> bottomChannels = new ArrayList<MediaChannel>();
	ArrayList<MediaChannel> topChannels = new ArrayList<MediaChannel>();
	
	private RelativeLayout headerLayout;
	Handler handler = new Handler();

	/**
	 * Posting to the UI thread lets broadcast receivers and background work call this. It
	 * refreshes both the pager and the channel list, whereas refreshList touches only the list.
	 */
	protected final void refreshViews() 
	{
		getSherlockActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				updateDisplay();
			}
		});
	}

	private void refreshList() {
		getSherlockActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	private void updateDisplay() {
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes.fragment_feature, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setBackgroundColor(Color.WHITE);
		  this.listView = (ListView) view.findViewById(AppResourceIds.feature_list_view);
          listView.setDividerHeight(0);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnItemClickListener(this);
		// pagerAdapter is a fragment field that outlives the view, so the header, listeners and
		// adapters are built only on the first call; later calls just refresh the pager.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		} else {
            this.headerLayout = (RelativeLayout) getSherlockActivity().getLayoutInflater().inflate(LayoutRes.feature_header, null);
        
           viewPager = (ViewPager) headerLayout.findViewById(AppResourceIds.feature_header_pager);
            pagerAdapter = new ArticlePagerAdapter(this, this.getFragmentManager());
        	gestureDetector = new GestureDetector(getActivity(), new PagerGestureListener(this));
        	
        	 this.specialTitleView = (TextView) headerLayout.findViewById(AppResourceIds.feature_header_title_view);
        	
        	// The gesture detector's result is returned as the touch result, so any event it
        	// consumes never reaches the pager's own scrolling.
        	viewPager.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});
        	
        	viewPager.setOnPageChangeListener(new OnPageChangeListener() {

        		@Override
        		public void onPageScrollStateChanged(int state) {
        		}

				@Override  
        		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        			// Passes a fractional page, so halfway between pages 1 and 2 the indicator
        			// moves to 1.5.
        			countIndicator.seekIndicator(position + positionOffset);
        			
        		}

        		@Override
        		public void onPageSelected(int position) {
        			autoScroll = false;
        			
    				// This relies on the pager having no more pages than articles, because the
    				// position indexes the list directly.
    				MediaArticle article = articles.get(position);
        			specialTitleView.setText(article.specialtitle);
        		}
        	});
        	
        	viewPager.setOnClickListener(new OnClickListener() {          	    
        	    @Override
        	    public void onClick(View view) {
        	    	int pos = viewPager.getCurrentItem();
        	        openArticle(pos);
        	    }
        	});

        	viewPager.setAdapter(pagerAdapter);
        	// Sized here because headerLayout now exists; setHeaderSize does nothing while it is
        	// null.
        	this.setHeaderSize();
        	
        	
        	countIndicator = (CountIndicatorView) headerLayout.findViewById(AppResourceIds.feature_header_count_indicator);
        	countIndicator.setOnClickListener(new OnClickListener() {          	    
        	    @Override  
        	    public void onClick(View view) {
        	        int pos = viewPager.getCurrentItem();
        	        openArticle(pos);
        	    }
        	});
        	// The page-change listener sets the title only on later selections, so the first
        	// article's title is filled in here.
        	if (articles.size() > 0) {
        	    MediaArticle article = articles.get(0);
        	    this.specialTitleView.setText(article.specialtitle);
        	}

			// The header is added before setAdapter and with isSelectable false, so it occupies
			// position 0 and does not fire item clicks.
			this.listView.addHeaderView(headerLayout, null, false);
			adapter = new FeatureListAdapter(this);
			listView.setAdapter(adapter);
	
			refreshViews();
		}
	}
	
	public final void setHeaderSize() {
		// Falls back to 480 when the screen-width lookup throws. The height stays 270 whatever the
		// width, and both values are in pixels, as AbsListView.LayoutParams takes them.
		int w = 480;
		try {
			w = ViewUtils.getScreenWidth(this.getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (headerLayout != null) {
			headerLayout.setLayoutParams(new AbsListView.LayoutParams(w, 270));
		}
	}
	    
	/**
	 * Observes ARTICLE_URI and its descendants; a change refreshes only the channel list, not the
	 * pager.
	 */
	private final ContentObserver articleObserver = new ContentObserver(new Handler()) {

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			
			refreshList();
		}
    	
    };
	
	@Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
        // Registered on attach and removed only in onDestroy, so the observer stays active even
        // while the fragment has no view.
        getSherlockActivity().getContentResolver().registerContentObserver(
                ChannelUris.ARTICLE_URI, true,
                articleObserver);
    }

	@Override
	public void onDetach() {
		super.onDetach();
	}
    
	@Override
	public void onDestroy() {
	    getSherlockActivity().getContentResolver().unregisterContentObserver(articleObserver);
	    LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(syncFinishReceiver);
	    LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(subscribeReceiver);
	    LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(clearReceiver);
	    LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(orientationReceiver);
		super.onDestroy();
	}
	
    private BroadcastReceiver syncFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions lead to the same full refresh of the pager and the list.
            if (action.equals("com.altatro.vip_purchased")) {
            	FeatureFragment.this.refreshViews();
            } else if (action.equals("com.altatro.sync_featrue_finish")) {
            	FeatureFragment.this.refreshViews();
            }
        }
    };
    
    private BroadcastReceiver orientationReceiver = new TabOrientationReceiver(FeatureFragment.this);

	/**
	 * Returns the number of top channels but never less than 1, so an empty top section still
	 * reserves one row; with no top channels, the bottom channels start at position 4 in
	 * onItemClick.
	 */
	public final int getChannelCount() {
		int count = topChannels.size();
		if (count == 0) {
			count = 1;
		}
		return count;
	}
	
	private BroadcastReceiver subscribeReceiver = new SubscribeUpdateReceiver(FeatureFragment.this);
	
    private BroadcastReceiver clearReceiver = new SubscribeClearReceiver(FeatureFragment.this);

        @Override
	public final String getNextArticleId(String lastUuid) {
			String nextUuid = null;
			if (!isRandomPlayMode()) {
				boolean readCurrent = false;
				for (MediaArticle article : articles) {
					nextUuid = article.uuid;
					if (readCurrent) {
						break;
					}
					if (lastUuid.equals(nextUuid)) {
						readCurrent = true;
					}
					nextUuid = null;
				}
				if (nextUuid == null && articles.size() > 0) {
					nextUuid = articles.get(0).uuid;
				}
			} else {
				// In random mode articles must not be empty, because Random.nextInt(0) throws.
				nextUuid = getRandomUuid();
			}
			return nextUuid;
		}

        @Override
	public final String getPreviousArticleId(String lastUuid) {
			String preUuid = null;
			if (!isRandomPlayMode()) {
				for (MediaArticle article : articles) {
					String uuid = article.uuid;
					if (lastUuid.equals(uuid)) {
						break;
					}
					preUuid = uuid;
				}
				if (preUuid == null && articles.size() > 0) {
					preUuid = articles.get(articles.size() - 1).uuid;
				}
			} else {
				preUuid = getRandomUuid();
			}
			return preUuid;
		}

		/**
		 * Only mode 3 counts as random play. Any preference error reads as sequential order.
		 */
		private boolean isRandomPlayMode() {
			boolean random = false;
			try {
				SharedPreferences pref = PreferenceManager
						.getDefaultSharedPreferences(getSherlockActivity());
				int mode = pref.getInt("key_loop_play_article_mode", 0);
				if (mode == 3) {
					random = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return random;
		}

		private String getRandomUuid() {
			// Any article can be picked, including the one currently being read.
			int pos = new Random().nextInt(articles.size());
			if (pos > articles.size() - 1 || pos < 0) {
				pos = 0;
			}
			return articles.get(pos).uuid;
		}

}
