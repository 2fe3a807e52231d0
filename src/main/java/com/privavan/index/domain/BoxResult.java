/*
 * Carries the result of claiming a box reward through gainEncourage, parsed from the ResponseModel
 * payload. Both fields are wrapper types and stay null when the reply omits them.
 */
package com.privavan.index.domain;

public class BoxResult {

    // 积分获取的数值
    private Integer gainAmount;

    // 宝箱奖励类型
    private String awardType;

    public Integer getGainAmount() {
        return gainAmount;
    }

    public void setGainAmount(Integer gainAmount) {
        this.gainAmount = gainAmount;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }
}
