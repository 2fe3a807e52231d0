package com.privavan.index.domain;

import com.privavan.login.domain.User;
import java.util.List;

/**
 * A credit ranking: the ranked users and the current user's own rank.
 */
public class RankBean {
    private List<User> creditRankList;
    private User user;

    public List<User> getCreditRankList() {
        return creditRankList;
    }

    public User getUser() {
        return user;
    }
}
