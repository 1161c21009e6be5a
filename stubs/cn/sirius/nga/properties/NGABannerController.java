// NGA ad SDK stand-in: controls a shown banner ad.
package cn.sirius.nga.properties;

public class NGABannerController extends NGAdController {

    NGABannerController(NGAProperties properties) {
        super(properties);
    }
}
