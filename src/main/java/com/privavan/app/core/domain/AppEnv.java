package com.privavan.app.core.domain;

/**
 * 应用环境: a name and the host the app talks to.
 */
public class AppEnv {
    private String name;
    private String host;

    public AppEnv(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }
}
