/*
 * Sends account requests to the content server over Apache HttpClient, creating a new client for
 * each call, and reduces each answer to a plain result. A password reset gives a message or null,
 * and a sign-in gives true or false. Both calls block until the server answers and catch every
 * exception, so callers see a failure only as null or false.
 */
package com.altatro.gucdxj.api;

import android.app.Activity;

import com.altatro.api.config.AppConstants;
import com.altatro.app.util.NetworkUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.net.URLEncoder;
import java.util.Arrays;

/** The account API of the content server. */
public class AccountService {

    private final Activity activity;

    public AccountService(Activity activity) {
        this.activity = activity;
    }

    /** Asks for a password reset mail; returns the server's message, or null when refused or failed. */
    public String resetPassword(String email) {
        try {
            // The email is URL-encoded into the format's placeholder before the URL is passed
            // through NetworkUtils.toLocal. The request blocks, so the call belongs off the UI
            // thread.
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(NetworkUtils.toLocal(
                    String.format(AppConstants.RESET_PASSWORD_URL, URLEncoder.encode(email, "UTF-8")))));
            // The body is read before the status is checked, so the response entity is consumed in
            // every case.
            String message = EntityUtils.toString(response.getEntity(), "UTF-8");
            // Only status 200 counts. Any other code, 201 included, discards the message and gives
            // null.
            return response.getStatusLine().getStatusCode() == 200 ? message : null;
        } catch (Exception e) {
            // Encoding, network and I/O errors all end here and give null, the same result as a
            // refusal.
            e.printStackTrace();
            return null;
        }
    }

    /** Asks the server to sign in; returns false when it refused or failed. */
    public boolean signIn(String name, String password) {
        try {
            HttpPost post = new HttpPost(NetworkUtils.toLocal(AppConstants.LOGIN_URL));
            // Sends a UTF-8 form body with the fields username and password.
            post.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("username", name),
                    new BasicNameValuePair("password", password)), "UTF-8"));
            // Success is decided by status 200 alone, and the response body is never read.
            return new DefaultHttpClient().execute(post).getStatusLine().getStatusCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is reported as a failed sign-in.
            return false;
        }
    }
}
