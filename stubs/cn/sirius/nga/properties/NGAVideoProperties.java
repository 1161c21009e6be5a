// NGA ad SDK stand-in: a rewarded video request.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, posId, null);
    }

    @Override
    NGAdController createController() {
        return new NGAVideoController(this);
    }
}
