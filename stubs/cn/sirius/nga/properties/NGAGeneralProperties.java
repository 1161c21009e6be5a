// NGA ad SDK stand-in: a general ad request; appId and posId come in extra.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

public class NGAGeneralProperties extends NGAProperties {

    public NGAGeneralProperties(Activity activity, ViewGroup container, Map<String, Object> extra) {
        super(activity, (String) extra.get("posId"), container);
    }

    @Override
    NGAdController createController() {
        return new NGAGeneralController(this);
    }
}
