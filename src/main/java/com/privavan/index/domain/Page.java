package com.privavan.index.domain;

import java.util.List;

/**
 * One page of a paged list with the total count of all items.
 */
public class Page<T> {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
