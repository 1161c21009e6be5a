// NGA ad SDK stand-in: hears an insert ad.
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
