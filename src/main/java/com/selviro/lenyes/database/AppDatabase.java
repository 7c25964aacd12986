/*
 * Room generates the implementation from this abstract class. ListConverters is registered for the
 * whole database, so EqInfoEntity's lists map to text columns.
 */
package com.selviro.lenyes.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.selviro.lenyes.database.entity.EqInfoEntity;

/**
 * The app's database ("app_database"): the custom equalizer curves saved per device.
 */
@Database(entities = {EqInfoEntity.class}, version = 1, exportSchema = false)
@TypeConverters(ListConverters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract EqInfoDao eqInfoDao();
}
