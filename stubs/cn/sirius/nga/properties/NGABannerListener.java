// Stand-in for the NGA ad SDK (an ad service, not rebuilt): hears a banner ad.
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
