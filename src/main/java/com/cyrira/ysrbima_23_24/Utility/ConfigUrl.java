package com.cyrira.ysrbima_23_24.Utility;

/** Addresses of the web services; their base address is the setting "ysrbima.base". */
public class ConfigUrl {
    public static final String Key = "YSRBIMA2324";
    /**
     * This is read once at class load, so set ysrbima.base first, ending in "/".
     */
    public static final String WEASecwiseclaims = System.getProperty("ysrbima.base", "http://127.0.0.1:8080/") + "WEASecwiseclaims";
}
