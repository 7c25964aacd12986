/*
 * Implements the Room database holding one `base_device` table, keyed by device address, at schema
 * version 1. createOpenHelper wraps a delegate that creates, drops and checks that table in a
 * RoomOpenHelper, then hands it to the configured SQLite helper factory. The invalidation tracker
 * watches only `base_device`, so queries observing it are refreshed after writes. baseDeviceDao
 * builds a single DAO lazily and shares it. clearAllTables empties the table in a transaction and
 * then compacts the file.
 */
package com.galvozo.devicemanager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvozo.devicemanager.db.BaseDeviceDao;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ABDeviceDb_Impl extends ABDeviceDb {
  // Volatile, so a DAO assigned inside the lock in baseDeviceDao is seen by threads that read it
  // on the unlocked fast path.
  public volatile BaseDeviceDao _baseDeviceDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The first hash passed below must equal the one stored in
    // room_master_table, or the schema counts as changed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // address is the primary key, so a second row with the same address conflicts with the
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `base_device` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `random` BLOB NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_base_device_address` ON `base_device` (`address`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in row 42; later opens compare it with the expected hash handed
        // to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aceb51004628f9518e316da307c8bc22')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the data table is dropped. Callbacks are then told that a destructive migration
        // discarded its rows.
        db.execSQL("DROP TABLE IF EXISTS `base_device`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before the tracker and callbacks run, because both may use it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before any migration alters tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        // Expected schema: Column(name, type, notNull, primaryKeyPosition, default, createdFrom).
        // Only address has key position 1.
        final HashMap<String, TableInfo.Column> _columnsBaseDevice = new HashMap<String, TableInfo.Column>(3);
        _columnsBaseDevice.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        _columnsBaseDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBaseDevice.put("random", new TableInfo.Column("random", "BLOB", true, 0, null, 1));
        final HashSet _foreignKeysBaseDevice = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBaseDevice = new HashSet<TableInfo.Index>(1);
        _indicesBaseDevice.add(new TableInfo.Index("index_base_device_address", false, Arrays.asList("address"), Arrays.asList("ASC")));
        final TableInfo _infoBaseDevice = new TableInfo("base_device", _columnsBaseDevice, _foreignKeysBaseDevice, _indicesBaseDevice);
        // Reads the live schema. Any difference in columns, foreign keys or indices returns a
        // failed result whose message holds both versions, and RoomOpenHelper then refuses to
        // open.
        final TableInfo _existingBaseDevice = TableInfo.read(db, "base_device");
        if (!_infoBaseDevice.equals(_existingBaseDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "base_device(com.galvozo.devicemanager.db.BaseDevice).\n"
                  + " Expected:\n" + _infoBaseDevice + "\n"
                  + " Found:\n" + _existingBaseDevice);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aceb51004628f9518e316da307c8bc22", "74b7307df40bbc080504be55ac21eeb5");
    // The same name and callback are given to the factory, so create, open and upgrade events
    // reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqLiteOpenHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqLiteOpenHelperConfiguration);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only direct writes to `base_device` invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "base_device");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `base_device`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally rolls back a failed DELETE. The FULL checkpoint flushes
      // the WAL. VACUUM runs only when no outer transaction is still open, since it cannot run
      // inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters the DAO needs, so Room can check that they were supplied.
    _typeConvertersMap.put(BaseDeviceDao.class, BaseDeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the list is empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public BaseDeviceDao baseDeviceDao() {
    // The unlocked read avoids synchronizing once the DAO exists. The second check inside the lock
    // stops two racing threads from each creating one.
    if (_baseDeviceDao != null) {
      return _baseDeviceDao;
    } else {
      synchronized(this) {
        if(_baseDeviceDao == null) {
          _baseDeviceDao = new BaseDeviceDao_Impl(this);
        }
        return _baseDeviceDao;
      }
    }
  }
}
