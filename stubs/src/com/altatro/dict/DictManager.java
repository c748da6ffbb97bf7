package com.altatro.dict;

import com.altatro.app.util.StringCallback;

/**
 * Stand-in for the dictionary library's explanation service. Local and online explanations both come
 * from the small dictionary in DictEngine; the online lookup answers a word it lacks as not found.
 */
public class DictManager {

    private static final DictManager instance = new DictManager();

    public static DictManager getInstance() {
        return instance;
    }

    /** The explanation of the word, or null when the local dictionary lacks it. */
    public static String getExplanation(String word, DBIndex index) {
        DictEngine.lookupIndex(word, index);
        return DictEngine.explanation(index);
    }

    public void getExplanationOnline(String word, StringCallback callback) {
        String explanation = getExplanation(word, new DBIndex());
        callback.onResult(explanation == null ? "Not found in the dictionary" : explanation);
    }
}
