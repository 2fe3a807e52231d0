package com.privavan.me.bean;

/**
 * A bound third-party account; type is QQ_MOBILE or WX_MOBILE.
 */
public class ThdAccount {
    private String id;
    private String type;
    private String nickName;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }
}
