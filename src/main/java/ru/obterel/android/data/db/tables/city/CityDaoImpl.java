/*
 * Stores and reads city rows in the `cities` table through Room, and hands reads back as RxJava
 * `Single` values. Writes go through one insertion adapter whose bind step turns each
 * `CityDbModel` into the sixteen values of an INSERT OR REPLACE statement; list, map, work-time
 * and subcity fields pass through `CityConverters` as JSON text. Reads run SELECT statements
 * inside `Callable`s and rebuild each model column by column, sending the same JSON columns back
 * through the converter. Every write and read shares the database handle and the single converter
 * instance. A read query runs only when its returned `Single` is subscribed to, while `insertAll`
 * runs at once inside its own transaction.
 */
package ru.obterel.android.data.db.tables.city;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDaoImpl implements CityDao {
  // Database handle used for every query and transaction here; the insertion adapter is built on
  // the same instance.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every `insertAll` call, so the INSERT text and its
  // bind logic are defined in one place.
  private final EntityInsertionAdapter<CityDbModel> __insertionAdapterOfCityDbModel;

  // One converter instance serves both directions. A JSON shape written by one of its `...ToJson`
  // methods must be readable by the matching `jsonTo...` method used in the read paths.
  private final CityConverters __cityConverters = new CityConverters();

  public CityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL text with a bind step. Placeholder positions in `createQuery` must
    // match the indices used in `bind`, so adding, removing or reordering a column means changing
    // both.
    this.__insertionAdapterOfCityDbModel = new EntityInsertionAdapter<CityDbModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that violates a uniqueness constraint,
        // such as a repeated key, before it inserts the new row. Re-inserting a city therefore
        // overwrites it and does not fail.
        return "INSERT OR REPLACE INTO `cities` (`id`,`name`,`subs`,`strings`,`phonesHotline`,`deliveryMap`,`deliveryMapNight`,`minimumAmount`,`workTime`,`lat`,`lng`,`subcities`,`freeDeliverySum`,`hasDelivery`,`currentTime`,`displayTimeZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityDbModel value) {
        // Primitive fields (id, minimumAmount, lat, lng) are bound directly. Nullable fields are
        // checked first and bound as SQL NULL when absent, because the bind methods take values
        // and not null markers.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Collection fields are stored as JSON text. If the converter returns null, the column
        // gets NULL instead of a string.
        final String _tmp = __cityConverters.stringListToJson(value.getSubs());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __cityConverters.stringMapToJson(value.getStrings());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __cityConverters.stringListToJson(value.getPhonesHotline());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getDeliveryMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeliveryMap());
        }
        if (value.getDeliveryMapNight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeliveryMapNight());
        }
        stmt.bindLong(8, value.getMinimumAmount());
        final String _tmp_3 = __cityConverters.workTimesToJson(value.getWorkTime());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        stmt.bindDouble(10, value.getLat());
        stmt.bindDouble(11, value.getLng());
        final String _tmp_4 = __cityConverters.subcitiesToJson(value.getSubcities());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // `freeDeliverySum` is a boxed `Double`, so a missing sum is kept as NULL and does not
        // become 0.0; the read path restores it as null.
        if (value.getFreeDeliverySum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getFreeDeliverySum());
        }
        // The boolean is stored as an integer, with 1 for true and 0 for false, and the readers
        // turn it back into a boolean.
        final int _tmp_5 = value.getHasDelivery() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        if (value.getCurrentTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCurrentTime());
        }
        if (value.getDisplayTimeZone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDisplayTimeZone());
        }
      }
    };
  }

  // Returns an empty list, so no converter instances have to be supplied from outside;
  // `CityConverters` is created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<CityDbModel> getById(final int id) {
    final String _sql = "SELECT * FROM cities WHERE id = ? LIMIT 1";
    // Takes a query object from Room's shared pool, sized for one bind argument; the `finalize`
    // below gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here. Every subscription to the returned `Single` reruns the same
    // bound query.
    _statement.bindLong(_argIndex, id);
    // If no row matches, `call` throws `EmptyResultSetException`, so the `Single` signals an error
    // instead of emitting null.
    return RxRoom.createSingle(new Callable<CityDbModel>() {
      @Override
      public CityDbModel call() throws Exception {
        // The two trailing arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name and not by position, so the SELECT * column order does
          // not matter; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubs = CursorUtil.getColumnIndexOrThrow(_cursor, "subs");
          final int _cursorIndexOfStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "strings");
          final int _cursorIndexOfPhonesHotline = CursorUtil.getColumnIndexOrThrow(_cursor, "phonesHotline");
          final int _cursorIndexOfDeliveryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMap");
          final int _cursorIndexOfDeliveryMapNight = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMapNight");
          final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAmount");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfSubcities = CursorUtil.getColumnIndexOrThrow(_cursor, "subcities");
          final int _cursorIndexOfFreeDeliverySum = CursorUtil.getColumnIndexOrThrow(_cursor, "freeDeliverySum");
          final int _cursorIndexOfHasDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDelivery");
          final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
          final int _cursorIndexOfDisplayTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeZone");
          final CityDbModel _result;
          // `moveToFirst` returns false when the cursor is empty. Thanks to LIMIT 1, at most one
          // row is ever read.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSubs)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSubs);
            }
            // A NULL column reaches the converter as a null string. What comes back in that case
            // depends on `CityConverters`.
            final List<String> _tmpSubs = __cityConverters.jsonToStringList(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStrings)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStrings);
            }
            final HashMap<String, String> _tmpStrings = __cityConverters.jsonToStringMap(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPhonesHotline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPhonesHotline);
            }
            final List<String> _tmpPhonesHotline = __cityConverters.jsonToStringList(_tmp_2);
            final String _tmpDeliveryMap;
            if (_cursor.isNull(_cursorIndexOfDeliveryMap)) {
              _tmpDeliveryMap = null;
            } else {
              _tmpDeliveryMap = _cursor.getString(_cursorIndexOfDeliveryMap);
            }
            final String _tmpDeliveryMapNight;
            if (_cursor.isNull(_cursorIndexOfDeliveryMapNight)) {
              _tmpDeliveryMapNight = null;
            } else {
              _tmpDeliveryMapNight = _cursor.getString(_cursorIndexOfDeliveryMapNight);
            }
            final int _tmpMinimumAmount;
            _tmpMinimumAmount = _cursor.getInt(_cursorIndexOfMinimumAmount);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWorkTime);
            }
            final List<WorkTimeDbModel> _tmpWorkTime = __cityConverters.jsonToWorkTimes(_tmp_3);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubcities)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSubcities);
            }
            final List<SubcityDbModel> _tmpSubcities = __cityConverters.jsonToSubcities(_tmp_4);
            final Double _tmpFreeDeliverySum;
            if (_cursor.isNull(_cursorIndexOfFreeDeliverySum)) {
              _tmpFreeDeliverySum = null;
            } else {
              _tmpFreeDeliverySum = _cursor.getDouble(_cursorIndexOfFreeDeliverySum);
            }
            final boolean _tmpHasDelivery;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasDelivery);
            // Any non-zero value reads as true. For example, a stored 1 or 2 both give true and
            // only 0 gives false.
            _tmpHasDelivery = _tmp_5 != 0;
            final String _tmpCurrentTime;
            if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
              _tmpCurrentTime = null;
            } else {
              _tmpCurrentTime = _cursor.getString(_cursorIndexOfCurrentTime);
            }
            final String _tmpDisplayTimeZone;
            if (_cursor.isNull(_cursorIndexOfDisplayTimeZone)) {
              _tmpDisplayTimeZone = null;
            } else {
              _tmpDisplayTimeZone = _cursor.getString(_cursorIndexOfDisplayTimeZone);
            }
            // Arguments are passed in the constructor's parameter order, which differs from how
            // the columns are looked up; keep this order in step with `CityDbModel`.
            _result = new CityDbModel(_tmpId,_tmpName,_tmpSubs,_tmpStrings,_tmpPhonesHotline,_tmpDeliveryMap,_tmpDeliveryMapNight,_tmpMinimumAmount,_tmpWorkTime,_tmpLat,_tmpLng,_tmpSubcities,_tmpFreeDeliverySum,_tmpHasDelivery,_tmpCurrentTime,_tmpDisplayTimeZone);
          } else {
            _result = null;
          }
          // An empty result becomes an exception that carries the SQL text, so the failure shows
          // which query found nothing.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Runs whether mapping succeeds or throws, so a converter or column error never leaves
          // the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query object back only when the `Callable` is garbage-collected. Until
        // then the statement stays bound, so the `Single` can be subscribed again.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<CityDbModel> cities) {
    // Room rejects a blocking transaction here if the current thread is already inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. A duplicate in the list simply replaces the
      // earlier row, and an empty list commits nothing.
      __insertionAdapterOfCityDbModel.insert(cities);
      // Marks the transaction to commit; if `insert` throws, this line is skipped and
      // `endTransaction` rolls back every row of the batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<CityDbModel>> getAll() {
    final String _sql = "SELECT * FROM cities";
    // No bind arguments, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike `getById`, an empty table does not signal an error: the `Single` emits an empty list.
    return RxRoom.createSingle(new Callable<List<CityDbModel>>() {
      @Override
      public List<CityDbModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubs = CursorUtil.getColumnIndexOrThrow(_cursor, "subs");
          final int _cursorIndexOfStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "strings");
          final int _cursorIndexOfPhonesHotline = CursorUtil.getColumnIndexOrThrow(_cursor, "phonesHotline");
          final int _cursorIndexOfDeliveryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMap");
          final int _cursorIndexOfDeliveryMapNight = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMapNight");
          final int _cursorIndexOfMinimumAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumAmount");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfSubcities = CursorUtil.getColumnIndexOrThrow(_cursor, "subcities");
          final int _cursorIndexOfFreeDeliverySum = CursorUtil.getColumnIndexOrThrow(_cursor, "freeDeliverySum");
          final int _cursorIndexOfHasDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDelivery");
          final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
          final int _cursorIndexOfDisplayTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeZone");
          // Sizing the list from the cursor row count avoids regrowth while rows are added.
          final List<CityDbModel> _result = new ArrayList<CityDbModel>(_cursor.getCount());
          // `moveToNext` starts before the first row, so the loop visits each row once and does
          // not run on an empty cursor.
          while(_cursor.moveToNext()) {
            final CityDbModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSubs)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSubs);
            }
            final List<String> _tmpSubs = __cityConverters.jsonToStringList(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStrings)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStrings);
            }
            final HashMap<String, String> _tmpStrings = __cityConverters.jsonToStringMap(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPhonesHotline)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPhonesHotline);
            }
            final List<String> _tmpPhonesHotline = __cityConverters.jsonToStringList(_tmp_2);
            final String _tmpDeliveryMap;
            if (_cursor.isNull(_cursorIndexOfDeliveryMap)) {
              _tmpDeliveryMap = null;
            } else {
              _tmpDeliveryMap = _cursor.getString(_cursorIndexOfDeliveryMap);
            }
            final String _tmpDeliveryMapNight;
            if (_cursor.isNull(_cursorIndexOfDeliveryMapNight)) {
              _tmpDeliveryMapNight = null;
            } else {
              _tmpDeliveryMapNight = _cursor.getString(_cursorIndexOfDeliveryMapNight);
            }
            final int _tmpMinimumAmount;
            _tmpMinimumAmount = _cursor.getInt(_cursorIndexOfMinimumAmount);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWorkTime);
            }
            final List<WorkTimeDbModel> _tmpWorkTime = __cityConverters.jsonToWorkTimes(_tmp_3);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSubcities)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSubcities);
            }
            final List<SubcityDbModel> _tmpSubcities = __cityConverters.jsonToSubcities(_tmp_4);
            final Double _tmpFreeDeliverySum;
            if (_cursor.isNull(_cursorIndexOfFreeDeliverySum)) {
              _tmpFreeDeliverySum = null;
            } else {
              _tmpFreeDeliverySum = _cursor.getDouble(_cursorIndexOfFreeDeliverySum);
            }
            final boolean _tmpHasDelivery;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasDelivery);
            // Same boolean rule as in `getById`: only 0 reads as false.
            _tmpHasDelivery = _tmp_5 != 0;
            final String _tmpCurrentTime;
            if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
              _tmpCurrentTime = null;
            } else {
              _tmpCurrentTime = _cursor.getString(_cursorIndexOfCurrentTime);
            }
            final String _tmpDisplayTimeZone;
            if (_cursor.isNull(_cursorIndexOfDisplayTimeZone)) {
              _tmpDisplayTimeZone = null;
            } else {
              _tmpDisplayTimeZone = _cursor.getString(_cursorIndexOfDisplayTimeZone);
            }
            _item = new CityDbModel(_tmpId,_tmpName,_tmpSubs,_tmpStrings,_tmpPhonesHotline,_tmpDeliveryMap,_tmpDeliveryMapNight,_tmpMinimumAmount,_tmpWorkTime,_tmpLat,_tmpLng,_tmpSubcities,_tmpFreeDeliverySum,_tmpHasDelivery,_tmpCurrentTime,_tmpDisplayTimeZone);
            _result.add(_item);
          }
          // The list follows the cursor's row order; with no ORDER BY, SQLite does not promise any
          // particular order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
