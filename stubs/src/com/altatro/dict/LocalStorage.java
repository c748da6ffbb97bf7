package com.altatro.dict;

/** Stand-in for the dictionary library's storage manager, which is not served. */
public class LocalStorage {

    private static volatile boolean moving;

    public static boolean isMoving() {
        return moving;
    }

    public static void setMoving(boolean isMoving) {
        moving = isMoving;
    }
}
