/*
 * Forwards app lifecycle and account events to an AppLog-based adapter, but only when the library
 * classes are present and the required metadata is set. initAppLog checks for the classes, reads
 * app id, name and channel through MetaDataUtils, creates the adapter only when all three are
 * valid, then calls init. Every override here forwards to that delegate when it exists and
 * otherwise does nothing. Callers can therefore call these methods before initAppLog or in builds
 * without the library without further checks.
 */
package com.veldeza.game.common.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.kkk.tools.LogUtils;

import com.veldeza.game.common.plugins.toutiaoapplog.core.ToutiaoLogAdapter;
import com.veldeza.game.common.sdk.utils.MetaDataUtils;
import com.veldeza.game.common.sdk.entity.CommonRoleBean;

import java.util.Map;

public class AppLogProxy implements AppLifecycleListener {

    /**
     * Stays null until initAppLog finds the library and valid metadata; while it is null, every
     * forwarding method is a no-op.
     */
    private AppLifecycleListener delegate = null;

    /**
     * Returns true only when all four library classes load; any missing class leaves the result
     * false.
     */
    public static boolean isAppLogPresent() {
        boolean isPresent = false;
        try {
            Class.forName("com.bytedance.applog.AppLog");
            Class.forName("com.bytedance.applog.GameReportHelper");
            Class.forName("com.bytedance.applog.InitConfig");
            Class.forName("com.bytedance.applog.util.UriConfig");
            isPresent = true;
        } catch (ClassNotFoundException e) {
        }
        return isPresent;
    }

    public void initAppLog(Application application) {
        if (isAppLogPresent()) {
            LogUtils.d("toutiao applog code exist");

            int appId = MetaDataUtils.getInt(application, "CONSOLE_GAME_TOUTIAO_LOG_APPID");
            String appName = MetaDataUtils.getString(application, "CONSOLE_GAME_TOUTIAO_LOG_APPNAME");
            String appChannel = MetaDataUtils.getString(application, "CONSOLE_GAME_TOUTIAO_LOG_APPCHANNEL");

            // An app id of 0 counts as missing. For example, appId = 0 with a name and channel set
            // still logs the error and leaves delegate null.
            if (appId == 0 || TextUtils.isEmpty(appName) || TextUtils.isEmpty(appChannel)) {
                LogUtils.e("toutiao applog: 头条参数错误，appId=" + appId + ", appName=" + appName + ", appChannel=" + appChannel);
            } else {
                delegate = new ToutiaoLogAdapter(appId, appName, appChannel);
            }

            // Runs even when the metadata check failed; in that case delegate is null and init
            // does nothing.
            init(application);

        } else {
            LogUtils.e("toutiao applog code not exist");
        }
    }

    /**
     * Each override below follows the same rule: pass the call on unchanged when a delegate
     * exists, otherwise ignore it.
     */
    @Override
    public void init(Context appCtx) {
        if (delegate != null) {
            delegate.init(appCtx);
        }
    }

    @Override
    public void onLogin(Context appCtx) {
        if (delegate != null) {
            delegate.onLogin(appCtx);
        }
    }

    @Override
    public void onRoleReport(Context appCtx, CommonRoleBean params) {
        if (delegate != null) {
            delegate.onRoleReport(appCtx, params);
        }
    }

    @Override
    public void onRegister(Context baseCtx, Map<String, Object> params) {
        if (delegate != null) {
            delegate.onRegister(baseCtx, params);
        }
    }

    @Override
    public void onPurchase(Context baseCtx, Map<String, Object> params) {
        if (delegate != null) {
            delegate.onPurchase(baseCtx, params);
        }
    }

    @Override
    public void onActivityCreate(Activity activity) {
        if (delegate != null) {
            delegate.onActivityCreate(activity);
        }
    }

    @Override
    public void onActivityStart(Activity activity) {
        if (delegate != null) {
            delegate.onActivityStart(activity);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (delegate != null) {
            delegate.onActivityResume(activity);
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (delegate != null) {
            delegate.onActivityPause(activity);
        }
    }

    @Override
    public void onActivityStop(Activity activity) {
        if (delegate != null) {
            delegate.onActivityStop(activity);
        }
    }

    @Override
    public void onActivityRestart(Activity activity) {
        if (delegate != null) {
            delegate.onActivityRestart(activity);
        }
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        if (delegate != null) {
            delegate.onActivityDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (delegate != null) {
            delegate.onNewIntent(activity, intent);
        }
    }
}
