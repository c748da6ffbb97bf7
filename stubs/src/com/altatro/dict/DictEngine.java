package com.altatro.dict;

/**
 * Stand-in for the maker's native dictionary engine, which is not served. It looks words up in a small
 * dictionary kept here: one "word\texplanation" entry a line.
 */
public class DictEngine {

    static final String[] WORDS = {
            "about\tprep. concerning; adv. approximately",
            "article\tn. a piece of writing in a newspaper or magazine",
            "audio\tadj. of sound; n. recorded sound",
            "book\tn. a written work; v. to reserve",
            "city\tn. a large town",
            "day\tn. a period of 24 hours",
            "english\tn. the English language; adj. of England",
            "expected\tadj. thought likely to happen",
            "fox\tn. a wild animal of the dog family with a bushy tail",
            "good\tadj. of high quality; n. benefit",
            "grapes\tn. small round fruit growing in bunches",
            "hello\tint. a greeting",
            "language\tn. a system of communication by words",
            "learn\tv. to gain knowledge or skill",
            "library\tn. a building where books are kept for reading",
            "listen\tv. to give attention to sound",
            "news\tn. new information about recent events",
            "people\tn. human beings in general",
            "rain\tn. water falling from clouds; v. to fall as rain",
            "read\tv. to look at and understand written words",
            "sentence\tn. a group of words that makes a complete statement",
            "student\tn. a person who is studying",
            "sun\tn. the star that gives the earth light",
            "the\tart. used before a noun already known",
            "time\tn. the measured passing of events",
            "today\tadv. on this present day",
            "umbrella\tn. a folding shelter against rain",
            "water\tn. a clear liquid that falls as rain",
            "week\tn. a period of seven days",
            "word\tn. a single unit of language",
            "world\tn. the earth with all its people",
            "year\tn. a period of twelve months"};

    private static final DictEngine instance = new DictEngine();

    public static DictEngine getInstance() {
        return instance;
    }

    public static boolean isDictReady() {
        return true;
    }

    /** Fills the index with the normalised word and its row; returns true when the dictionary holds it. */
    public static boolean lookupIndex(String word, DBIndex index) {
        index.word = word == null ? "" : word.trim().toLowerCase();
        index.index = -1;
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].startsWith(index.word + "\t")) {
                index.index = i;
                return true;
            }
        }
        return false;
    }

    static String explanation(DBIndex index) {
        return index.index < 0 ? null : WORDS[index.index].substring(index.word.length() + 1);
    }
}
