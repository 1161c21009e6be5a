// NGA ad SDK stand-in: controls a general ad; each tap is also an event.
package cn.sirius.nga.properties;

public class NGAGeneralController extends NGAdController {

    private int taps;

    NGAGeneralController(NGAProperties properties) {
        super(properties);
    }

    @Override
    void onTap() {
        super.onTap();
        ((NGAGeneralListener) properties.listener).onEvent(new NGAGeneralListener.NGAdEvent(++taps == 1 ? 1 : 2));
    }
}
