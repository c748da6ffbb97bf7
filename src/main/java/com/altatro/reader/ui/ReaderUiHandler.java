/*
 * Runs reader UI updates picked by message code. Code 0 hides the translation panel, 2 shows it
 * and starts a word lookup, 3 to 5 write the lookup status or result into the title view, 6 clears
 * a tap capture and 7 passes lastRangeState to the page. Any other code does nothing, and
 * exceptions are printed, so one bad message does not stop the handler.
 */
package com.altatro.reader.ui;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.altatro.app.ResourceIds;
import com.altatro.app.util.ViewUtils;

final class ReaderUiHandler extends Handler {
	final ReaderActivity readerActivity;

	ReaderUiHandler(ReaderActivity activity) {
		this.readerActivity = activity;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 0: {
					if (readerActivity.translationShown) {
						readerActivity.hideTranslationPanel();
						// The save button follows the panel and is clickable only while the panel
						// is shown.
						readerActivity.wordSaveButton.setClickable(false);
					}
					break;
				}
				case 2: {
					if (!readerActivity.translationShown) {
						readerActivity.showTranslationPanel();
						readerActivity.wordSaveButton.setClickable(true);
					}

					// key_tapCaptureMode counts as true when it has never been set.
					if (PreferenceManager.getDefaultSharedPreferences(readerActivity).getBoolean("key_tapCaptureMode", true)) {
						readerActivity.webView.loadUrl("javascript: CIKUReader.clearHightWord()");
					}
					// A lookup still held in wordLookupTask is cancelled, with interruption,
					// before a new task for currentWord replaces it.
					if (readerActivity.wordLookupTask != null) {
						readerActivity.wordLookupTask.cancel(true);
					}

					readerActivity.wordLookupTask = new WordLookupTask(readerActivity);
					// From Honeycomb on, plain execute() runs tasks one at a time, so the thread
					// pool executor is used to let the lookup run alongside other tasks.
					if (ViewUtils.hasHoneycomb()) {
						readerActivity.wordLookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{readerActivity.currentWord});
					} else {
						readerActivity.wordLookupTask.execute(new String[]{readerActivity.currentWord});
					}

					break;
				}
				case 3: {
					readerActivity.titleView.setText(
							"   " + readerActivity.getString(ResourceIds.wordLookupPending));
					break;
				}
				case 4: {
					readerActivity.titleView.setText(
							"   " + readerActivity.getString(ResourceIds.wordLookupFailed));
					break;
				}
				case 5: {
					// A null result leaves the title and the save button unchanged.
					LookupResult result = (LookupResult) msg.obj;
					if (result != null) {
						readerActivity.titleView.setText(
								"   " + result.translation);
						readerActivity.wordSaveButton.setSelected(result.starred);
					}
					break;
				}
				case 6: {
					if (PreferenceManager.getDefaultSharedPreferences(readerActivity).getBoolean("key_tapCaptureMode", true)) {
						readerActivity.webView.loadUrl("javascript: CIKUReader.clearHightWord()");
						readerActivity.webView.loadUrl("javascript: endClean();");
						readerActivity.hideTranslationPanel();
						readerActivity.wordSaveButton.setClickable(false);
					}
					break;
				}
				case 7: {
					// Zero is sent to the page as false and any other value as true.
					if (readerActivity.lastRangeState == 0) {
						readerActivity.webView.loadUrl("javascript: CIKUReader.setLastRangeState(false)");
					} else {
						readerActivity.webView.loadUrl("javascript: CIKUReader.setLastRangeState(true)");
					}
					break;
				}
				default: {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
