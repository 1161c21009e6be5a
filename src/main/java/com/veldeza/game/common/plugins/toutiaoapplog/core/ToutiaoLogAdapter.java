/*
 * Forwards the game's account events, and its activity's resume and pause, to AppLog after init
 * has started AppLog with the id, name and channel given to the constructor. Values in the loosely
 * typed maps are converted by three helpers that all go through String.valueOf. A value may
 * therefore arrive as any type whose text parses: Boolean true or the string "true", Integer 2 or
 * "2". The other lifecycle callbacks do nothing.
 */
package com.veldeza.game.common.plugins.toutiaoapplog.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.util.UriConfig;
import com.veldeza.game.common.sdk.base.AppLifecycleListener;
import com.veldeza.game.common.sdk.entity.CommonRoleBean;

import java.util.Map;

/**
 * Sends the game's events to Toutiao AppLog. Keys read: register {method, success}; purchase
 * {type, name, id, num, channel, currency, success, amount}.
 */
public class ToutiaoLogAdapter implements AppLifecycleListener {

    private final int appId;
    private final String appName;
    private final String appChannel;

    public ToutiaoLogAdapter(int appId, String appName, String appChannel) {
        this.appId = appId;
        this.appName = appName;
        this.appChannel = appChannel;
    }

    @Override
    public void init(Context appCtx) {
        // The int id is passed as its decimal text, so 1234 becomes "1234".
        InitConfig config = new InitConfig(String.valueOf(appId), appChannel);
        config.setAppName(appName);
        config.setUriConfig(UriConfig.DEFAULT);
        AppLog.init(appCtx, config);
    }

    @Override
    public void onLogin(Context appCtx) {
        // The game logs in through this SDK's channel, so the channel is the login method.
        GameReportHelper.onEventLogin(appChannel, true);
    }

    @Override
    public void onRoleReport(Context appCtx, CommonRoleBean params) {
        // Only the level is sent, so params must not be null.
        GameReportHelper.onEventUpdateLevel(params.getRoleLevel());
    }

    @Override
    public void onRegister(Context baseCtx, Map<String, Object> params) {
        // A missing key gives a null method and a success of false.
        GameReportHelper.onEventRegister(getString(params, "method"), getBoolean(params, "success"));
    }

    @Override
    public void onPurchase(Context baseCtx, Map<String, Object> params) {
        // A missing num or amount becomes 0; text that is not a plain integer, such as "6.0",
        // makes Integer.parseInt throw NumberFormatException out of onPurchase.
        GameReportHelper.onEventPurchase(getString(params, "type"), getString(params, "name"),
                getString(params, "id"), getInt(params, "num"), getString(params, "channel"),
                getString(params, "currency"), getBoolean(params, "success"), getInt(params, "amount"));
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityStart(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
        AppLog.onResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AppLog.onPause(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
    }

    @Override
    public void onActivityRestart(Activity activity) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    private static String getString(Map<String, Object> params, String key) {
        Object value = params.get(key);
        // A missing key stays null rather than becoming the text "null", so getInt can tell it
        // apart and use 0.
        return value == null ? null : String.valueOf(value);
    }

    private static boolean getBoolean(Map<String, Object> params, String key) {
        // Only text equal to "true", ignoring case, gives true; a missing key or any other text
        // gives false.
        return Boolean.parseBoolean(getString(params, key));
    }

    private static int getInt(Map<String, Object> params, String key) {
        String value = getString(params, key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
