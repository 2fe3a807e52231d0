/*
 * Plain holder pairing an order number with a payment message. Both fields stay null until their
 * setters run.
 */
package com.privavan.me.bean;

public class OrderInfo {

  private String orderNumber;
  private String payMsg;

  public String getOrderNumber() {
    return orderNumber;
  }

  public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }

  public String getPayMsg() {
    return payMsg;
  }

  public void setPayMsg(String payMsg) {
    this.payMsg = payMsg;
  }


}
