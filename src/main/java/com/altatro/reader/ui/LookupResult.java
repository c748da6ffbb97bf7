/*
 * Plain holder for one lookup result: the word, its translation and whether it is starred.
 */
package com.altatro.reader.ui;

final class LookupResult
{

    final ReaderActivity activity;
    String word;
    String translation;
    boolean starred;

    LookupResult(ReaderActivity activity)
    {
        super();
        this.activity = activity;
    }
}
