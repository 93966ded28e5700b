/*
 * Carries a login plug-in's app key. It is Serializable so it can travel inside a Bundle.
 */
package com.obvanix.utils.config;

import java.io.Serializable;

/**
 * A login plug-in's settings, handed to its init under "pdloginpluginconfig".
 */
public class PDLoginPluginConfig implements Serializable {
    private final String appKey;

    public PDLoginPluginConfig(String appKey) {
        this.appKey = appKey;
    }

    public String getPDLoginPluginAppKey() {
        return appKey;
    }
}
