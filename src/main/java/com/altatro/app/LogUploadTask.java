/*
 * Runs the play-log upload on an AsyncTask worker thread, so the network call stays off the main
 * thread.
 */
package com.altatro.app;

import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;

final class LogUploadTask extends AsyncTask<Void, Void, Void> {

	final EudicApplication app;

	LogUploadTask(EudicApplication app) {
		this.app = app;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		ArticleDownloader.getInstance().uploadLogs();
		return null;
	}

}
