// NGA ad SDK stand-in: hears a banner ad.
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
