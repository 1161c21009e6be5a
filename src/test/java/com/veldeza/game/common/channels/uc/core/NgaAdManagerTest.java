/*
 * Tests NgaAdManager against the NGA SDK classes on the test classpath and a local ReportServer,
 * whose URL setUp writes into the app meta-data. setUp gives every test the same manager, ad
 * context and game callback, and records init and award outcomes in one list so that their order
 * can be asserted. Ad views are found as the last child of the activity's content view, and clicks
 * are simulated with performClick. Reports travel on background threads, so assertions about them
 * first go through await, which pumps the main looper until a condition holds. tearDown stops the
 * server after each test.
 */
package com.veldeza.game.common.channels.uc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;

import com.veldeza.game.common.sdk.entity.CommonRoleBean;
import com.veldeza.game.common.sdk.entity.CommonSceneBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class NgaAdManagerTest {

    /**
     * Shared by the init callback and the game callback, so a test sees init and award outcomes in
     * the order they happened.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final NGASDK.InitCallback initCallback = new NGASDK.InitCallback() {
        @Override
        public void success() {
            outcomes.add("init ok");
        }

        @Override
        public void fail(Throwable throwable) {
            outcomes.add("init failed: " + throwable.getMessage());
        }
    };
    private ReportServer server;
    private Activity activity;
    private ViewGroup content;
    private NgaAdManager manager;

    @Before
    public void setUp() throws Exception {
        server = new ReportServer(0);
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("CONSOLE_GAME_REPORT_URL", server.url());
        // Robolectric's package manager returns this package info from getApplicationInfo, so
        // MetaDataUtils finds the server URL here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        // The constructor initialises the SDK at once: initReachesTheCallback expects "init ok" to
        // be in outcomes already.
        manager = new NgaAdManager(activity, "app-1", initCallback);
        manager.setGameId("game-1");
        manager.setServerId("server-1");
        CommonRoleBean role = new CommonRoleBean();
        role.setRoleId("role-1");
        role.setRoleName("Hero");
        role.setRoleLevel(7);
        manager.setRole(role);
        CommonSceneBean scene = new CommonSceneBean();
        scene.setSceneId("scene-1");
        scene.setSceneName("Shop");
        manager.setScene(scene);
        // Expected back as the text "3" in every report.
        manager.setAdType(3);
        manager.setCallback(message -> outcomes.add("award"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ViewGroup lastView() {
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Waits up to 500 rounds of 10 ms, about five seconds, then idles once more so callbacks
     * posted by the last report still run; a timeout does not fail here, the assertion that
     * follows does.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Set<String> reportedEvents() {
        // A set, so repeats and the order of events are ignored; the counts are checked through
        // await.
        return server.reports().stream().map(report -> report.get("event")).collect(Collectors.toSet());
    }

    private boolean logged(String message) {
        // Matches whole messages exactly under the LogUtils tag; ShadowLog keeps every line logged
        // so far in the test.
        return ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void initReachesTheCallback() {
        assertTrue(NgaAdManager.isNgaSdkPresent());
        new NgaAdManager(activity, "", initCallback);
        // The empty app id gives the second entry; the first comes from the manager built in
        // setUp.
        assertEquals(List.of("init ok", "init failed: appId is empty"), outcomes);
    }

    @Test
    public void bannerShowsInItsContainerAndReportsEveryEventWithTheAdContext() throws Exception {
        // Set but absent from the expected fields below, so the map equality also proves that
        // award amount and priority never reach the banner reports.
        manager.setAwardAmount(10);
        manager.setPriority(20);
        manager.loadBanner("banner-1");
        RelativeLayout container = (RelativeLayout) lastView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        assertEquals(0, params.leftMargin);
        assertEquals(0, params.topMargin);
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        // Three reports: the view on load, then the click and the close from the two taps.
        await(() -> server.reports().size() == 3);

        assertEquals(Set.of("ad_view", "ad_click", "ad_close"), reportedEvents());
        for (Map<String, String> report : server.reports()) {
            Map<String, String> fields = new LinkedHashMap<>(report);
            fields.remove("event");
            assertEquals(Map.of("gameId", "game-1", "serverId", "server-1", "roleId", "role-1", "roleName", "Hero",
                    "roleLevel", "7", "sceneId", "scene-1", "sceneName", "Shop", "adType", "3"), fields);
        }
    }

    @Test
    public void generalAdLogsTheFirstAndLaterTapsApart() {
        manager.loadGeneral("general-1");
        ViewGroup general = lastView();
        general.getChildAt(0).performClick();
        general.getChildAt(0).performClick();
        // Two taps on the same child must log both the first-tap and the later-tap message and
        // never the unknown-event message, so event ids 1 and 2 both reach known cases.
        assertTrue(logged("操作按钮被点击（首次）"));
        assertTrue(logged("操作按钮被点击（第二次或者以上）"));
        assertFalse(logged("触发未知特殊事件"));
    }

    @Test
    public void insertShowsOverTheContent() throws Exception {
        int views = content.getChildCount();
        manager.loadInsert("insert-1");
        // The insert ad adds exactly one view to content rather than replacing one.
        assertEquals(views + 1, content.getChildCount());
        // Only ad_view is expected, since nothing is clicked here.
        await(() -> server.reports().size() == 1);
        assertEquals(Set.of("ad_view"), reportedEvents());
    }

    @Test
    public void completedVideoGrantsTheRewardAfterItsReportAndClosedVideoIsTakenDown() throws Exception {
        manager.loadVideo("video-1");
        await(() -> server.reports().size() == 3);
        // award comes after init ok; get(2) assumes reports are stored in arrival order, with the
        // reward report third.
        assertEquals(List.of("init ok", "award"), outcomes);
        assertEquals(Set.of("ad_view", "ad_video_complete", "ad_reward"), reportedEvents());
        assertEquals("1", server.reports().get(2).get("awardStatus"));

        ViewGroup video = lastView();
        video.getChildAt(1).performClick();
        // Clicking child 1 detaches the video view; calling destroyVideoAd twice afterwards must
        // not throw.
        assertNull(video.getParent());
        manager.destroyVideoAd();
        manager.destroyVideoAd();
    }

    @Test
    public void refusedCompleteReportStillGrantsTheReward() throws Exception {
        // AdReport.encode drops a null gameId from the form, so the server refuses the complete
        // report with code 1 and stores nothing; the award must still reach the game.
        manager.setGameId(null);
        manager.loadVideo("video-1");
        String refusal = "视频广告的视频部分播放结束：code = 1, message = event and gameId are required";
        // Waits for the refusal log line rather than for a report count, since no report is
        // stored.
        await(() -> logged(refusal));
        assertTrue(logged(refusal));
        assertEquals(List.of("init ok", "award"), outcomes);
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void sdkErrorIsToasted() {
        // An empty posId makes the SDK report an error, which the manager both toasts and logs
        // with the same message.
        manager.loadInsert("");
        assertEquals("posId is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("广告过程发生错误:posId is empty"));
    }
}
