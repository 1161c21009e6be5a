// NGA ad SDK stand-in: controls a rewarded video, which plays to its end
// as soon as it shows.
package cn.sirius.nga.properties;

public class NGAVideoController extends NGAdController {

    NGAVideoController(NGAProperties properties) {
        super(properties);
    }

    @Override
    public void showAd() {
        super.showAd();
        ((NGAVideoListener) properties.listener).onCompletedAd();
    }
}
