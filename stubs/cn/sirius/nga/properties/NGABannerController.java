// Stand-in for the NGA ad SDK (an ad service, not rebuilt): controls a shown banner ad.
package cn.sirius.nga.properties;

public class NGABannerController extends NGAdController {

    NGABannerController(NGAProperties properties) {
        super(properties);
    }
}
