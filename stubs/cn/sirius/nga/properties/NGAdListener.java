// NGA ad SDK stand-in: what every ad tells its app.
package cn.sirius.nga.properties;

public interface NGAdListener {

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int errorCode, String errorMsg);

    void onShowAd();
}
