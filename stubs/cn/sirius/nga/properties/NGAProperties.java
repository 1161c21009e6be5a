// NGA ad SDK stand-in: what an ad request names.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

public abstract class NGAProperties {

    final Activity activity;
    final String posId;
    final ViewGroup container;
    NGAdListener listener;

    NGAProperties(Activity activity, String posId, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    abstract NGAdController createController();

    /** Errors when the SDK is not initialised or the posId is empty, else hands over a controller. */
    public void request(boolean initialized) {
        if (!initialized) {
            listener.onErrorAd(1, "NGA SDK is not initialised");
        } else if (TextUtils.isEmpty(posId)) {
            listener.onErrorAd(2, "posId is empty");
        } else {
            listener.onRequestAd();
            listener.onReadyAd(createController());
        }
    }
}
