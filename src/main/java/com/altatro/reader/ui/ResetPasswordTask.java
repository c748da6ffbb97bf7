/*
 * Runs a password reset request off the UI thread. onPreExecute shows a spinner that cannot be
 * cancelled. doInBackground passes the first string argument to AccountService.resetPassword.
 * onPostExecute dismisses the spinner and shows the returned text in an alert whose OK button
 * finishes the activity; for a null result it shows a long failure toast instead.
 */
package com.altatro.reader.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.api.AccountService;

final class ResetPasswordTask extends AsyncTask
{

    /**
     * Created in onPreExecute and dismissed in showResult, which AsyncTask runs later.
     */
    private ProgressDialog progressDialog;

    final ResetPasswordActivity activity;

    ResetPasswordTask(ResetPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object params[])
    {
        // execute must be given String arguments; only args[0] is used.
        return sendResetRequest((String[]) params);
    }

    protected final void onPostExecute(Object result)
    {
        showResult((String) result);
    }

    private String sendResetRequest(String... args)
    {
        return new AccountService(activity).resetPassword(args[0]);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(activity.getString(ResourceIds.resetPasswordWaiting));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void showResult(String result)
    {
        progressDialog.dismiss();
        // A null result means the request failed; any other text, even an error message, is shown
        // as it is.
        if(result != null)
        {
            AlertDialog dialog = (new android.app.AlertDialog.Builder(activity)).create();
            dialog.setTitle(activity.getString(ResourceIds.appName));
            dialog.setMessage(result);
            dialog.setButton(activity.getString(android.R.string.ok), new ResetPasswordDismissListener(this));
            dialog.show();
        } else
        {
            Toast.makeText(activity.getApplicationContext(), activity.getString(ResourceIds.resetPasswordFailed), Toast.LENGTH_LONG).show();
        }
    }
}
