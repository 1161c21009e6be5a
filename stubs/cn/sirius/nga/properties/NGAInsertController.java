// Stand-in for the NGA ad SDK (an ad service, not rebuilt): controls a shown insert ad.
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {

    NGAInsertController(NGAProperties properties) {
        super(properties);
    }
}
