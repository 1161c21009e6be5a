// Stand-in for the Toutiao AppLog library (not served): keeps the init settings and logs each
// event with its parameters under the tag "AppLog" instead of uploading it.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {

    private static final String TAG = "AppLog";
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.d(TAG, "init aid=" + config.aid + " appName=" + config.appName + " channel=" + config.channel + " uriConfig=" + config.uriConfig);
    }

    public static void onResume(Context context) {
        onEventV3("resume", new JSONObject());
    }

    public static void onPause(Context context) {
        onEventV3("pause", new JSONObject());
    }

    public static void onEventV3(String event, JSONObject params) {
        if (config == null) {
            Log.w(TAG, "not started, event dropped: " + event);
        } else {
            Log.d(TAG, "event " + event + " " + params + " aid=" + config.aid);
        }
    }
}
