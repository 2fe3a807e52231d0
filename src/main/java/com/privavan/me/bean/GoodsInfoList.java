package com.privavan.me.bean;

import java.util.List;

/**
 * The list of goods.
 */
public class GoodsInfoList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
