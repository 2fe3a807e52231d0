/*
 * A Serializable holder for four BigDecimal amounts, the rent for three periods and a foregift,
 * nested in BatteryBean.
 */
package com.privavan.scan.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class BatteryPrice implements Serializable {

    /**
     * BigDecimal keeps decimal amounts exact; each field is null until set.
     */
    private BigDecimal monthlyRent;
    private BigDecimal quarterRent;
    private BigDecimal halfYearRent;
    private BigDecimal foregift;

    public BigDecimal getMonthlyRent() {
        return monthlyRent;
    }

    public void setMonthlyRent(BigDecimal monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public BigDecimal getQuarterRent() {
        return quarterRent;
    }

    public void setQuarterRent(BigDecimal quarterRent) {
        this.quarterRent = quarterRent;
    }

    public BigDecimal getHalfYearRent() {
        return halfYearRent;
    }

    public void setHalfYearRent(BigDecimal halfYearRent) {
        this.halfYearRent = halfYearRent;
    }

    public BigDecimal getForegift() {
        return foregift;
    }

    public void setForegift(BigDecimal foregift) {
        this.foregift = foregift;
    }
}
