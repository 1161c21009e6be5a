/*
 * Runs the game-side ad and AppLog code once, end to end, on a Robolectric activity, against a
 * local ReportServer that collects every report. It first writes the server's URL and the AppLog
 * settings into the application's meta-data. It then starts the AppLog proxy, builds an
 * NgaAdManager with a fixed ad context, and loads each ad kind in turn, clicking its views as a
 * player would. Reports leave on background threads, so the main looper is pumped until the server
 * holds 13 reports or about five seconds pass; what the server received is printed before it
 * stops.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDK;

import com.veldeza.game.common.channels.uc.core.NgaAdManager;
import com.veldeza.game.common.sdk.base.AppLogProxy;
import com.veldeza.game.common.sdk.entity.CommonRoleBean;
import com.veldeza.game.common.sdk.entity.CommonSceneBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import reportserver.ReportServer;

/** The game's part, under Robolectric as the Android host: mvn -q test -Dtest=ExampleRun */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ReportServer server = new ReportServer(0);
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // CONSOLE_GAME_REPORT_URL is the key AdReport.send reads at send time, so every ad report
        // goes to this server.
        metaData.putString("CONSOLE_GAME_REPORT_URL", server.url());
        // Stored as an int, as AppLogProxyTest stores it; Bundle.getInt reads a value stored as a
        // String as 0, and that test shows an app id of 0 leaves the proxy inert.
        metaData.putInt("CONSOLE_GAME_TOUTIAO_LOG_APPID", 164512);
        metaData.putString("CONSOLE_GAME_TOUTIAO_LOG_APPNAME", "Demo Game");
        metaData.putString("CONSOLE_GAME_TOUTIAO_LOG_APPCHANNEL", "demo");
        // Replaces the whole meta-data bundle on the package info that Robolectric's package
        // manager returns from getApplicationInfo, which is where MetaDataUtils looks.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        AppLogProxy appLog = new AppLogProxy();
        appLog.initAppLog(app);
        appLog.onLogin(app);
        appLog.onActivityResume(activity);

        NgaAdManager ads = new NgaAdManager(activity, "nga-app-1", new NGASDK.InitCallback() {
            @Override
            public void success() {
                System.out.println("NGA init: success");
            }

            @Override
            public void fail(Throwable throwable) {
                System.out.println("NGA init: failed, " + throwable.getMessage());
            }
        });
        ads.setGameId("game-7");
        ads.setServerId("server-1");
        CommonRoleBean role = new CommonRoleBean();
        role.setRoleId("role-42");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        ads.setRole(role);
        CommonSceneBean scene = new CommonSceneBean();
        scene.setSceneId("shop");
        scene.setSceneName("Shop");
        ads.setScene(scene);
        ads.setAdType(4);
        ads.setCallback(message -> System.out.println("game: adAwardSuccess, reward granted"));

        ads.loadBanner("banner-1");
        // lastAd gives the banner's container; the two clicks inside the banner, in this order,
        // produce the click and close reports that the banner test expects.
        ViewGroup banner = (ViewGroup) lastAd(content).getChildAt(0);
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        ads.loadGeneral("general-1");
        lastAd(content).getChildAt(0).performClick();
        // Tapped twice so that both the first-tap and the later-tap events of the general ad
        // occur.
        lastAd(content).getChildAt(0).performClick();
        lastAd(content).getChildAt(1).performClick();
        ads.loadInsert("insert-1");
        lastAd(content).getChildAt(1).performClick();
        ads.loadVideo("video-1");
        lastAd(content).getChildAt(1).performClick();
        ads.destroyVideoAd();
        // Stops as soon as 13 reports have arrived, otherwise after 500 rounds of 10 ms; each idle
        // runs the callbacks that the report threads posted to the main looper.
        for (int i = 0; i < 500 && server.reports().size() < 13; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last wait and idle let results posted after the loop ended still run before the
        // activity pauses.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        appLog.onActivityPause(activity);

        System.out.println("Reports the server took:");
        for (Map<String, String> report : server.reports()) {
            System.out.println(report);
        }
        server.stop();
    }

    private static ViewGroup lastAd(ViewGroup content) {
        // The most recently added child; a child that is not a ViewGroup makes the cast throw
        // ClassCastException.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }
}
