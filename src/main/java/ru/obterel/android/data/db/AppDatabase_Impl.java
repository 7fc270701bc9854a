/*
 * Opens a Room database at schema version 1 with two tables, "cities" and "restaurants".
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks those tables and
 * records the identity hash. onOpen stores the connection and starts the invalidation tracker,
 * which watches both tables. clearAllTables empties both tables in one transaction. getCityDao and
 * getDepartmentDao each build their DAO on first use and return the same instance afterwards.
 */
package ru.obterel.android.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ru.obterel.android.data.db.tables.city.CityDao;
import ru.obterel.android.data.db.tables.city.CityDaoImpl;
import ru.obterel.android.data.db.tables.department.DepartmentDao;
import ru.obterel.android.data.db.tables.department.RestaurantDaoImpl;

/**
 * The implementation Room looks up for {@link AppDatabase} (its name plus "_Impl"), written in the
 * form Room's annotation processor gives: the schema of the "cities" and "restaurants" tables, the
 * open helper, the invalidation tracker and the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO. It is volatile so the unlocked read in getCityDao sees an instance only after
  // another thread has fully published it.
  private volatile CityDao _cityDao;

  private volatile DepartmentDao _departmentDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. A database file at another version goes
    // through Room's migration path instead of being opened as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each NOT NULL and nullable column here must match the notNull flags built in
        // onValidateSchema, or the next open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subs` TEXT NOT NULL, `strings` TEXT, `phonesHotline` TEXT NOT NULL, `deliveryMap` TEXT, `deliveryMapNight` TEXT, `minimumAmount` INTEGER NOT NULL, `workTime` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `subcities` TEXT NOT NULL, `freeDeliverySum` REAL, `hasDelivery` INTEGER NOT NULL, `currentTime` TEXT, `displayTimeZone` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `restaurants` (`id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelfDelivery` INTEGER NOT NULL, `isSelfDeliveryAuto` INTEGER NOT NULL, `isRestaurant` INTEGER NOT NULL, `selfDeliveryDiscount` INTEGER NOT NULL, `restaurantDiscount` INTEGER NOT NULL, `workTime` TEXT, `workTimeRaw` TEXT, `cityId` INTEGER NOT NULL, `isMini` INTEGER NOT NULL, `isFullDay` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room reads the identity_hash from row 42 of this table on each open and compares it with
        // IDENTITY_HASH or LEGACY_IDENTITY_HASH to detect a schema that does not match the
        // entities.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Drops only the two entity tables. The master table stays, and createAllTables replaces its
      // row with INSERT OR REPLACE.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cities`");
        db.execSQL("DROP TABLE IF EXISTS `restaurants`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      // The connection must be stored and the tracker initialised here, before any DAO query runs.
      // Without this, table-change notifications for "cities" and "restaurants" would never fire.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      // Room's sync triggers for full-text tables are dropped before a migration. This schema
      // declares no FTS tables, so the call finds none of its own.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // For each table, builds the expected TableInfo and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns an invalid result naming the table, its
      // entity class, and both descriptions, and Room then refuses to open.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Sized for the 16 columns that follow.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(16);
        // The Column arguments are name, SQL type affinity, notNull, primary-key position (1 only
        // for id, 0 otherwise), and no default value.
        _columnsCities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("subs", new TableInfo.Column("subs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("strings", new TableInfo.Column("strings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("phonesHotline", new TableInfo.Column("phonesHotline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("deliveryMap", new TableInfo.Column("deliveryMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("deliveryMapNight", new TableInfo.Column("deliveryMapNight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("minimumAmount", new TableInfo.Column("minimumAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("workTime", new TableInfo.Column("workTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("subcities", new TableInfo.Column("subcities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("freeDeliverySum", new TableInfo.Column("freeDeliverySum", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("hasDelivery", new TableInfo.Column("hasDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("currentTime", new TableInfo.Column("currentTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("displayTimeZone", new TableInfo.Column("displayTimeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, so an index or foreign key found
        // in the file also counts as a mismatch.
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCities = TableInfo.read(db, "cities");
        if (!_infoCities.equals(_existingCities)) {
          return new RoomOpenHelper.ValidationResult(false, "cities(ru.obterel.android.data.db.tables.city.CityDbModel).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        // Sized for the 15 restaurant columns that follow.
        final HashMap<String, TableInfo.Column> _columnsRestaurants = new HashMap<String, TableInfo.Column>(15);
        _columnsRestaurants.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isSelfDelivery", new TableInfo.Column("isSelfDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isSelfDeliveryAuto", new TableInfo.Column("isSelfDeliveryAuto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isRestaurant", new TableInfo.Column("isRestaurant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("selfDeliveryDiscount", new TableInfo.Column("selfDeliveryDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("restaurantDiscount", new TableInfo.Column("restaurantDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("workTime", new TableInfo.Column("workTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("workTimeRaw", new TableInfo.Column("workTimeRaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isMini", new TableInfo.Column("isMini", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurants.put("isFullDay", new TableInfo.Column("isFullDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRestaurants = new TableInfo("restaurants", _columnsRestaurants, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Validation runs "cities" first, so when both tables differ, only the "cities" mismatch
        // is reported.
        final TableInfo _existingRestaurants = TableInfo.read(db, "restaurants");
        if (!_infoRestaurants.equals(_existingRestaurants)) {
          return new RoomOpenHelper.ValidationResult(false, "restaurants(ru.obterel.android.data.db.tables.department.DepartmentDbModel).\n"
                  + " Expected:\n" + _infoRestaurants + "\n"
                  + " Found:\n" + _existingRestaurants);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, LEGACY_IDENTITY_HASH);
    // The file name comes from the DatabaseConfiguration; a null name gives SQLite an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /** Stands for the schema above; a file holding another hash is dropped and made anew. */
  private static final String IDENTITY_HASH = "6f0b1c6e3a2d4e0f9b8a7c5d4e3f2a10";

  // RoomOpenHelper also accepts this hash when the stored identity_hash differs from
  // IDENTITY_HASH.
  private static final String LEGACY_IDENTITY_HASH = "6f0b1c6e3a2d4e0f9b8a7c5d4e3f2a10";

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so only the two named tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities", "restaurants");
  }

  // Throws if called on the main thread. Both DELETEs share one transaction, so a failure on the
  // second rolls back the first.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `restaurants`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // VACUUM then shrinks it, but only when no outer transaction is open, since SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: a lock is taken only while the field is still null, and the second
  // check stops two threads from each building a CityDaoImpl.
  @Override
  @NonNull
  public CityDao getCityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDaoImpl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  @NonNull
  public DepartmentDao getDepartmentDao() {
    if (_departmentDao != null) {
      return _departmentDao;
    } else {
      synchronized(this) {
        if(_departmentDao == null) {
          // The DepartmentDao instance is a RestaurantDaoImpl over the "restaurants" table.
          _departmentDao = new RestaurantDaoImpl(this);
        }
        return _departmentDao;
      }
    }
  }
}
