package com.privavan.app.base;

/**
 * Model base; a presenter detaches its model when its view goes.
 */
public abstract class BaseMVPModel {
    protected void detachModel() {
    }
}
