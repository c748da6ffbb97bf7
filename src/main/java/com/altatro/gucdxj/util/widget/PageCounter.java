/*
 * Reports a single integer count through getCount.
 */
package com.altatro.gucdxj.util.widget;

public interface PageCounter {
    int getCount();
}
