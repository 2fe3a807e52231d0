package com.privavan.me.bean;

/**
 * A coin recharge goods: price paid, coins bought and coins given.
 */
public class GoodsInfo {
    private String id;
    private double price;
    private int coinAmount;
    private int giveCoin;

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public int getGiveCoin() {
        return giveCoin;
    }
}
