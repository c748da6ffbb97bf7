package com.altatro.app;

import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;

final class SyncTask extends AsyncTask<Void, Void, Void> {

	final EudicApplication app;

	SyncTask(EudicApplication app) {
		this.app = app;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		ArticleDownloader.getInstance().uploadLogs();
		return null;
	}

}
