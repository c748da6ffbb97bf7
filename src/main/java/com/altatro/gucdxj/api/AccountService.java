package com.altatro.gucdxj.api;

import android.app.Activity;

import com.altatro.api.config.AppConstants;
import com.altatro.app.util.NetworkUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.net.URLEncoder;

/** The account API of the content server. */
public class AccountService {

    private final Activity activity;

    public AccountService(Activity activity) {
        this.activity = activity;
    }

    /** Asks for a password reset mail; returns the server's message, or null when refused or failed. */
    public String resetPassword(String email) {
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(NetworkUtils.toLocal(
                    String.format(AppConstants.RESET_PASSWORD_URL, URLEncoder.encode(email, "UTF-8")))));
            String message = EntityUtils.toString(response.getEntity(), "UTF-8");
            return response.getStatusLine().getStatusCode() == 200 ? message : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Asks the server to sign in; returns false when it refused or failed. */
    public boolean signIn(String name, String password) {
        try {
            return new DefaultHttpClient().execute(new HttpGet(NetworkUtils.toLocal(String.format(AppConstants.LOGIN_URL,
                    URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(password, "UTF-8"))))).getStatusLine().getStatusCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
