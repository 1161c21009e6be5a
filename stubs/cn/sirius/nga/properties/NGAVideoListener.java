// NGA ad SDK stand-in: hears a rewarded video, and its end.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}
