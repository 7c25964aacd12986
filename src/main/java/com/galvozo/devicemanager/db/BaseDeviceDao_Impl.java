/*
 * Room-style implementation of BaseDeviceDao. It keeps the database it was built with, and because
 * the interface declares no queries, it has no other members.
 */
package com.galvozo.devicemanager.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class BaseDeviceDao_Impl implements BaseDeviceDao {
    private final RoomDatabase __db;

    public BaseDeviceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /** The type converters its queries need: none. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
