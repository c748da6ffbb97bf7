/*
 * A single-method callback that hands one text result to whoever is waiting for it.
 */
package com.altatro.app.util;

/** Receives a text result, such as an online explanation. */
public interface StringCallback {

    void onResult(String result);
}
