// Stand-in for the Toutiao AppLog library (not served): the settings AppLog starts with.
package com.bytedance.applog;

public class InitConfig {

    final String aid;
    final String channel;
    String appName;
    int uriConfig;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }
}
