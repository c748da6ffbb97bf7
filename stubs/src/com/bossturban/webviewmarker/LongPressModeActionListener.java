package com.bossturban.webviewmarker;

/** Stand-in for the selection library's long-press mode listener; the reader only keeps a reference to it. */
public class LongPressModeActionListener {

    LongPressModeActionListener(TextSelectionSupport support) {
    }
}
