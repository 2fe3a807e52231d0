package com.privavan.index.domain;

/**
 * A daily exercise chapter with its 0 to 3 stars.
 */
public class BookChapter {
    private String id;
    private String chapterName;
    private int starCount;

    public String getId() {
        return id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getStarCount() {
        return starCount;
    }
}
