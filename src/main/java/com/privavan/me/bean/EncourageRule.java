package com.privavan.me.bean;

/**
 * A reward rule; minAmount is the credit it gives.
 */
public class EncourageRule {
    private Integer minAmount;

    public Integer getMinAmount() {
        return minAmount;
    }
}
