// NGA ad SDK stand-in: init checks the app id; loadAd answers from the
// properties (see NGAProperties.request) instead of fetching an ad.
package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {

        void success();

        void fail(Throwable throwable);
    }

    private boolean initialized;

    public void init(Activity activity, Map<String, Object> extra, InitCallback callback) {
        initialized = !TextUtils.isEmpty((String) extra.get("appId"));
        if (initialized) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is empty"));
        }
    }

    public void loadAd(NGAProperties properties) {
        properties.request(initialized);
    }
}
