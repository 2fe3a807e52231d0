/*
 * Holds one store item's name, cover, grade, type, coin prices, counts and whether it is bought,
 * and all fields are read through getters.
 */
package com.privavan.lm.domain;

/**
 * A course, paper or study material of the store with its coin price.
 */
public class MaterialBean {
    private String id;
    private String name;
    private String coverUrl;
    private String grade;
    private String resourceType;
    /**
     * Both coin amounts are boxed and may be null, so unboxing them into an int throws a
     * NullPointerException.
     */
    private Integer coinAmount;
    private Integer oldCoinAmount;
    private int buyCount;
    private int fileCount;
    /**
     * bought is the only field with a setter, so a caller can mark an item as bought on its local
     * copy without reloading it.
     */
    private boolean bought;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getGrade() {
        return grade;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }

    public Integer getOldCoinAmount() {
        return oldCoinAmount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }
}
