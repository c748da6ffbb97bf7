package com.altatro.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutIds;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.api.AccountService;

/**
 * The sign-in screen. It sends the name and password to the server and shows its refusal; what
 * follows a granted sign-in is not rebuilt, so nobody becomes signed in or VIP here. It leads on to
 * the password reset.
 */
public class LoginActivity extends Activity {

    /** The screen that asked for the sign-in (the purchase screen, "mode" 4). */
    static Activity caller;

    public static void rememberCaller(Activity activity) {
        caller = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.login_screen);
        findViewById(AppResourceIds.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = ((EditText) findViewById(AppResourceIds.loginUserName)).getText().toString();
                final String password = ((EditText) findViewById(AppResourceIds.loginPassword)).getText().toString();
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... none) {
                        return new AccountService(LoginActivity.this).signIn(name, password);
                    }

                    // a granted sign-in is not rebuilt, so only the refusal is shown
                    @Override
                    protected void onPostExecute(Boolean granted) {
                        if (!granted)
                            Toast.makeText(LoginActivity.this, ResourceIds.loginRefused, Toast.LENGTH_LONG)
                                    .show();
                    }
                }.execute();
            }
        });
        findViewById(AppResourceIds.loginForgotPassword).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
                    }
                });
    }
}
