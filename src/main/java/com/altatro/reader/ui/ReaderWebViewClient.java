package com.altatro.reader.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altatro.dict.util.JniApi;
import com.altatro.app.AppResourceIds;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.api.config.TimeFormatter;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.reader.fragment.ArticleListFragment;
import com.altatro.app.util.NetworkUtils;

import java.io.File;

final class ReaderWebViewClient extends WebViewClient {
	final ReaderActivity activity;

	ReaderWebViewClient(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
		// textSelection may be null; when it is set, it is told of each zoom change.
		if (activity.textSelection != null) {
			activity.textSelection.onScaleChanged(oldScale, newScale);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		int start;
		if (url != null && url.startsWith("cmd://media/play")) {
			// playParam is everything after the first '='; with no '=', indexOf gives -1 and
			// substring(0) keeps the whole URL.
			start = url.indexOf("=");
			activity.playParam = url.substring(start + 1);
			activity.targetTime = TimeFormatter.parseStartTime(activity.playParam);

			// The player is prepared here if the page asks to play before one exists.
			if (activity.player == null) activity.preparePlayer();
			if (activity.isSentenceLoop() &&
					activity.targetTime > 0) {
				// During an article switch, sentenceIndex and nextBoundary are left unchanged.
				if (!activity.isSwitching) {
					activity.sentenceIndex = TimeFormatter.findSentenceIndex(activity.targetTime,
							activity.timeList) + 1;
					activity.nextBoundary = TimeFormatter.getSentenceTime(activity.sentenceIndex + 1,
							activity.timeList);
				}
			}
			// Message 0 makes ReaderUiHandler hide the translation panel before playback jumps to
			// targetTime.
			activity.uiHandler.sendEmptyMessage(0);
			activity.playAt(activity.targetTime);
		} else if (url != null && url.
				startsWith("cmd://reader/capture")) {
			activity.currentWord = TimeFormatter.parseCapturedWord(url);
			activity.setCurrentWord(activity.currentWord);
		} else if (url != null && url.
				startsWith("cmd://reader/move")) {
			// ignore
		} else if (url != null && url.
				startsWith("cmd://reader/trans")) {
			activity.uiHandler.sendEmptyMessage(0);
			try {
				if (activity.playState == 2) {
					activity.togglePlayPause();
					// State is set back to 2 after pausing, so later checks of playState still
					// see it as playing.
					activity.playState = 2;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A non-empty user id from the app settings opens ReaderTransActivity for the sentence
			// id taken from the URL; otherwise the login screen opens.
			String userToken = JniApi.getAppSetting(
					JniApi.ptr_Customize(),
					"tool_auth_UserId");
			if (userToken != null &&
					!"".equals(userToken)) {
				Intent intent = new Intent(activity, ReaderTransActivity.class);
				intent.putExtra("url", NetworkUtils.toLocal(AppConstants.SENTENCE_INDEX_URL +
						TimeFormatter.parseSentenceId(url)));
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
		} else if (url != null && url.
				startsWith("cmd://reader/buyvipbytrans")) {
			// Posted to mainHandler, where ShowPurchaseRunnable shows a toast and opens the
			// purchase screen.
			activity.mainHandler.post(new ShowPurchaseRunnable(this));
		} else if (url != null && url.
				startsWith("cmd://reader/touchChannelName")) {
			Intent intent = new Intent(activity, ArticlesActivity.class);
			intent.putExtra("channelId", activity.article.channel_id);
			intent.putExtra("isPickerMode", false);
			activity.startActivity(intent);
			ArticleListFragment.callback = activity;
		}

		// Checked after the chain above; none of those prefixes match a clearCapture URL, so this
		// branch only hides the panel.
		if (url != null && url.
				startsWith("cmd://reader/clearCapture")) {
			activity.uiHandler.sendEmptyMessage(0);
		}

		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// The sentence-loop counters start again from zero for each loaded page.
		activity.repeatCount = 0;
		activity.sentenceIndex = 0;
		activity.nextBoundary = 0;

		if (activity.destroyed == false) {
			try {
				SharedPreferences prefs =
						PreferenceManager.
								getDefaultSharedPreferences(activity);

				File scriptFile = NetworkUtils.getFile(NetworkUtils.resourceDir + "inner-min.js");
				// When the script is missing, the resource archive is extracted into resourceDir
				// if the archive exists.
				if (!scriptFile.exists()) {
					File resourceZip = NetworkUtils.getFile(NetworkUtils.getResourceZipPath());
					if (resourceZip.exists()) {
						JniApi.unZipFile(resourceZip.getPath(),
								NetworkUtils.getFile(NetworkUtils.resourceDir).getPath(),
								true, "");
					}
				}
				String js = NetworkUtils.readFile(scriptFile);

				// The script runs first, and then fetchTimeRanges receives the value of the page's
				// J_CIKU_sentence_time_range element.
				activity.webView.loadUrl(
						"javascript: " + js +
								"window.timeRangeHander.fetchTimeRanges(" +
								"document.getElementById('J_CIKU_sentence_time_range').value);");

				activity.applyTheme();

				// The saved index, which defaults to 3, selects an entry of fontSizes and is kept
				// in the static lastFontSizeIdx.
				ReaderActivity.lastFontSizeIdx = prefs.getInt("key_player_font_size_index", 3);
				activity.webView.getSettings().setDefaultFontSize(activity.fontSizes[ReaderActivity.lastFontSizeIdx]);

				activity.refreshScreen();
				// Both extracted files are deleted after use, so the next page load finds the
				// script missing and extracts the archive again.
				scriptFile.delete();
				File styleFile = NetworkUtils.getFile(NetworkUtils.resourceDir + "inner-min.css");
				if (styleFile.exists()) {
					styleFile.delete();
				}
				activity.refreshTranslations(1);
				activity.progressSeekBar.setProgress(0);
				activity.progressSeekBar.setSecondaryProgress(0);
				activity.preparePlayer();

				// autoPlay is set by the pre and next commands in ReaderCommandReceiver.
				if (activity.autoPlay) {
					activity.playAt(-1);
				}

				// Re-enables the navigation buttons, including the next button that
				// ToolbarLongClickListener disables when it starts a switch.
				activity.findViewById(AppResourceIds.nextButton).
						setClickable(true);
				activity.findViewById(AppResourceIds.previousButton).
						setClickable(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The channel name and capture type are still set even if the setup above threw.
			if (activity.article != null) {
				MediaChannel channel = MediaDataUtils.
						getChannelById(activity.getContentResolver(),
								activity.article.channel_id);
				if (channel != null) {
					// escape the name so it stays inside the JS string literal
					String name = channel.name;
					if (name != null) {
						name = name.replace("\\", "\\\\").replace("\"", "\\\"")
								.replace("\n", "\\n").replace("\r", "\\r");
					}
					// A null name is concatenated as the text null.
					activity.webView.loadUrl("javascript:CIKUReader.setChannelName(\"" +
							name + "\");");
				}
			}
			activity.updateCaptureType();
		}
	}
}
