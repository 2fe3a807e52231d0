package com.privavan.index.domain;

/**
 * A paper: homework, online exam or entrance test. score stays null until the user has a result.
 */
public class Paper {
    private String id;
    private String name;
    private String endTime;
    private String currentResultId;
    private String score;
    private Integer joinedCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCurrentResultId() {
        return currentResultId;
    }

    public String getScore() {
        return score;
    }

    public Integer getJoinedCount() {
        return joinedCount;
    }
}
