/*
 * Converts between playback milliseconds and positions in a comma-separated list of sentence start
 * times, where each raw entry also serves as the sentence's key. Entries are expected in ascending
 * order, since indexAt stops at the first one not before the given time.
 */
package com.altatro.api.config;

import java.net.URLDecoder;

/**
 * Sentence-time arithmetic over the page's time list: comma-separated sentence start times in ms, each
 * entry also being the sentence's key in the page.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    private static String[] entries(String timeList) {
        return timeList == null || timeList.length() == 0 ? new String[0] : timeList.split("\\,");
    }

    /** Start ms of one entry; 0 for an empty or unparsable one. */
    public static int parseTime(String entry) {
        try {
            return Integer.parseInt(entry.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Start ms of the entry at index; 0 past the end. */
    public static int timeAt(int index, String timeList) {
        String[] e = entries(timeList);
        // A negative index reads the first entry; for "0,1500,4200", index 1 gives 1500 and index
        // 5 gives 0.
        return index < e.length ? parseTime(e[Math.max(0, index)]) : 0;
    }

    public static int getSentenceTime(int index, String timeList) {
        return timeAt(index, timeList);
    }

    public static int getSegmentTime(int index, String timeList) {
        return timeAt(index, timeList);
    }

    /** Index of the last entry starting before ms; -1 when none does. */
    public static int indexAt(int ms, String timeList) {
        String[] e = entries(timeList);
        int index = -1;
        // Strictly before: for "0,1500,4200", ms 1500 gives 0, ms 1501 gives 1, and ms 0 gives -1.
        for (int i = 0; i < e.length && parseTime(e[i]) < ms; i++)
            index = i;
        return index;
    }

    public static int findSentenceIndex(int ms, String timeList) {
        return indexAt(ms, timeList);
    }

    /** Key of the sentence playing at ms; "" for an empty list. */
    public static String sentenceAt(int ms, String timeList) {
        String[] e = entries(timeList);
        // Before the first start, index -1 is clamped to 0, so the first key is returned; the
        // entry comes back untrimmed.
        return e.length == 0 ? "" : e[Math.max(0, indexAt(ms, timeList))];
    }

    public static String sentenceKeyAt(int ms, String timeList) {
        return sentenceAt(ms, timeList);
    }

    /** "mm:ss". */
    public static String formatTime(int ms) {
        int s = ms / 1000;
        // Whole seconds only: 125999 ms gives "02:05"; minutes past 99 take more digits.
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /** Start ms from a cmd://media/play parameter; -1 when unparsable. */
    public static int parseStartTime(String param) {
        try {
            return Integer.parseInt(param.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** The word after '=' in a cmd://reader/capture URL, URL-decoded. */
    public static String parseCapturedWord(String url) {
        try {
            // Without '=', indexOf gives -1 and the whole URL is decoded; %20 becomes a space.
            return URLDecoder.decode(url.substring(url.indexOf('=') + 1), "UTF-8");
        } catch (Exception e) {
            // A malformed escape makes decoding throw, so the raw text after '=' is returned
            // instead.
            return url.substring(url.indexOf('=') + 1);
        }
    }

    /** The sentence id after '=' in a cmd://reader/trans URL. */
    public static String parseSentenceId(String url) {
        return url.substring(url.indexOf('=') + 1);
    }
}
