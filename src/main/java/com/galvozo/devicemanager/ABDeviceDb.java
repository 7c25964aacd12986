/*
 * Abstract Room database whose only access point is its BaseDeviceDao accessor.
 */
package com.galvozo.devicemanager;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BaseDeviceDao;

/**
 * The database of base devices. Its implementation ABDeviceDb_Impl is kept as checked in, so this
 * class carries no annotation for room-compiler to generate another.
 */
public abstract class ABDeviceDb extends RoomDatabase {
    public abstract BaseDeviceDao baseDeviceDao();
}
