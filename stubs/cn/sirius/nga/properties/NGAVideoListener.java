// Stand-in for the NGA ad SDK (an ad service, not rebuilt): hears a rewarded video, and its end.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}
