package com.altatro.dict;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the dictionary library's installer prompt; the stand-in dictionary is always installed. */
public class DictInstaller {

    public static void promptInstall(int languageResId, Context context) {
        Toast.makeText(context, context.getString(languageResId), Toast.LENGTH_SHORT).show();
    }
}
