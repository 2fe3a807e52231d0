/*
 * Holds the profile, coin, credit and rank data of one user, along with a nested credit level, and
 * exposes it through getters. rankType is the only setter.
 */
package com.privavan.login.domain;

import java.util.Date;

/**
 * The logged-in student (also a row of the credit ranking). Sex: 1 male, 0 female, -1 unknown.
 */
public class User {
    private String id;
    private String token;
    private String mobilePhone;
    private String realName;
    private String schoolName;
    private String headImgUrl;
    private String description;
    /**
     * sex is boxed, so it is null when absent, which differs from any of the documented codes.
     */
    private Integer sex;
    private Date birthday;
    private String curClassId;
    /**
     * privacyRead, coin and credit are boxed and may be null, while totalCredit is a primitive and
     * defaults to 0.
     */
    private Boolean privacyRead;
    private Integer coin;
    private Integer credit;
    private int totalCredit;
    private boolean signed;
    private CreditLevel creditLevel;
    /**
     * Both ranks are primitives, so a missing value reads as 0 rather than null.
     */
    private int creditRank;
    private int preCreditRank;
    /**
     * rankType is the only field a caller can change, so a ranking row can be labelled after it is
     * loaded.
     */
    private String rankType;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRealName() {
        return realName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public Integer getSex() {
        return sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getCurClassId() {
        return curClassId;
    }

    public Boolean getPrivacyRead() {
        return privacyRead;
    }

    public Integer getCoin() {
        return coin;
    }

    public Integer getCredit() {
        return credit;
    }

    public int getTotalCredit() {
        return totalCredit;
    }

    public boolean isSigned() {
        return signed;
    }

    public CreditLevel getCreditLevel() {
        return creditLevel;
    }

    public int getCreditRank() {
        return creditRank;
    }

    public int getPreCreditRank() {
        return preCreditRank;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    /**
     * The credit level the user's credit falls in, with its lower and upper limit.
     */
    public static class CreditLevel {
        /**
         * This class holds the level limits only and does not check that the user's credit
         * actually lies between them.
         */
        private String name;
        private String pictureUrl;
        private int lowerLimit;
        private int upperLimit;

        public String getName() {
            return name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public int getLowerLimit() {
            return lowerLimit;
        }

        public int getUpperLimit() {
            return upperLimit;
        }
    }
}
