/*
 * Reads and writes eq_info rows by their composite key of device tag and custom index.
 */
package com.selviro.lenyes.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selviro.lenyes.database.entity.EqInfoEntity;

@Dao
public interface EqInfoDao {
    /**
     * The key allows at most one match; Room returns null when no row matches.
     */
    @Query("SELECT * FROM eq_info WHERE deviceTag = :deviceTag AND customIndex = :customIndex LIMIT 1")
    EqInfoEntity getEqInfo(String deviceTag, int customIndex);

    /** Saves the curve; one saved before for the same device and slot is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addEqInfo(EqInfoEntity entity);
}
