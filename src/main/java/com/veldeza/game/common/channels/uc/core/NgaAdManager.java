/*
 * Wraps the NGA ad SDK for one activity and shows banner, general, insert and video ads. The
 * constructor stores the app id and init callback, finds the activity's content view and starts
 * SDK init. Each load method builds a properties object for the given placement id, attaches a
 * listener and asks the shared SDK instance to load. When the SDK reports ready, the listener
 * keeps the controller in a field and shows the ad at once. Click, show and close events go to the
 * reporting methods inherited from the base class, and errors are logged and shown as a toast.
 */
package com.veldeza.game.common.channels.uc.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.kkk.tools.LogUtils;
import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAGeneralController;
import cn.sirius.nga.properties.NGAGeneralListener;
import cn.sirius.nga.properties.NGAGeneralProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.veldeza.game.common.sdk.base.BaseAdManager;
import com.veldeza.game.common.sdk.widget.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Each ad kind keeps its last controller in its own field, so a new load of the same kind replaces
 * the previous reference.
 */
public class NgaAdManager extends BaseAdManager {

    private String appId;
    /**
     * Kept in a field only so the banner request can be built and passed to loadAd; the listener
     * holds its own references.
     */
    private NGABannerProperties bannerProperties;
    private NGAInsertProperties insertProperties;
    private NGAGeneralProperties generalProperties;

    private NGAGeneralController generalController;
    private NGAInsertController insertController;
    private NGABannerController bannerController;
    private NGAVideoController videoController;

    /**
     * The activity's content view, set once in the constructor; loadBanner adds banner containers
     * to it and onCloseAd removes them.
     */
    private ViewGroup rootView;
    /**
     * The banner container currently attached to rootView, if any; it is replaced on every
     * loadBanner call.
     */
    private RelativeLayout bannerContainer;

    private NGASDK.InitCallback initCallback;

    public NgaAdManager(Activity activity, String appid, NGASDK.InitCallback callback) {
        super(activity);

        this.appId = appid;
        this.initCallback = callback;

        rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // Called last so that appId, initCallback and the inherited activity field are already set
        // when init reads them.
        initSdk();
    }

    private void initSdk () {
        // The same factory instance is used again by every load method.
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("appId", appId);     // 开发者应用id
        extra.put("debugMode", true);       // 日志开关
        // The callback given to the constructor receives the init result; the load methods do not
        // wait for it.
        ngasdk.init(activity, extra, initCallback);
    }

    /**
     * Returns true only if all five classes load; the first missing class throws, which skips the
     * assignment and leaves the result false. loadVideo calls it before building any video
     * objects.
     */
    public static boolean isNgaSdkPresent() {
        boolean sdkPresent = false;
        try {
            Class.forName("cn.sirius.nga.properties.NGAVideoController");
            Class.forName("cn.sirius.nga.properties.NGAVideoProperties");
            Class.forName("cn.sirius.nga.NGASDK");
            Class.forName("cn.sirius.nga.NGASDKFactory");
            Class.forName("cn.sirius.nga.properties.NGAVideoListener");

            sdkPresent = true;
        } catch (ClassNotFoundException ignore) {

        }
        return sdkPresent;
    }

    public void loadBanner(String posId) {
        // Detaches the previous banner container before a new one is made, so repeated calls leave
        // at most one banner container in the content view.
        rootView.removeView(bannerContainer);
        bannerContainer = new RelativeLayout(activity);//自定义容器，用于存放广告画面
        bannerProperties = new NGABannerProperties(
                activity, //activity上下文
                appId,  //开发者应用id
                posId, //广告位id
                bannerContainer
        ); // 自定义广告容器

        bannerProperties.setListener(new NGABannerListener() {
            @Override
            public void onRequestAd() {
                LogUtils.d("通知广告请求");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                LogUtils.d("广告已准备好，通知广告逻辑生成并获取得到控制对象");
                // The cast relies on the SDK passing a banner controller to a banner listener; the
                // null check skips showAd if it passes none.
                bannerController = (NGABannerController) controller;
                if (bannerController != null) {
                    bannerController.showAd();
                }
            }

            @Override
            public void onClickAd() {
                reportAdClick();
            }

            @Override
            public void onCloseAd() {
                // 关闭广告
                reportAdClose();
                // Frees the content view once the banner closes; the field still points at the
                // detached container, so the next loadBanner removal finds nothing to remove.
                rootView.removeView(bannerContainer);
            }

            @Override
            public void onErrorAd(int errorCode, String errorMsg) {
                LogUtils.e("广告过程发生错误:" + errorMsg);
                ToastHelper.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShowAd() {
                reportAdView();
                // 广告成功展示
            }
        });

        // 实例化布局参数
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0); // 可以用此控制margin
        // The container is attached before the load request, so it is already in the view tree
        // when onReadyAd shows the ad in it.
        rootView.addView(bannerContainer, layoutParams);
        NGASDKFactory.getNGASDK().loadAd(bannerProperties);
    }

    public void loadGeneral(String posId) {
        // The general ad takes its app id and placement id through this extras map rather than
        // through constructor arguments as the other kinds do.
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("appId", appId);     // 开发者应用id
        extra.put("posId", posId);      // 广告位id
        // Passed to the SDK as is; the value is fixed and does not depend on the adType set on the
        // base class.
        extra.put("adType", 0x14);      // 广告类型

        // No container view is given, so nothing is added to rootView for this kind of ad.
        generalProperties = new NGAGeneralProperties(
                activity,   //activity上下文
                null,  //自定义ViewRoot - Content容器
                extra); //扩展配置参数

        generalProperties.setListener(new NGAGeneralListener() {
            @Override
            public void onRequestAd() {
                LogUtils.d("通知广告请求");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                LogUtils.d("广告已准备好，通知广告逻辑生成并获取得到控制对象");
                generalController = (NGAGeneralController) controller;
                if (generalController != null) {
                    generalController.showAd();
                }
            }

            @Override
            public void onClickAd() {
                reportAdClick();
            }

            @Override
            public void onCloseAd() {
                reportAdClose();
            }

            @Override
            public void onErrorAd(int errorCode, String errorMsg) {
                LogUtils.e("广告过程发生错误:" + errorMsg);
                ToastHelper.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShowAd() {
                reportAdView();
            }

            @Override
            public void onEvent(NGAdEvent event) {
                // Only ids 1 and 2 get their own log messages; any other id falls through to the
                // generic branch, and no event affects reporting.
                int eventId = event.eventId;
                if (eventId == 1) {
                    LogUtils.d("操作按钮被点击（首次）");
                } else if (eventId == 2) {
                    LogUtils.d("操作按钮被点击（第二次或者以上）");
                } else {
                    LogUtils.d("触发未知特殊事件");
                }
            }
        });
        NGASDKFactory.getNGASDK().loadAd(generalProperties);
    }

    public void loadInsert(String posId) {
        // Like the general ad, no container is passed, so rootView is left untouched.
        insertProperties = new NGAInsertProperties(
                activity, //activity上下文
                appId,  //开发者应用id
                posId, //广告位id
                null  //自定义广告容器
        );

        insertProperties.setListener(new NGAInsertListener() {
            @Override
            public void onRequestAd() {
                LogUtils.d("通知广告请求");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T controller) {
                LogUtils.d("广告已准备好，通知广告逻辑生成并获取得到控制对象");
                insertController = (NGAInsertController) controller;
                if (insertController != null) {
                    insertController.showAd();
                }
            }

            @Override
            public void onClickAd() {
                reportAdClick();
            }

            @Override
            public void onCloseAd() {
                reportAdClose();
            }

            @Override
            public void onErrorAd(int errorCode, String errorMsg) {
                LogUtils.e("广告过程发生错误:" + errorMsg);
                ToastHelper.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShowAd() {
                reportAdView();
            }
        });

        NGASDKFactory.getNGASDK().loadAd(insertProperties);
    }

    public void loadVideo(String posId) {
        // Checks at run time that the video SDK classes exist, so builds without them show a toast
        // instead of failing when the video classes are first used.
        if (isNgaSdkPresent()) {
            // Local, unlike the other properties objects; only the controller outlives this call,
            // through the videoController field.
            NGAVideoProperties videoProperties = new NGAVideoProperties(
                    activity,
                    appId,
                    posId
            );
            videoProperties.setListener(new NGAVideoListener() {
                @Override
                public void onRequestAd() {
                    LogUtils.d("通知广告请求");
                }

                @Override
                public void onCompletedAd() {
                    // Completion starts the reward chain. The reward is granted once the
                    // completion report is answered, whether it succeeds or fails.
                    reportVideoComplete();
                }

                @Override
                public void onShowAd() {
                    reportAdView();
                }

                @Override
                public void onClickAd() {
                    reportAdClick();
                }

                @Override
                public void onCloseAd() {
                    reportAdClose();
                    if(videoController != null){
                        // Closes the controller left by the last onReadyAd; if destroyVideoAd has
                        // already cleared the field, only the close report is sent.
                        videoController.closeAd();
                    }
                }

                @Override
                public <T extends NGAdController> void onReadyAd(T controller) {
                    LogUtils.d("广告已准备好，通知广告逻辑生成并获取得到控制对象");

                    // Stored in a field so that onCloseAd and destroyVideoAd can reach the
                    // controller later.
                    videoController = (NGAVideoController) controller;
                    if (videoController != null) {
                        videoController.showAd();

                    }
                }

                @Override
                public void onErrorAd(int errorCode, String message) {
                    LogUtils.e("广告过程发生错误:" + message);
                    ToastHelper.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
            NGASDKFactory.getNGASDK().loadAd(videoProperties);
        } else {
            // No load request is made and no callback is told; the user sees only the toast.
            ToastHelper.makeText(activity, "广告加载失败，当前包体未包含九游广告!", Toast.LENGTH_SHORT).show();
        }
    }

    public void destroyVideoAd() {
        if(videoController != null){
            // Clearing the field afterwards makes a second call do nothing and stops onCloseAd
            // from calling closeAd on a destroyed controller.
            videoController.destroyAd();
            videoController = null;
        }
    }
}
