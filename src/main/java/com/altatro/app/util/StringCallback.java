package com.altatro.app.util;

/** Receives a text answer that arrives later, such as an online word explanation. */
public interface StringCallback {

    void onResult(String result);
}
