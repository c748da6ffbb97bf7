package com.altatro.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutIds;
import com.altatro.app.ResourceIds;

/** Asks the account service to reset the password of the account with the given e-mail. */
public class ResetPasswordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.reset_password_screen);
        final EditText email = (EditText) findViewById(AppResourceIds.resetPasswordEmail);
        findViewById(AppResourceIds.resetPasswordSubmit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (email.getText().toString().trim().length() == 0)
                            new AlertDialog.Builder(ResetPasswordActivity.this)
                                    .setMessage(ResourceIds.resetPasswordEmpty)
                                    .setPositiveButton(android.R.string.ok,
                                            new ResetPasswordCancelListener(
                                                    ResetPasswordActivity.this))
                                    .show();
                        else
                            new ResetPasswordTask(ResetPasswordActivity.this)
                                    .execute(new String[]{email.getText().toString().trim()});
                    }
                });
    }
}
