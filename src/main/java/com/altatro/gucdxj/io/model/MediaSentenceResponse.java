/*
 * The server's answer for one article's sentences: the article's id, its state and the list of
 * sentences.
 */
package com.altatro.gucdxj.io.model;

import java.util.ArrayList;

/** The sentence translation of one article (id = article uuid) as sent by the content server. */
public class MediaSentenceResponse {

    public String id;
    public String state;
    public ArrayList<MediaSentence> sentences;
}
