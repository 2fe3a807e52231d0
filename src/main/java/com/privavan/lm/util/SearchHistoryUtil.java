/*
 * Keeps the search keywords as one JSON array string under a single settings key, and every call
 * reads or rewrites the whole list.
 */
package com.privavan.lm.util;

import com.galmetra.android.mc.comp.util.TbcSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in the settings as a JSON list, newest keyword first, each keyword once.
 */
public class SearchHistoryUtil {

    private static final String KEY = "lm_search_history";

    public static List<String> getSearchHistory() {
        // A missing key yields "[]", and a stored value that parses to null still gives a fresh
        // empty list at the next line.
        List<String> list = new Gson().fromJson(TbcSharedPreferences.get(KEY, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveSearchHistory(String keyword) {
        List<String> list = getSearchHistory();
        // Removing before inserting at the front keeps each keyword once; e.g. saving "a" into [b,
        // a, c] gives [a, b, c]. The list has no size limit.
        list.remove(keyword);
        list.add(0, keyword);
        TbcSharedPreferences.save(KEY, new Gson().toJson(list));
    }

    public static void clearSearchHistory() {
        TbcSharedPreferences.save(KEY, "[]");
    }
}
