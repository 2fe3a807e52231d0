/*
 * Describes one entry in the Page returned by getUserPaperList: the nested Paper, the user's score
 * and box id, the paper's status, and class figures such as completions, class size and the user's
 * rank. Every number is an Integer wrapper, so a missing value reads as null and must be checked
 * before unboxing.
 */
package com.privavan.index.domain;

public class UserWork {

    /**
     * Held as a String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String score;

    private String boxId;

    //班级完成数
    private Integer classDoneNum;

    //班级学生人数
    private Integer classStuNum;

    //班级排名
    private Integer rank;

    //试卷状态
    private Integer status;

    private Paper paper;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public Integer getClassDoneNum() {
        return classDoneNum;
    }

    public void setClassDoneNum(Integer classDoneNum) {
        this.classDoneNum = classDoneNum;
    }

    public Integer getClassStuNum() {
        return classStuNum;
    }

    public void setClassStuNum(Integer classStuNum) {
        this.classStuNum = classStuNum;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
