package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the ShareSDK sharing service, which is not served: sharing goes through Android's share chooser. */
public class ShareSDK {

    /**
     * Empty here, while ShareSDK's initSDK sets the SDK up.
     */
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static void setPlatformDevInfo(String platform, HashMap<String, String> info) {
    }
}
