/*
 * Shows the articles of one channel in a list, with the channel's title, description, download
 * count, creation date and subscribe button either in a list header on phones or in a side panel
 * on tablets. onCreate registers local broadcast receivers and a popup refresh listener,
 * onCreateView picks a layout, and onViewCreated finds the views before init reads the arguments,
 * loads the channel, sets the adapter, shows stored articles and starts a background fetch when
 * needed. Taps, context menus and option items share the static selectMode and deleteMode flags
 * and the selectedArticles map, and these decide how a list position maps to an article index. The
 * fragment also serves next and previous article ids, sequential with wraparound or random, after
 * init registers it on the application object; onDestroy clears that registration. The arguments
 * field must be set before the view is created, since init stops early without it.
 */
package com.altatro.gucdxj.reader.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.MenuItem;
import com.altatro.dict.util.JniApi;
import com.altatro.app.AppResourceIds;
import com.altatro.app.DrawableIds;
import com.altatro.app.EudicApplication;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.DownloadListActivity;
import com.altatro.reader.ui.LoginActivity;
import com.altatro.reader.ui.PurchaseActivity;
import com.altatro.reader.ui.ReaderActivity;
import com.altatro.gucdxj.ui.pad.PadMainPageActivity;
import com.altatro.gucdxj.ui.view.ArticleNavigator;
import com.altatro.gucdxj.ui.view.PopupRefreshListener;
import com.altatro.gucdxj.ui.view.ReaderPopupView;
import com.altatro.app.util.ViewUtils;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

/**
 * Acts as click listener for the subscribe, select and selection-count views, as
 * PopupRefreshListener through refresh, and as ArticleNavigator through getNextArticleId and
 * getPreviousArticleId.
 */
public class ArticleListFragment extends SherlockListFragment implements
		View.OnClickListener, PopupRefreshListener, ArticleNavigator {

	/**
	 * Static, so every instance and every later fragment sees the same values. Option items 3 and
	 * 4 and toggleSelectMode set them, and onListItemClick and the context menu read them to
	 * choose between toggling a selection and opening an article, and to map positions to indexes.
	 */
	public static boolean		selectMode			= false;
	public static boolean		deleteMode			= false;

	/**
	 * When non-null, openArticle hands the chosen uuid to this listener and finishes the activity
	 * instead of starting ReaderActivity. onDestroy resets it to null.
	 */
	public static ArticleLoadListener	callback;

	/**
	 * Each receiver holds this fragment. onCreate registers them with LocalBroadcastManager and
	 * onDestroy unregisters them, so they only act while the fragment exists.
	 */
	private BroadcastReceiver	vipReceiver				= new VipPurchasedReceiver(this);
	private BroadcastReceiver	networkErrorReceiver	= new NetworkErrorReceiver(this);

	private BroadcastReceiver	audioFinishReceiver		= new AudioFinishReceiver(this);

	/**
	 * While true, onListItemClick ignores taps other than on the loading view.
	 */
	public boolean busy;

	View selectionBar;
	TextView selectionCountView;
	SmoothProgressBar progressBar;
	private Button subscribeButton;
	/**
	 * init reads the "channelId" and "isCache" strings from this bundle. If it is still null when
	 * the view is created, init returns before any list setup.
	 */
	public Bundle arguments;
	/**
	 * First copied from ArticlesActivity.cacheMode in onCreateView to choose the layout. init
	 * later overwrites it from the "isCache" argument, but the empty-view text in onViewCreated is
	 * chosen before init runs, so it uses the first value.
	 */
	boolean cacheMode;
	String channelId;
	MediaChannel channel;
	ListView listView;
	boolean loaded;
	View loadingView;
	boolean accessDenied;
	/**
	 * Holds MediaArticle objects in list order. loadArticles replaces the whole list, and the tap
	 * and context-menu handlers index it by list position, minus one when the phone header row is
	 * present.
	 */
	List articles = new ArrayList();
	ArticleListAdapter adapter;
	ProgressDialog progressDialog;
	boolean loadFailed;
	ContentResolver contentResolver;
	private View leftPanel;
	View headerView;
	private Button headerSubscribeButton;

	/**
	 * Set by refresh and cleared by loadArticles after it has swapped in the freshly read list.
	 */
	private boolean refreshRequested = false;

	/**
	 * Set by loadMore once the loaded count reaches the channel's article count.
	 */
	boolean noMoreData = false;

	/**
	 * Guards loadMore so a second call does not start another page while this stays true.
	 */
	boolean loadingMore;

	Activity activity;

	/**
	 * Maps article uuid to Boolean. The toggle code only ever stores true and deselects by
	 * removing the key, so size() is the count of selected articles.
	 */
	HashMap selectedArticles = new HashMap();

	ActionMode actionMode;

	private BroadcastReceiver downloadFinishReceiver = new DownloadFinishReceiver(this);

	Handler handler = new ArticleHandler(this);

	public ArticleListFragment()
	{
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Taken here and again in onAttach. loadArticles and cacheOrRemoveArticle query through
		// it.
		contentResolver = getSherlockActivity().getContentResolver();
		// Each action string is a local broadcast, so only senders in this process reach these
		// receivers.
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(
				downloadFinishReceiver,
				new IntentFilter("com.altatro.article_download_finish"));
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(
				audioFinishReceiver,
				new IntentFilter("com.altatro.article_audio_download_finish"));
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(vipReceiver,
				new IntentFilter("com.altatro.vip_purchased"));
		LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(networkErrorReceiver,
				new IntentFilter("network_error"));

		// The popup view calls back through PopupRefreshListener, which reloads the list in
		// refresh.
		ReaderPopupView.getInstance().addListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);
		view.setBackgroundColor(Color.WHITE);
		listView = getListView();
		leftPanel = view.findViewById(AppResourceIds.left_panel);
		// With isTablet the channel details go in this side panel. Otherwise init puts them in
		// a list header.
		if (EudicApplication.isTablet)
			leftPanel.setVisibility(View.VISIBLE);
		// The layout must give the ListView a TextView as its empty view, because the cast assumes
		// it. Cache mode and an earlier failed load each get their own empty message.
		TextView emptyView = (TextView) listView.getEmptyView();
		if (cacheMode) {
			emptyView.setText(getString(ResourceIds.empty_cache));
		} else if (loadFailed) {
			emptyView.setText(getString(ResourceIds.empty_load_failed));
		}

		progressBar = (SmoothProgressBar) view.findViewById(AppResourceIds.progress_bar);

		subscribeButton = (Button) view.findViewById(AppResourceIds.subscribe_button);
		// init needs listView, progressBar and subscribeButton to be assigned first, because it may
		// add a header to listView and sets the subscribe buttons.
		init();

		view.findViewById(AppResourceIds.select_button)
				.setOnClickListener(this);
		subscribeButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState)
	{
		// The static activity flag decides which layout is inflated. The cache layout must still
		// hold every id that onViewCreated and init look up.
		cacheMode = ArticlesActivity.cacheMode;
		return cacheMode ? inflater.inflate(LayoutRes.fragment_article_list_cache, container, false)
				: inflater.inflate(LayoutRes.fragment_article_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = activity;
		contentResolver = getSherlockActivity().getContentResolver();
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Item 2 fetches the list again unless access was denied, item 4 enters delete mode, and
		// item 3 enters select mode. Every branch still passes the item on to the superclass.
		switch (item.getItemId()) {
		case 2:
			if (accessDenied)
				return super.onOptionsItemSelected(item);
			fetchArticles();
			break;
		case 4:
			deleteMode = true;
			actionMode = getSherlockActivity().startActionMode(
					new DeleteModeCallback(this));
			// Looks for the action mode's close area first by the app's own id and then by the
			// platform's internal "action_mode_close_button" id. If neither is found, the relabel
			// and the exit listener are skipped.
			LinearLayout deleteLayout = (LinearLayout) activity
					.findViewById(AppResourceIds.action_mode_close);
			if (deleteLayout == null) {
				int i = Resources
						.getSystem()
						.getIdentifier("action_mode_close_button", "id",
								"android");
				deleteLayout = (LinearLayout) activity.findViewById(i);
			}
			if (deleteLayout != null && deleteLayout.getChildCount() > 1) {
				TextView text = (TextView) deleteLayout.getChildAt(1);
				if (text != null) {
					// The second child of the close area is its label, and it is replaced with a
					// fixed text.
					text.setText("删除");
				}
			}
			if (deleteLayout != null)
				deleteLayout.setOnClickListener(new DeleteModeExitListener(this));
			break;
		case 3:
			selectMode = true;
			if (!EudicApplication.isTablet) {
				// Removing the phone header makes list positions equal article indexes, and the
				// select-mode tap code relies on this when it uses the position unchanged.
				listView.removeHeaderView(headerView);
			}
			actionMode = getSherlockActivity().startActionMode(
					new SelectModeCallback(this));
			try {
				LinearLayout linearLayout = (LinearLayout) activity
						.findViewById(AppResourceIds.action_mode_close);
				if (linearLayout == null) {
					int i = Resources
							.getSystem()
							.getIdentifier("action_mode_close_button", "id",
									"android");
					linearLayout = (LinearLayout) activity.findViewById(i);
				}
				if (linearLayout != null && linearLayout.getChildCount() > 1) {
					try {
						// The first child is taken as the close icon. A failure here is swallowed
						// so the label change below still runs.
						ImageView closeIcon = (ImageView) linearLayout
								.getChildAt(0);
						if (closeIcon != null)
							closeIcon
									.setImageResource(DrawableIds.action_mode_close_icon);
					} catch (Exception exception) {
					}
					TextView text = (TextView) linearLayout.getChildAt(1);
					if (text != null) {
						text.setText(activity.getString(ResourceIds.select_mode_close));
					}
				}
				// Tapping the close area leaves select mode through SelectModeExitListener. Any
				// exception in this block is only logged, so the action mode stays open.
				linearLayout.setOnClickListener(new SelectModeExitListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onDestroy()
	{
		((EudicApplication) getSherlockActivity().getApplication()).articleNavigator = null;
		callback = null;
		LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(
				downloadFinishReceiver);
		LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(audioFinishReceiver);
		LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(vipReceiver);
		LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(networkErrorReceiver);
		ReaderPopupView.getInstance().removeListener(this);
		super.onDestroy();
	}

	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		try {
			// The loading row has no article, so it gets no menu.
			if (view != loadingView) {
				// Position counts the header row, so the article index is position - 1. In select
				// mode and with isTablet there is no header, and the increment cancels that.
				int i = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
				if (selectMode || EudicApplication.isTablet)
					i++;
				// For example, on a phone a long press at position 3 maps to article index 2, so
				// the list needs more than two entries. Menu item id 1 is the only one that
				// onContextItemSelected handles, and its label depends on whether the article is
				// already cached.
				if (articles.size() > i - 1) {
					if (((MediaArticle) articles.get(i - 1)).isCached())
						menu.add(0, 1, 0, activity.getString(ResourceIds.remove_cache));
					else
						menu.add(0, 1, 0, activity.getString(ResourceIds.download));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreateContextMenu(menu, view, menuInfo);
	}

	public boolean onContextItemSelected(android.view.MenuItem item)
	{
		try {
			int i = item.getItemId();
			// Id 1 is the single context item added in onCreateContextMenu. It removes the article
			// from the cache or queues its download, depending on its current state.
			if (i == 1) {
				// Same position - 1 mapping as the context menu.
				i = ((AdapterView.AdapterContextMenuInfo) item
						.getMenuInfo()).position;
				if (selectMode || EudicApplication.isTablet)
					i++;
				if (articles.size() > i - 1)
					cacheOrRemoveArticle((MediaArticle) articles.get(i - 1));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public final void refresh()
	{
		// The flag is set before loading so that loadArticles swaps in the new list and then
		// clears it. An exception from the reload is only logged.
		refreshRequested = true;
		try {
			loadArticles(true);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void onListItemClick(ListView list, View view, int i, long l)
	{
		try {
			boolean selected = true;
			// A tap on the loading row only clears the list selection.
			if (view == loadingView){
				list.setSelected(false);
			}
			else if (busy == false)
			{
				if (selectMode)
				{
					int index;
					MediaArticle article;
					// In select mode the position is used as the index unchanged, on the basis
					// that the header was removed when select mode began.
					index = i;
					article = (MediaArticle) articles.get(index);
					// Articles that are already cached or marked with need_download equal to 1
					// cannot be selected. The tap returns without changing the map.
					if (article.need_download == 1 || article.isCached())
						return;
					// The toggle works like this: an absent uuid reads as false, so it is put as
					// true; a present uuid reads as true, so it is removed.
					if (selectedArticles.containsKey(article.uuid))
						selected = (Boolean) selectedArticles.get(article.uuid);
					else
						selected = false;

					if (selected)
						selectedArticles.remove(article.uuid);
					else
						selectedArticles.put(article.uuid, !selected);
					// The count label is refreshed only while an action mode is open and the
					// selection bar has been built.
					if (actionMode != null && selectionCountView != null)
						selectionCountView.setText(("选中: "
								+ selectedArticles.size()));
					adapter.notifyDataSetChanged();
				} 
				else if (deleteMode)
				{
					// Delete mode uses the same toggle as select mode, but here the header is
					// still present on phones, so the index is shifted.
					int index = i;
					// Without isTablet the channel header occupies position 0, so the article
					// index is one less.
					if (!EudicApplication.isTablet)
						index--;
					MediaArticle article = (MediaArticle) articles.get(index);
					if (selectedArticles.containsKey(article.uuid))
						selected = (Boolean) selectedArticles.get(article.uuid);
					else
						selected = false;

					if (selected)
						selectedArticles.remove(article.uuid);
					else
						selectedArticles.put(article.uuid, !selected);
					if (actionMode != null && selectionCountView != null)
						selectionCountView.setText(("选中: "
								+ selectedArticles.size()));
					adapter.notifyDataSetChanged();
				}
				else{
					try{
						int index = i;
						if (!EudicApplication.isTablet)
							index--;
						MediaArticle article = (MediaArticle) articles.get(index);
						// An article of type 1 with buy equal to 0 cannot be opened. A user with
						// no stored user name is sent to login with a toast, and any other user is
						// sent to the purchase screen.
						if (article.article_type == 1 && article.buy == 0) {
							String s = JniApi.getAppSetting(
									JniApi.ptr_Customize(),
									"tool_auth_UserName");
							if (s == null || s.length() == 0) {
								Toast.makeText(getSherlockActivity(),
										getString(ResourceIds.login_to_purchase), Toast.LENGTH_LONG)
										.show();
								startActivity(new Intent(getSherlockActivity(),
										LoginActivity.class));
							} else {
								startActivity(new Intent(getSherlockActivity(),
										PurchaseActivity.class));
							}
						} else {
							openArticle(article.uuid, false);
						}
					}catch (Exception exception2) {
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void onClick(View view)
	{
		// Both subscribe buttons, in the header and in the panel, lead here. A stored user id
		// counts as logged in. On API 11 and later the task runs on the thread-pool executor, so
		// it does not wait behind other AsyncTasks on the serial executor.
		if (view.getId() == AppResourceIds.header_subscribe_button || view.getId() == AppResourceIds.subscribe_button) {
			try {
				String s = JniApi.getAppSetting(JniApi.ptr_Customize(),
						"tool_auth_UserId");
				if (s != null && !s.equals("")) {
					showLoading();
					SubscribeChannelTask subscribeTask = new SubscribeChannelTask(
							this);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						subscribeTask
								.executeOnExecutor(
										android.os.AsyncTask.THREAD_POOL_EXECUTOR,
										new Void[] { null });
					else
						subscribeTask.execute(new Void[] { null });
				} else {
					startActivity(new Intent(getSherlockActivity(),
							LoginActivity.class));
					Toast.makeText(getSherlockActivity(),
							activity.getString(ResourceIds.login_to_subscribe), Toast.LENGTH_LONG).show();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return;
		}
		// The selection-count view opens the download list, and the select button runs the VIP
		// check in toggleSelectMode.
		if (view.getId() == AppResourceIds.selection_count)
		{
			startActivity(new Intent(getSherlockActivity(), DownloadListActivity.class));
		}
		else if (view.getId() == AppResourceIds.select_button)
		{
			toggleSelectMode();
		}
	}

	public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
		// The panel width depends on orientation, so it is recomputed after each configuration
		// change.
		updateLeftPanelWidth();
	}

	private void updateLeftPanelWidth()
	{
		try {
			if (leftPanel != null) {
				// The width uses integer division. In portrait at 1200 px it is 1200/3 + 1200/21 =
				// 400 + 57 = 457. In landscape at 1920 px it is 1920/4 + 1920/20 = 480 + 96 = 576.
				int displayWidth = getSherlockActivity().getWindowManager()
						.getDefaultDisplay().getWidth();
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					android.view.ViewGroup.LayoutParams params = leftPanel
							.getLayoutParams();
					params.width = displayWidth / 3 + displayWidth / 21;
					leftPanel.setLayoutParams(params);
				} else {
					android.view.ViewGroup.LayoutParams params = leftPanel
							.getLayoutParams();
					params.width = displayWidth / 4 + displayWidth / 20;
					leftPanel.setLayoutParams(params);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void init()
	{
		// Without arguments this returns before the selection bar, the loading view and the
		// navigator registration are set up.
		if (arguments != null) {
			channelId = arguments.getString("channelId");
			String isCache = arguments.getString("isCache");
			// Any value for "isCache", even an empty one, turns cache mode on. Only a missing key
			// turns it off.
			cacheMode = isCache != null;
		} else {
			return;
		}
		// With a null channelId the whole channel and adapter setup is skipped, but the selection
		// bar and loading view below are still built.
		if (channelId != null) {

			channel = MediaDataUtils.getChannelById(getSherlockActivity()
					.getContentResolver(), channelId);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			TextView channelTitle;
			TextView channelDescription;
			TextView channelDownloads;
			TextView channelTime;
			// On tablets the channel fields live in the activity's side panel, not in the fragment
			// view, and the thumbnail is loaded through the PadMainPageActivity singleton.
			if (EudicApplication.isTablet)
			{
				channelTitle = (TextView) getSherlockActivity().findViewById(
						AppResourceIds.channel_title);
				channelDescription = (TextView) getSherlockActivity()
						.findViewById(AppResourceIds.channel_description);
				channelDownloads = (TextView) getSherlockActivity()
						.findViewById(AppResourceIds.channel_downloads);
				channelTime = (TextView) getSherlockActivity().findViewById(
						AppResourceIds.channel_time);
				ImageView view = (ImageView) getSherlockActivity()
						.findViewById(AppResourceIds.channel_thumbnail);
				PadMainPageActivity.getInstance().loadImage(channel.thumbnail_url, view);
				updateLeftPanelWidth();
			}
			else
			{
				headerView = getSherlockActivity().getLayoutInflater()
						.inflate(LayoutRes.channel_header, null, false);
				// Passing false for isSelectable keeps the header out of item selection, but it
				// still takes list position 0, which the index mapping elsewhere accounts for.
				listView.addHeaderView(headerView, null, false);
				channelTitle = (TextView) headerView
						.findViewById(AppResourceIds.channel_title);
				channelDescription = (TextView) headerView
						.findViewById(AppResourceIds.channel_description);
				channelDownloads = (TextView) headerView
						.findViewById(AppResourceIds.channel_downloads);
				channelTime = (TextView) headerView
						.findViewById(AppResourceIds.channel_time);
				headerSubscribeButton = (Button) headerView
						.findViewById(AppResourceIds.header_subscribe_button);
				headerView.setOnClickListener(new HeaderClickListener(this));
				headerSubscribeButton.setOnClickListener(this);
			}
			channelTitle.setText(channel.name);
			// The description is set, with a prefix, only when it is non-empty. Otherwise the
			// layout's default text stays.
			if (channel.channel_description != null
					&& channel.channel_description.length() != 0)
				channelDescription.setText((new StringBuilder()).append(
						activity.getString(ResourceIds.description_prefix))
						.append(channel.channel_description).toString());
			channelDownloads.setText(channel.downloads_count);
			channelTime.setText(dateFormat.format(channel.create_time));

			updateSubscribeButtons();

			// On phones the adapter is wrapped in a swing-in animation adapter. If building that
			// wrapper throws, the plain adapter is set.
			adapter = new ArticleListAdapter(this);

			if (EudicApplication.isTablet) {
				setListAdapter(adapter);
			} else {
				try {
					SwingRightInAnimationAdapter swingadapter = new SwingRightInAnimationAdapter(
							adapter);
					swingadapter.setAbsListView(getListView());
					getListView().setAdapter(swingadapter);
				} catch (Exception exception4) {
					setListAdapter(adapter);
				}
			}
			// Stored articles are shown first without forcing. Then options and the long-press
			// menu are enabled.
			loadArticles(false);
			setHasOptionsMenu(true);
			listView.setOnCreateContextMenuListener(this);
			// Outside cache mode a network fetch starts when nothing is stored yet or when the
			// application reports the session as expired.
			if (!cacheMode)
				if (articles.size() == 0 || EudicApplication.isSessionExpired()) {
					fetchArticles();
				}
		}

		// The selection bar's count view is also a click target, routed through onClick to the
		// download list.
		selectionBar = getSherlockActivity().getLayoutInflater().inflate(
				LayoutRes.selection_bar, null);
		selectionCountView = (TextView) selectionBar
				.findViewById(AppResourceIds.selection_count);
		selectionCountView.setOnClickListener(this);

		// The loading view is compared by identity in the tap and context-menu handlers.
		loadingView = getSherlockActivity().getLayoutInflater().inflate(
				LayoutRes.loading_view, null);

		((EudicApplication) getSherlockActivity().getApplication()).articleNavigator = this;
	}

	final void updateSubscribeButtons()
	{
		// Any exception, such as a null channel, is only logged, so the buttons keep their
		// previous state.
		try {
			// subscribe == 1 means subscribed. The header button exists only when the header was
			// inflated, that is without isTablet.
			if (channel.subscribe == 1) {
				if (headerSubscribeButton != null) {
					headerSubscribeButton.setSelected(true);
					headerSubscribeButton.setText(getString(ResourceIds.subscribed));
				}
				subscribeButton.setSelected(true);
				subscribeButton.setText(getString(ResourceIds.subscribed));
			} else {
				if (headerSubscribeButton != null) {
					headerSubscribeButton.setSelected(false);
					headerSubscribeButton.setText(getString(ResourceIds.subscribe));
				}
				subscribeButton.setSelected(false);
				subscribeButton.setText(getString(ResourceIds.subscribe));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	void reloadChannel()
	{
		// Re-reads the channel, for example after a subscribe task, refreshes both buttons and
		// invalidates the options menu so it is rebuilt from the new state.
		channel = MediaDataUtils.getChannelById(contentResolver, channelId);
		updateSubscribeButtons();
		getSherlockActivity().invalidateOptionsMenu();
	}

	void resetAdapter()
	{
		try {
			// The adapter is cleared before the header is added because ListView before API 19
			// accepts addHeaderView only while no adapter is set.
			listView.setAdapter(null);
			if (!EudicApplication.isTablet)
				listView.addHeaderView(headerView);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	void showConfirmDialog()
	{
		// Each button and the cancel action get their own listener holding this fragment.
		AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
				getSherlockActivity())).create();
		alertdialog.setTitle(getString(ResourceIds.confirm_title));
		alertdialog.setMessage(getString(ResourceIds.confirm_message));
		alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.confirm_ok),
				new ExitPositiveListener(this));
		alertdialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.cancel),
				new NegativeListener(this));
		alertdialog.setOnCancelListener(new CancelListener(this));
		alertdialog.show();
	}

	private void subscribeChannel()
	{
		try {
			// Follows the same login check and executor choice as the subscribe branch of onClick.
			String s = JniApi.getAppSetting(JniApi.ptr_Customize(),
					"tool_auth_UserId");
			if (s == null || s.equals("")) {
				startActivity(new Intent(getSherlockActivity(), LoginActivity.class));
				Toast.makeText(getSherlockActivity(),
						activity.getString(ResourceIds.login_to_subscribe), Toast.LENGTH_LONG)
						.show();
			} else {
				showLoading();
				SubscribeChannelTask subscribeTask = new SubscribeChannelTask(
						this);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					subscribeTask
							.executeOnExecutor(
									android.os.AsyncTask.THREAD_POOL_EXECUTOR,
									new Void[] { null });
				else
					subscribeTask.execute(new Void[] { null });
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final void toggleSelectMode()
	{
		try {
			// VIP users leave select mode and are asked to confirm a download of the whole
			// channel. Other users have selectMode set to true and see a dialog whose message
			// depends on whether a user name is stored.
			if (EudicApplication.isVip()) {
				selectMode = false;
				if (actionMode != null)
					actionMode.finish();
				AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
						getSherlockActivity())).create();
				alertdialog.setTitle(activity.getString(ResourceIds.batch_download_title));
				alertdialog.setMessage(activity.getString(ResourceIds.batch_download_message));
				alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.download),
						new ChannelDownloadPositiveListener(this));
				alertdialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.cancel),
						new ChannelDownloadNegativeListener(this));
				alertdialog.setOnCancelListener(new ChannelDownloadCancelListener(this));
				alertdialog.show();
			} else {
				selectMode = true;
				AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
						getSherlockActivity())).create();
				alertdialog.setTitle(activity.getString(ResourceIds.vip_only_title));
				String s = JniApi.getAppSetting(JniApi.ptr_Customize(),
						"tool_auth_UserName");
				alertdialog
						.setMessage((s == null || s.equals(""))
								? activity.getString(ResourceIds.vip_only_login_message)
								: activity.getString(ResourceIds.vip_only_message));
				alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.vip_only_ok),
						new LoginPositiveListener(this));
				alertdialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.cancel),
						new LoginNegativeListener(this));
				alertdialog.setOnCancelListener(new LoginCancelListener(this));
				alertdialog.show();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final void openArticle(String fileUUID, boolean autoplay)
	{
		// A registered callback takes the article instead of the reader, and the hosting activity
		// is then closed.
		if (callback != null) {
			callback.onArticleSelected(fileUUID);
			getSherlockActivity().finish();
			return;
		}
		Intent intent = new Intent(getSherlockActivity(), ReaderActivity.class);
		// The "auto" extra is added only when autoplay is requested. Otherwise the reader gets
		// just the article id.
		if (autoplay)
			intent.putExtra("auto", true);
		intent.putExtra("articleId", fileUUID);
		startActivity(intent);
	}

	public final void loadMore()
	{
		// An empty list never loads more, so the first page must come from fetchArticles. The next
		// page index is the count of full pages already loaded; for example, with a page size of
		// 20 and 45 articles it requests page 2.
		int size = articles.size();
		if (size != 0 && loadingMore == false) {
			loadingMore = true;
			if (channel.article_count > size) {
				int page = size / AppConstants.PAGE_SIZE;
				(new LoadMoreTask(this)).execute(new Integer[] { Integer.valueOf(page) });
			} else {
				noMoreData = true;
				adapter.notifyDataSetChanged();
			}
		}
	}

	public final void loadArticles(boolean force)
	{
		List list;
		// Cache mode lists the channel's cached articles, while the normal mode reads the
		// channel's stored article list.
		if (cacheMode)
			list = MediaDataUtils.getChannelArticles(contentResolver,
					channelId);
		else
			list = MediaDataUtils.getArticlesInChannel(contentResolver,
					channelId, true);

		loaded = true;
		// The list is swapped only when forced, empty or changed in size. For example, ten stored
		// rows replaced by ten new rows are kept as they are unless force or a pending refresh
		// applies.
		if (force || articles == null || articles.size() == 0
				|| articles.size() != list.size()) {
			articles = list;
			adapter.notifyDataSetChanged();
		}
		if (refreshRequested) {
			articles = list;
			adapter.notifyDataSetChanged();
			refreshRequested = false;
		}
	}

	void cacheOrRemoveArticle(MediaArticle article)
	{
		try {
			// Removing a cached article clears its download state, drops it from the list and
			// reloads by force. The activity is finished once no articles remain.
			if (article.isCached()) {
				MediaDataUtils.resetArticleDownload(getSherlockActivity().getContentResolver(), article);
				int index = articles.indexOf(article);
				if (index >= 0 && index <= articles.size() - 1)
					articles.remove(article);
				adapter.notifyDataSetChanged();
				loadArticles(true);
				if (articles.size() == 0)
					getSherlockActivity().finish();
			} else {
				// A nonzero result from queueing is shown to the user, and the article is marked
				// need_download = 1 so its row redraws that way. With a zero result, the messages
				// depend on the article's own download fields.
				int error = MediaDataUtils.queueArticleDownload(contentResolver,
						article.uuid);
				if (error != 0) {
					EudicApplication.showSubscribeResult(getSherlockActivity(), error);
					article.need_download = 1;
					adapter.notifyDataSetChanged();
				} else if (article.audio_downloaded == 1
						&& article.downloaded == 1) {
					Toast.makeText(getSherlockActivity(),
							activity.getString(ResourceIds.already_downloaded), Toast.LENGTH_SHORT).show();
				} else if (article.need_download == 1) {
					Toast.makeText(getSherlockActivity(),
							activity.getString(ResourceIds.download_queued), Toast.LENGTH_SHORT).show();
					EudicApplication.showSubscribeResult(getSherlockActivity(), 0);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Same confirmation dialog as the VIP branch of toggleSelectMode, offered as a separate entry
	 * point.
	 */
	void showChannelDownloadConfirm() {
		AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
				getSherlockActivity())).create();
		alertdialog.setTitle(activity.getString(ResourceIds.batch_download_title));
		alertdialog.setMessage(activity.getString(ResourceIds.batch_download_message));
		alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.download),
				new ChannelDownloadPositiveListener(this));
		alertdialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.cancel),
				new ChannelDownloadNegativeListener(this));
		alertdialog.setOnCancelListener(new ChannelDownloadCancelListener(this));
		alertdialog.show();
	}

	/**
	 * Same VIP-only dialog as the other branch of toggleSelectMode, with the message chosen by
	 * whether a user name is stored.
	 */
	void showLoginConfirm() {
		AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
				getSherlockActivity())).create();
		alertdialog.setTitle(activity.getString(ResourceIds.vip_only_title));
		String s = JniApi.getAppSetting(JniApi.ptr_Customize(),
				"tool_auth_UserName");
		alertdialog
				.setMessage((s == null || s.equals("")) ? activity
						.getString(ResourceIds.vip_only_login_message) : activity
						.getString(ResourceIds.vip_only_message));
		alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.vip_only_ok),
				new LoginPositiveListener(this));
		alertdialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.cancel),
				new LoginNegativeListener(this));
		alertdialog.setOnCancelListener(new LoginCancelListener(this));
		alertdialog.show();
	}

	public final void showArticleMenuAction(MediaArticle article)
	{
		android.app.AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

		// An article counts as cached only when both its text and its audio are downloaded. The
		// second menu item then offers delete instead of download.
		boolean cached = false;
		if (article.downloaded == 1 && article.audio_downloaded == 1)
			cached = true;
		String[]items = cached?new String[] {
				activity.getString(ResourceIds.article_menu_open),activity.getString(ResourceIds.article_menu_delete)
						}:new String[] {
								activity.getString(ResourceIds.article_menu_open),activity.getString(ResourceIds.article_menu_download)
						};
		alert.setItems(items, new ArticleMenuListener(this, article));
		alert.show();
	}

	public final void showLoading()
	{
		// Any earlier dialog is dismissed so only one spinner shows at a time. The new one cannot
		// be cancelled by the user and stays up until it is dismissed in code.
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = new ProgressDialog(getSherlockActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(ResourceIds.loading));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@TargetApi(11)
	final void fetchArticles()
	{
		// In cache mode the channel must already be loaded. Only the channel whose id is "-10000"
		// uses CacheArticlesTask, and every other case fetches with FetchArticlesTask. Both start
		// at page 0.
		if (cacheMode && channel.channel_id.equals("-10000")) {
			CacheArticlesTask cacheTask = new CacheArticlesTask(this);
			if (ViewUtils.hasHoneycomb())
				cacheTask.executeOnExecutor(
						android.os.AsyncTask.THREAD_POOL_EXECUTOR,
						new Integer[] { Integer.valueOf(0) });
			else
				cacheTask
						.execute(new Integer[] { Integer.valueOf(0) });
		} else {
			try {
				FetchArticlesTask fetchTask = new FetchArticlesTask(this);
				if (ViewUtils.hasHoneycomb())
					fetchTask.executeOnExecutor(
							android.os.AsyncTask.THREAD_POOL_EXECUTOR,
							new Integer[] { Integer.valueOf(0) });
				else
					fetchTask.execute(new Integer[] { Integer
							.valueOf(0) });
			} catch (RejectedExecutionException e) {
				e.printStackTrace();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	@TargetApi(11)
	void fetchChannelArticles()
	{
		try {
			// Same fetch as the non-cache branch of fetchArticles, without the channel check.
			FetchArticlesTask fetchTask = new FetchArticlesTask(this);
			if (ViewUtils.hasHoneycomb())
				fetchTask.executeOnExecutor(
						android.os.AsyncTask.THREAD_POOL_EXECUTOR,
						new Integer[] { Integer.valueOf(0) });
			else
				fetchTask
						.execute(new Integer[] { Integer.valueOf(0) });
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@TargetApi(11)
	void fetchCacheArticles()
	{
		// Same task and executor choice as the cache branch of fetchArticles, with no exception
		// handling.
		CacheArticlesTask cacheTask = new CacheArticlesTask(this);
		if (ViewUtils.hasHoneycomb())
			cacheTask.executeOnExecutor(
					android.os.AsyncTask.THREAD_POOL_EXECUTOR,
					new Integer[] { Integer.valueOf(0) });
		else
			cacheTask.execute(new Integer[] { Integer.valueOf(0) });
	}

	@Override
	public final String getNextArticleId(String lastUuid)
	{
		// lastUuid must not be null when the list is non-empty, since it is compared with equals.
		if (!isRandomPlayMode()) {
			MediaArticle article;
			String nextId = null;
			boolean found = false;

			// Stays null when the current article is last or missing, so it wraps to the first
			for (Iterator iterator = articles.iterator(); iterator.hasNext();) {
				article = (MediaArticle) iterator.next();
				if (found == true) {
					nextId = article.uuid;
					break;
				}
				// found carries the match into the next pass. For the list A, B, C and lastUuid B,
				// nextId becomes C. For lastUuid C the loop ends with nextId null, which wraps to
				// A.
				found = lastUuid.equals(article.uuid);
			}

			if (nextId == null && articles.size() > 0)
				nextId = ((MediaArticle) articles.get(0)).uuid;
			return nextId;
		} else {
			return randomArticleId();
		}
	}

	private boolean isRandomPlayMode()
	{
		// A stored loop mode of 3 selects random order. Any other value, or a failed preference
		// read, keeps sequential order.
		boolean random = false;
		try {
			if (PreferenceManager.getDefaultSharedPreferences(getSherlockActivity())
					.getInt("key_loop_play_article_mode", 0) == 3)
				random = true;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return random;
	}

	private String randomArticleId()
	{
		// nextInt throws on an empty list, so this needs at least one article. Otherwise it
		// returns an index from 0 to size - 1.
		int i = (new Random()).nextInt(articles.size());
		if (i > articles.size() - 1 || i < 0)
			i = 0;
		return ((MediaArticle) articles.get(i)).uuid;
	}

	@Override
	public final String getPreviousArticleId(String lastUuid)
	{
		if (!isRandomPlayMode()) {
			String previousId = null;
			MediaArticle article;
			// Stays null when the current article is first, so it wraps to the last
			for (Iterator iterator = articles.iterator(); iterator.hasNext();) {
				article = (MediaArticle) iterator.next();
				// If lastUuid is not in the list, the loop runs to the end and returns the last
				// article's uuid.
				if (lastUuid.equals(article.uuid))
					break;
				// For the list A, B, C and lastUuid B, previousId is A when the loop breaks. For
				// lastUuid A it breaks at once with null, which wraps to C.
				previousId = article.uuid;
			}

			if (previousId == null && articles.size() > 0)
				previousId = ((MediaArticle) articles.get(articles.size() - 1)).uuid;
			return previousId;
		} else {
			return randomArticleId();
		}
	}

	/** The channel header's own click, so a tap on it is not taken as a list row. */
	static final class HeaderClickListener implements View.OnClickListener {
		HeaderClickListener(ArticleListFragment fragment) {
		}

		public void onClick(View view) {
		}
	}
}
