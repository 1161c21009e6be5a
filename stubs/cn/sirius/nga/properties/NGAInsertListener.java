// Stand-in for the NGA ad SDK (an ad service, not rebuilt): hears a insert ad.
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
