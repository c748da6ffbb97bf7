package com.altatro.dict;

import com.altatro.dict.util.JniApi;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the dictionary library's configuration: the word list, kept in JniApi's settings store. */
public class DictConfig {

    private static final String WORD_LIST_KEY = "word_list";
    private static final DictConfig instance = new DictConfig();

    public static DictConfig getInstance() {
        return instance;
    }

    public static CustomizeListItem getWordListItem(DBIndex index) {
        if (!words().contains("\n" + index.word + "\n"))
            return null;
        CustomizeListItem item = new CustomizeListItem();
        item.word = index.word;
        item.rating = 1;
        return item;
    }

    public static CustomizeListItem getCustomizeItem(DBIndex index) {
        return getWordListItem(index);
    }

    public static synchronized boolean addToWordList(DBIndex index) {
        // a word that the dictionary lacks has no entry to keep
        if (index.word == null || index.word.length() == 0 || index.index < 0 || getWordListItem(index) != null)
            return false;
        JniApi.setAppSetting(JniApi.ptr_Customize(), WORD_LIST_KEY, words() + index.word + "\n");
        return true;
    }

    public static synchronized boolean removeFromWordList(DBIndex index) {
        if (getWordListItem(index) == null)
            return false;
        String list = words().replace("\n" + index.word + "\n", "\n");
        JniApi.setAppSetting(JniApi.ptr_Customize(), WORD_LIST_KEY, list);
        return true;
    }

    /** The words of the word list, in the order they were added. */
    public static List<String> getWordList() {
        List<String> list = new ArrayList<String>();
        for (String word : words().split("\n"))
            if (word.length() > 0)
                list.add(word);
        return list;
    }

    private static String words() {
        String list = JniApi.getAppSetting(JniApi.ptr_Customize(), WORD_LIST_KEY);
        return list == null || list.length() == 0 ? "\n" : list;
    }
}
