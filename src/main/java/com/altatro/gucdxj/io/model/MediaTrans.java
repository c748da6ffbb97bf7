/*
 * Two text values kept for an article: its translated lines and the state that controls whether
 * they are shown.
 */
package com.altatro.gucdxj.io.model;

/** The stored translation of an article: its text lines and the translation state ("0" hides it). */
public class MediaTrans {

    public String lrc;
    public String state;
}
