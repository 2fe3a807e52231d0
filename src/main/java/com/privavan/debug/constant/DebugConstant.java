package com.privavan.debug.constant;

public class DebugConstant {

    /**
     * Text that, typed as the login name, opens the environment switch screen.
     */
    public static final String envConfigKey = "ipconfig";
    /**
     * Request code used when opening the environment switch screen.
     */
    public static final int switchEnv_requestcode = 1234;
}
