// Stand-in for the Toutiao AppLog library (not served): the game events, sent through AppLog.
package com.bytedance.applog;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameReportHelper {

    public static void onEventLogin(String method, boolean isSuccess) {
        send("log_in", "method", method, "is_success", isSuccess);
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        send("register", "method", method, "is_success", isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        send("purchase", "content_type", type, "content_name", name, "content_id", id, "content_num", num,
                "payment_channel", channel, "currency", currency, "is_success", isSuccess, "currency_amount", amount);
    }

    public static void onEventUpdateLevel(int level) {
        send("update_level", "level", level);
    }

    private static void send(String event, Object... keysAndValues) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        AppLog.onEventV3(event, new JSONObject(params));
    }
}
