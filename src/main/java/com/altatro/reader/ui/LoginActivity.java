package com.altatro.reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutIds;
import com.altatro.app.ResourceIds;

/**
 * The sign-in screen. Sign-in is a service that is not rebuilt: this is a plain stand-in whose
 * sign-in is always refused, so nobody becomes signed in or VIP here. It leads on to the password
 * reset.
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
                Toast.makeText(LoginActivity.this, ResourceIds.loginRefused, Toast.LENGTH_LONG)
                        .show();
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
