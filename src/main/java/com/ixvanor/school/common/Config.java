/*
 * Holds build flags and the backend base paths. NETWORK_PATH starts as the production path and can
 * be replaced at runtime through setNetworkPath, for example with the test path. Every later call
 * to getNetworkPath sees the replacement.
 */
package com.ixvanor.school.common;

public class Config {

    public static final boolean DEBUG = false;

    public static final boolean DEVELOPMENT = false;

    public static final String EXTERNAL_NETWORK = "http://203.0.113.10/SchoolUniformProject/";

    public static final String EXTERNAL_NETWORK_TEST = "http://203.0.113.10/SchoolUniformProjectTest/";

    private static String NETWORK_PATH = EXTERNAL_NETWORK;

    public static String getNetworkPath() {
        return NETWORK_PATH;
    }

    public static void setNetworkPath(String networkPath) {
        Config.NETWORK_PATH = networkPath;
    }
}
