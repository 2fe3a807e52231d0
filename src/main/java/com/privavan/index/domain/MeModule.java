package com.privavan.index.domain;

/**
 * A module of the Me tab grid, told apart by its name resource.
 */
public class MeModule {
    private int iconRes;
    private int nameRes;

    public MeModule(int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
