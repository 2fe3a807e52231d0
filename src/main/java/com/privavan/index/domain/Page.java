package com.privavan.index.domain;

import java.util.List;

/**
 * One page of a paged list with the total count of all items.
 */
public class Page<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
