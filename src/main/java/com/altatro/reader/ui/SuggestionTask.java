/*
 * Posts a user's suggestion as a URL-encoded form to a fixed endpoint off the UI thread and
 * reports the outcome in an alert. onPreExecute shows a spinner that cannot be cancelled.
 * sendSuggestion returns "ok" for HTTP 200 and "" for any other status or any exception.
 * showResult dismisses the spinner and shows a success message with an OK button that finishes the
 * activity, or a failure message.
 */
package com.altatro.reader.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import com.altatro.app.ResourceIds;
import com.altatro.app.util.NetworkUtils;
import com.altatro.app.util.ViewUtils;

final class SuggestionTask extends AsyncTask
{

    private ProgressDialog progressDialog;

    final SuggestionActivity activity;

    SuggestionTask(SuggestionActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object params[])
    {
        return sendSuggestion((String[]) params);
    }

    protected final void onPostExecute(Object result)
    {
        showResult((String) result);
    }

    private String sendSuggestion(String... args)
    {
        // The URL passes through NetworkUtils.toLocal before use; s is reused afterwards for the
        // result string.
        String s = "http://api.dictionary-app.example/api/v2/appsupport/sendsuggestion";
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(NetworkUtils.toLocal(s));
        try
        {
            ArrayList form = new ArrayList(2);
            // args[0] is sent as both name and email, and args[1] as the suggestion text, so
            // execute needs at least two strings.
            form.add(new BasicNameValuePair("name", args[0]));
            form.add(new BasicNameValuePair("email", args[0]));
            form.add(new BasicNameValuePair("qtype", "\u6539\u8FDB\u5EFA\u8BAE"));
            form.add(new BasicNameValuePair("q", args[1]));
            // Example: app name "Reader" and versionName "2.1" give "Reader Android Ver 2.1", then
            // " ; " and the device info are appended.
            String product = String.format("%1$s Android Ver %2$s", new Object[] {
                    activity.getString(ResourceIds.appName), activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName
            });
            product = (new StringBuilder()).append(product).append(" ; ").append(ViewUtils.getDeviceInfo()).toString();
            form.add(new BasicNameValuePair("product", product));
            post.setEntity(new UrlEncodedFormEntity(form, "utf-8"));
            // Only status 200 counts as success; the response body is not read.
            if(client.execute(post).getStatusLine().getStatusCode() == 200)
                s = "ok";
            else
                s = "";
            return s;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // Runs on every path, including the return inside try and any exception, so the
            // client's connections are always released.
            client.getConnectionManager().shutdown();
        }
        // Reached only after an exception, which is reported the same way as a non-200 status.
        return "";
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(activity.getString(ResourceIds.suggestionSending));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void showResult(String result)
    {
        progressDialog.dismiss();
        // The dialog is built from the activity, so showResult must run while that activity is
        // still alive.
        android.app.AlertDialog dialog = (new android.app.AlertDialog.Builder(activity)).create();
        dialog.setTitle(activity.getString(ResourceIds.appName));
        // result is never null here, because sendSuggestion returns only "ok" or "".
        if(result.equals("ok"))
        {
            dialog.setMessage(activity.getString(ResourceIds.suggestionSent));
            dialog.setButton(activity.getString(android.R.string.ok), new SuggestionDismissListener(this));
        } else
        {
            dialog.setMessage(activity.getString(ResourceIds.suggestionFailed));
        }
        dialog.show();
    }
}
