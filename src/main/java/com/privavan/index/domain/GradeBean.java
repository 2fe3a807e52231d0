package com.privavan.index.domain;

/**
 * A row of the grade/term/edition pickers. type: 0 title, 1 grade, 2 term, 3 edition.
 */
public class GradeBean {
    private String id;
    private String name;
    private int type;
    private String value;

    public GradeBean(String name, int type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }
}
