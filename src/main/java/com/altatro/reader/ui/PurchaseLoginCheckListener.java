/*
 * Click handler that gates purchasing on a stored login: it reads the saved user name from the
 * native app settings, then either sends the user to the login screen or opens the purchase web
 * page expecting a result.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.altatro.dict.util.JniApi;
import com.altatro.app.ResourceIds;

final class PurchaseLoginCheckListener implements View.OnClickListener {
	PurchaseLoginCheckListener(PurchaseActivity purchaseActivity) {
		activity = purchaseActivity;
	}

	private final PurchaseActivity activity;

	@Override
	public final void onClick(View view) {
		String currentUserName = JniApi.getAppSetting(JniApi.ptr_Customize(),
				"tool_auth_UserName");
		// Null and empty both count as not logged in; the toast explains why the login screen
		// opens instead of the purchase page.
		if (currentUserName == null || currentUserName.equals("")) {
			Toast.makeText(activity, activity.getString(ResourceIds.loginRequired),
					Toast.LENGTH_LONG).show();
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
				// Request code 0; PurchaseWebViewClient sets result code 2 on this activity when
				// the license callback carries a code.
				activity.startActivityForResult(new Intent(activity,
						PurchaseWebActivity.class), 0);
		}
	}
}
