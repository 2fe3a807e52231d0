package com.privavan.debug.constant;

public class DebugConstant {

    /**
     * Key name for the environment setting.
     */
    public static final String envConfigKey = "ipconfig";
    /**
     * Request code used when opening the environment switch screen.
     */
    public static final int switchEnv_requestcode = 1234;
}
