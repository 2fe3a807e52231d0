/*
 * Recharge package shown in the coin purchase list. It is Serializable so PayAdapter can pass it
 * to PayActivity as an Intent extra.
 */
package com.privavan.me.bean;

import java.io.Serializable;

public class CloudCoin implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsType;
    private double price;
    private int vipDuration;
    private int giveCoin;
    private int coinAmount;
    private String buyType;

    /**
     * Only the id, price, coin amount and bonus coins are set here. goodsName, goodsType and
     * buyType stay null and vipDuration stays 0 until their setters run.
     */
    public CloudCoin(String goodsId, double price, int coinAmount, int giveCoin) {
        this.goodsId = goodsId;
        this.price = price;
        this.coinAmount = coinAmount;
        this.giveCoin = giveCoin;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getVipDuration() {
        return vipDuration;
    }

    public void setVipDuration(int vipDuration) {
        this.vipDuration = vipDuration;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }
}
