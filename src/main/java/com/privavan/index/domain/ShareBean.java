package com.privavan.index.domain;

/**
 * A target of the share sheet with its icon and name.
 */
public class ShareBean {
    private int icon;
    private String name;

    public ShareBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
