package com.altatro.dict;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dictionary library's storage manager, which is not served. It names the places
 * the app's store may live in (internal storage, then each external files directory) and keeps
 * which one is in use.
 */
public class LocalStorage {

    private static volatile boolean moving;

    public static boolean isMoving() {
        return moving;
    }

    public static void setMoving(boolean isMoving) {
        moving = isMoving;
    }

    public static List<String> getLocations(Context context) {
        List<String> locations = new ArrayList<String>();
        locations.add(context.getFilesDir().getPath());
        for (File dir : context.getExternalFilesDirs(null))
            if (dir != null && !locations.contains(dir.getPath()))
                locations.add(dir.getPath());
        return locations;
    }

    public static String getCurrentLocation(Context context) {
        return context.getSharedPreferences("local_storage", Context.MODE_PRIVATE)
                .getString("location", getLocations(context).get(0));
    }

    public static void setCurrentLocation(Context context, String location) {
        context.getSharedPreferences("local_storage", Context.MODE_PRIVATE).edit()
                .putString("location", location).commit();
    }
}
