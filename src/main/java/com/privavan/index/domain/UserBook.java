package com.privavan.index.domain;

import java.util.List;

/**
 * The user's textbook choice; an id of "NOT_EXIST" means none has been chosen.
 */
public class UserBook {
    private String id;
    private String grade;
    private String semester;
    private String categoryId;
    private String bookCategoryName;
    private List<GradeBean> bookCategoryList;

    public String getId() {
        return id;
    }

    public String getGrade() {
        return grade;
    }

    public String getSemester() {
        return semester;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getBookCategoryName() {
        return bookCategoryName;
    }

    public List<GradeBean> getBookCategoryList() {
        return bookCategoryList;
    }
}
