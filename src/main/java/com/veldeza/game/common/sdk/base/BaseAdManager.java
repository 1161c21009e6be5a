/*
 * Holds the context for one ad (game, server, role, scene, ad type and result callback), which
 * callers set through setters, and turns ad events into reports. Subclasses call reportAdClick,
 * reportAdView, reportAdClose and reportVideoComplete from their SDK listeners. Each report reads
 * the getters when it is sent, so values set after an event do not change that event's report.
 * Video completion is a chain: the play-end report is sent, and either answer to it leads to
 * grantReward, which notifies the callback and sends a reward report. The class also keeps at most
 * one loading dialog.
 */
package com.veldeza.game.common.sdk.base;

import android.app.Activity;

import cn.kkk.tools.LogUtils;

import com.veldeza.game.common.sdk.callback.ReportCallback;
import com.veldeza.game.common.sdk.report.AdClickReport;
import com.veldeza.game.common.sdk.report.AdCloseReport;
import com.veldeza.game.common.sdk.report.AdRewardReport;
import com.veldeza.game.common.sdk.report.AdVideoCompleteReport;
import com.veldeza.game.common.sdk.report.AdViewReport;
import com.veldeza.game.common.sdk.core.CommonSDKApiCallBack;
import com.veldeza.game.common.sdk.entity.CommonRoleBean;
import com.veldeza.game.common.sdk.entity.CommonSceneBean;
import com.veldeza.game.common.sdk.ui.LoadingDialog;

public class BaseAdManager {

    /**
     * Protected so subclasses can use it; it is also the context passed to every report's send
     * call.
     */
    protected Activity activity;
    private int adType;
    private String gameId;
    private String serverId;
    private int priority;
    private int adPosition;
    private int timeout;
    private CommonRoleBean role;
    private CommonSceneBean scene;
    private int awardAmount;
    /**
     * Must be set before a rewarded video completes, because grantReward calls it without a null
     * check.
     */
    private CommonSDKApiCallBack callback;
    private LoadingDialog loadingDialog;

    protected BaseAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each report method builds a new report object from the current getters and sends it; success
     * and failure are only logged, except in the play-end chain.
     */
    protected void reportAdClick() {
        // 广告被点击打点
        AdClickReport adClickReport = new AdClickReport();
        adClickReport.setGameId(getGameId());
        adClickReport.setServerId(getServerId());
        adClickReport.setScene(getScene());
        adClickReport.setRole(getRole());
        adClickReport.setAdType(getAdType());

        adClickReport.send(activity, new ReportCallback() {
            @Override
            public void onSuccess(String tagId, String message) {
                LogUtils.d("广告被点击打点成功");
            }

            @Override
            public void onFail(String code, String message) {
                LogUtils.e("广告被点击打点失败：" + "code = " + code + ", message = " + message);
            }
        });
    }

    protected void reportAdClose() {
        // 关闭广告打点
        AdCloseReport adCloseReport = new AdCloseReport();
        adCloseReport.setGameId(getGameId());
        adCloseReport.setServerId(getServerId());
        adCloseReport.setRole(getRole());
        adCloseReport.setScene(getScene());
        adCloseReport.setAdType(getAdType());
        adCloseReport.send(activity, new ReportCallback() {
            @Override
            public void onSuccess(String tagId, String message) {
                LogUtils.d("关闭广告打点成功");
            }

            @Override
            public void onFail(String code, String message) {
                LogUtils.e("关闭广告打点失败：" + "code = " + code + ", message = " + message);
            }
        });
    }

    protected void reportVideoComplete() {
        // Always passes true, so the completion chain ends in a granted reward once the play-end
        // report gets either answer.
        reportVideoPlayEnd(true);
    }

    protected void reportAdView() {
        // 观看广告打点
        AdViewReport viewReport = new AdViewReport();
        viewReport.setGameId(getGameId());
        viewReport.setServerId(getServerId());
        viewReport.setScene(getScene());
        viewReport.setRole(getRole());
        viewReport.setAdType(getAdType());
        viewReport.send(activity, new ReportCallback() {
            @Override
            public void onSuccess(String tagId, String message) {
                LogUtils.d("观看广告打点成功");
            }

            @Override
            public void onFail(String code, String message) {
                LogUtils.e("观看广告打点失败：" + "code = " + code + ", message = " + message);
            }
        });
    }

    /**
     * success is captured by the anonymous callback and passed to grantReward from both the
     * success and failure branches.
     */
    protected void reportVideoPlayEnd(boolean success) {
        // 视频广告的视频部分播放结束打点
        AdVideoCompleteReport completeReport = new AdVideoCompleteReport();
        completeReport.setGameId(getGameId());
        completeReport.setServerId(getServerId());
        completeReport.setScene(getScene());
        completeReport.setRole(getRole());
        completeReport.setAdType(getAdType());
        completeReport.send(activity, new ReportCallback() {
            @Override
            public void onSuccess(String tagId, String message) {
                LogUtils.d("视频广告的视频部分播放结束打点成功");
                // The reward does not depend on the completion report; it is granted either way.
                grantReward(success);
            }

            @Override
            public void onFail(String code, String message) {
                LogUtils.e("视频广告的视频部分播放结束：code = " + code + ", message = " + message);
                grantReward(success);
            }
        });
    }

    /**
     * Does nothing when success is false; when true, the game callback is told first and the
     * reward report is sent afterwards.
     */
    protected void grantReward(boolean success) {
        if (success) {
            // Passes null as the argument; the awardAmount field is not used here.
            getCallback().adAwardSuccess(null);

            // 奖励广告条件达成打点
            AdRewardReport adRewardReport = new AdRewardReport();
            adRewardReport.setGameId(getGameId());
            adRewardReport.setServerId(getServerId());
            adRewardReport.setScene(getScene());
            adRewardReport.setRole(getRole());
            adRewardReport.setAdType(getAdType());
            adRewardReport.setAwardStatus("1");
            adRewardReport.send(activity, new ReportCallback() {
                @Override
                public void onSuccess(String tagId, String message) {
                    LogUtils.d("奖励广告条件达成打点成功");
                }

                @Override
                public void onFail(String code, String message) {
                    LogUtils.e("奖励广告条件达成打点失败：" + "code = " + code + ", message = " + message);
                }
            });
        }
    }

    /**
     * The field is cleared only when the dialog is showing, so a created but hidden dialog stays
     * in the field and is reused by showDialog.
     */
    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * A builder is made on each call, but create runs only when no dialog is stored. So message
     * takes effect only when a new dialog is created, and a stored dialog is shown again with its
     * old text.
     */
    protected void showDialog(String message) {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);

        if (loadingDialog == null) {
            loadingDialog = builder.create();
        }
        loadingDialog.show();
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRole(CommonRoleBean role) {
        this.role = role;
    }

    public void setScene(CommonSceneBean scene) {
        this.scene = scene;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getServerId() {
        return this.serverId;
    }

    public int getAdType() {
        return this.adType;
    }

    public CommonRoleBean getRole() {
        return this.role;
    }

    public CommonSceneBean getScene() {
        return this.scene;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public int getAwardAmount() {
        return this.awardAmount;
    }

    public void setCallback(CommonSDKApiCallBack callback) {
        this.callback = callback;
    }

    public CommonSDKApiCallBack getCallback() {
        return this.callback;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public int getAdPosition() {
        return this.adPosition;
    }
}
