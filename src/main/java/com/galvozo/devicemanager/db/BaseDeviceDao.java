package com.galvozo.devicemanager.db;

/**
 * Access to the base_device table; nothing in the app queries it yet.
 */
public interface BaseDeviceDao {
}
