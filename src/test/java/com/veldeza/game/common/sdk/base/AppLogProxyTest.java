/*
 * Tests AppLogProxy under Robolectric by comparing the lines logged under the tag AppLog with the
 * expected AppLog calls. Each test writes the three AppLog meta-data keys and starts a fresh proxy
 * through startProxy, which also runs initAppLog, so the first logged line is the init line. The
 * expected lines show which AppLog event and JSON fields each game event maps to.
 */
package com.veldeza.game.common.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veldeza.game.common.sdk.entity.CommonRoleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppLogProxyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private AppLogProxy startProxy(int appId, String appName) {
        Bundle metaData = new Bundle();
        // Stored with putInt; startProxy(0, ...) is the missing-id case of the last test.
        metaData.putInt("CONSOLE_GAME_TOUTIAO_LOG_APPID", appId);
        metaData.putString("CONSOLE_GAME_TOUTIAO_LOG_APPNAME", appName);
        metaData.putString("CONSOLE_GAME_TOUTIAO_LOG_APPCHANNEL", "demo");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        AppLogProxy proxy = new AppLogProxy();
        proxy.initAppLog(app);
        return proxy;
    }

    private List<String> appLog() {
        return ShadowLog.getLogsForTag("AppLog").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void validSettingsStartAppLogAndGameEventsArrive() {
        AppLogProxy proxy = startProxy(1234, "Demo");
        proxy.onLogin(app);
        // success is a Boolean here and a String in the purchase map; both arrive as true, since
        // the adapter reads values through String.valueOf.
        proxy.onRegister(app, Map.of("method", "phone", "success", true));
        // num is an Integer and amount a String; both arrive as JSON numbers, 2 and 6.
        proxy.onPurchase(app, Map.of("type", "gem", "name", "100 gems", "id", "g100", "num", 2, "channel", "alipay",
                "currency", "CNY", "success", "true", "amount", "6"));
        CommonRoleBean role = new CommonRoleBean();
        role.setRoleLevel(12);
        proxy.onRoleReport(app, role);

        // log_in carries method demo, the meta-data channel, because onLogin reports the channel
        // as the method.
        assertEquals(List.of("init aid=1234 appName=Demo channel=demo uriConfig=0",
                "event log_in {\"method\":\"demo\",\"is_success\":true} aid=1234",
                "event register {\"method\":\"phone\",\"is_success\":true} aid=1234",
                "event purchase {\"content_type\":\"gem\",\"content_name\":\"100 gems\",\"content_id\":\"g100\",\"content_num\":2,"
                        + "\"payment_channel\":\"alipay\",\"currency\":\"CNY\",\"is_success\":true,\"currency_amount\":6} aid=1234",
                "event update_level {\"level\":12} aid=1234"), appLog());
    }

    @Test
    public void activityResumeAndPauseReachAppLog() {
        AppLogProxy proxy = startProxy(1234, "Demo");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        proxy.onActivityResume(activity);
        proxy.onActivityPause(activity);
        // subList(1, 3) skips the init line that startProxy logged first.
        assertEquals(List.of("event resume {} aid=1234", "event pause {} aid=1234"), appLog().subList(1, 3));
    }

    @Test
    public void missingSettingsLeaveTheProxyInert() {
        // An app id of 0 or an empty app name must log nothing at all, not even the init line.
        startProxy(0, "Demo").onLogin(app);
        startProxy(1234, "").onLogin(app);
        assertTrue(appLog().isEmpty());
    }
}
