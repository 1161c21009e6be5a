/*
 * Contract for a plug-in that receives the game's account events (login, role level, register,
 * purchase) and the host activity's lifecycle. ToutiaoLogAdapter implements it: it acts on init,
 * the account events, resume and pause, and leaves the rest empty. The Map methods take loosely
 * typed values keyed by name.
 */
package com.veldeza.game.common.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veldeza.game.common.sdk.entity.CommonRoleBean;

import java.util.Map;

/**
 * A plug-in that hears the game's account events and its activity's lifecycle.
 */
public interface AppLifecycleListener {

    void init(Context appCtx);

    void onLogin(Context appCtx);

    void onRoleReport(Context appCtx, CommonRoleBean params);

    void onRegister(Context baseCtx, Map<String, Object> params);

    void onPurchase(Context baseCtx, Map<String, Object> params);

    void onActivityCreate(Activity activity);

    void onActivityStart(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStop(Activity activity);

    void onActivityRestart(Activity activity);

    void onActivityDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);
}
