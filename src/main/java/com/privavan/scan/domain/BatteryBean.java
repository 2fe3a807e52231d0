/*
 * A Serializable data holder for one battery. It keeps a code, a model, three status strings,
 * boxed numeric readings, a site id, a nested BatteryPrice and an update timestamp. The boxed
 * readings can be null when absent. updateDate is a primitive, so it reads 0 when never set.
 * toString lists every field except updateDate.
 */
package com.privavan.scan.domain;

import java.io.Serializable;

public class BatteryBean implements Serializable {

    private String code;//电池码
    private String batteryModel;//电池型号
    private String status;//电池状态
    private String healthyStatus;//健康状态
    private String operateStatus;//运行状态
    /**
     * Float and Integer are boxed here, so a missing reading stays null instead of 0. Code that
     * unboxes these values must check for null first.
     */
    private Float dumpEnergy;//剩余电量
    private Integer daysRemaining;//剩余天数
    private Float residualMileage;//剩余里程
    private String siteId;//三层仓ID
    /**
     * The nested price must also be Serializable for this bean to serialize; BatteryPrice is.
     */
    private BatteryPrice batteryPrice;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long updateDate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBatteryModel() {
        return batteryModel;
    }

    public void setBatteryModel(String batteryModel) {
        this.batteryModel = batteryModel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHealthyStatus() {
        return healthyStatus;
    }

    public void setHealthyStatus(String healthyStatus) {
        this.healthyStatus = healthyStatus;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public Float getDumpEnergy() {
        return dumpEnergy;
    }

    public void setDumpEnergy(Float dumpEnergy) {
        this.dumpEnergy = dumpEnergy;
    }

    public Integer getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(Integer daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public Float getResidualMileage() {
        return residualMileage;
    }

    public void setResidualMileage(Float residualMileage) {
        this.residualMileage = residualMileage;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public BatteryPrice getBatteryPrice() {
        return batteryPrice;
    }

    public void setBatteryPrice(BatteryPrice batteryPrice) {
        this.batteryPrice = batteryPrice;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        // String fields are quoted and numbers are not. The nested price prints through its own
        // toString, which is the default Object form because BatteryPrice doesn't override it.
        return "BatteryBean{" +
                "code='" + code + '\'' +
                ", batteryModel='" + batteryModel + '\'' +
                ", status='" + status + '\'' +
                ", healthyStatus='" + healthyStatus + '\'' +
                ", operateStatus='" + operateStatus + '\'' +
                ", dumpEnergy=" + dumpEnergy +
                ", daysRemaining=" + daysRemaining +
                ", residualMileage=" + residualMileage +
                ", siteId='" + siteId + '\'' +
                ", batteryPrice=" + batteryPrice +
                '}';
    }
}
