package com.altatro.dict;

/** Stand-in for the dictionary library's word-list entry; a rating above 0 means the word is in the list. */
public class CustomizeListItem {

    public String word;
    public int rating;
}
