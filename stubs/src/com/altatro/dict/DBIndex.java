package com.altatro.dict;

/** Stand-in for the dictionary library's word index, filled by DictEngine.lookupIndex. */
public class DBIndex {

    public String word;
    /** Row of the word in the stand-in dictionary, -1 when it is not there. */
    public int index = -1;
}
