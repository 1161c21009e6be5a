/*
 * Collects one ad event's fields in insertion order and posts them as a URL-encoded form from a
 * new background thread. It then hands the parsed JSON answer to a ReportCallback on the main
 * looper. Subclasses fix the event name in their constructors and may add fields; the setters are
 * called first, then send. Each send starts its own thread and connection, so the results of
 * several reports may arrive in any order.
 */
package com.veldeza.game.common.sdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veldeza.game.common.sdk.callback.ReportCallback;
import com.veldeza.game.common.sdk.entity.CommonRoleBean;
import com.veldeza.game.common.sdk.entity.CommonSceneBean;
import com.veldeza.game.common.sdk.utils.MetaDataUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * An ad event report. send posts the event and its fields as a form to the URL in the meta-data
 * CONSOLE_GAME_REPORT_URL and calls back on the main thread: code 0 is a success, anything else
 * (another code, a network error, no URL) a failure.
 */
public abstract class AdReport {

    /**
     * LinkedHashMap keeps the order of first insertion, so event always leads the body; putting a
     * key again replaces its value without moving it.
     */
    protected final Map<String, String> fields = new LinkedHashMap<String, String>();

    protected AdReport(String event) {
        fields.put("event", event);
    }

    public void setGameId(String gameId) {
        fields.put("gameId", gameId);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setAdType(int adType) {
        fields.put("adType", String.valueOf(adType));
    }

    /**
     * A null role leaves the fields untouched; a role with no level set still sends roleLevel=0,
     * since an int field defaults to 0.
     */
    public void setRole(CommonRoleBean role) {
        if (role != null) {
            fields.put("roleId", role.getRoleId());
            fields.put("roleName", role.getRoleName());
            fields.put("roleLevel", String.valueOf(role.getRoleLevel()));
        }
    }

    public void setScene(CommonSceneBean scene) {
        if (scene != null) {
            fields.put("sceneId", scene.getSceneId());
            fields.put("sceneName", scene.getSceneName());
        }
    }

    public void send(Context context, ReportCallback callback) {
        // Read on the calling thread before the worker starts; no meta-data or no key gives null,
        // which becomes a failure callback.
        String url = MetaDataUtils.getString(context, "CONSOLE_GAME_REPORT_URL");
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Stays -1 unless the server answers with a code; any exception below keeps it, and
            // the exception's text becomes the message.
            String code = "-1";
            String message;
            String tagId = null;
            try {
                if (url == null) {
                    throw new IOException("CONSOLE_GAME_REPORT_URL is not set");
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                // With setDoOutput(true), writing the body makes HttpURLConnection send a POST
                // instead of its default GET.
                out.write(encode().getBytes("UTF-8"));
                out.close();
                JSONObject response;
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    // The \A delimiter makes next() return the whole stream as one token; an empty
                    // body makes next() throw, and an HTTP error status makes getInputStream
                    // throw, both ending as failures.
                    response = new JSONObject(in.useDelimiter("\\A").next());
                }
                code = response.optString("code", "-1");
                message = response.optString("message");
                // optString turns a numeric code into its text, so 0 becomes "0"; an absent tagId
                // stays null.
                tagId = response.optString("tagId", null);
            } catch (Exception e) {
                message = e.toString();
            }
            // Copied into effectively final locals because the lambda below captures them, and
            // code and tagId were reassigned above.
            String resultCode = code;
            String resultMessage = message;
            String resultTagId = tagId;
            mainHandler.post(() -> {
                // Only the exact text "0" is a success; "00" or "0.0" go to onFail.
                if ("0".equals(resultCode)) {
                    callback.onSuccess(resultTagId, resultMessage);
                } else {
                    callback.onFail(resultCode, resultMessage);
                }
            });
        }).start();
    }

    private String encode() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Null values, such as a role without a name or a null gameId, are left out of the
            // body instead of being sent empty.
            if (field.getValue() != null) {
                // For example, event ad_view and gameId "game 1" give event=ad_view&gameId=game+1,
                // since URLEncoder turns a space into +.
                body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
        }
        return body.toString();
    }
}
