/*
 * Stores and reads department rows in the `restaurants` table through Room, and returns reads as
 * RxJava `Maybe` or `Single` values. A single insertion adapter binds the fifteen fields of each
 * `DepartmentDbModel` to an INSERT OR REPLACE statement; the two work-time fields become JSON text
 * through `DepartmentConverters`, and booleans are stored as 1 or 0. Reads bind their argument
 * when the method is called, then run the query lazily on each subscription and rebuild models by
 * looking up columns by name. A lookup by id completes empty when nothing matches, while a lookup
 * by city id emits a list that may be empty.
 */
package ru.obterel.android.data.db.tables.department;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.obterel.android.data.db.tables.city.WorkTimeDbModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantDaoImpl implements DepartmentDao {
  private final RoomDatabase __db;

  // Created once in the constructor and shared by every `insertAll` call.
  private final EntityInsertionAdapter<DepartmentDbModel> __insertionAdapterOfDepartmentDbModel;

  // One converter instance is used both for writing and for reading, so the JSON written for
  // `workTime` and `workTimeRaw` must parse back with the matching `jsonTo...` methods.
  private final DepartmentConverters __departmentConverters = new DepartmentConverters();

  public RestaurantDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder indices in `bind` must line up with the column order in `createQuery`; a change
    // to one needs the same change to the other.
    this.__insertionAdapterOfDepartmentDbModel = new EntityInsertionAdapter<DepartmentDbModel>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with a uniqueness constraint, such as a repeated key, is replaced
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `restaurants` (`id`,`lat`,`lng`,`address`,`name`,`isSelfDelivery`,`isSelfDeliveryAuto`,`isRestaurant`,`selfDeliveryDiscount`,`restaurantDiscount`,`workTime`,`workTimeRaw`,`cityId`,`isMini`,`isFullDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartmentDbModel value) {
        // Numeric fields are bound directly; only the address and name strings and the JSON
        // columns can be NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // Each of the five boolean flags becomes 1 for true and 0 for false.
        final int _tmp = value.isSelfDelivery() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.isSelfDeliveryAuto() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2 = value.isRestaurant() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getSelfDeliveryDiscount());
        stmt.bindLong(10, value.getRestaurantDiscount());
        // `workTime` is a list of strings and `workTimeRaw` is a list of work-time models; each
        // goes through its own converter method into a separate JSON column.
        final String _tmp_3 = __departmentConverters.stringListToJson(value.getWorkTime());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4 = __departmentConverters.workTimesToJson(value.getWorkTimeRaw());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // `cityId` is the column that `getByCityId` filters on.
        stmt.bindLong(13, value.getCityId());
        final int _tmp_5 = value.isMini() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.isFullDay() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
      }
    };
  }

  // An empty list: no converter instances need to be supplied from outside, because
  // `DepartmentConverters` is created here directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Maybe<DepartmentDbModel> getById(final int id) {
    final String _sql = "SELECT * FROM restaurants WHERE id = ? LIMIT 1";
    // Pooled query with one bind slot; the id is bound right away, so each subscription reruns the
    // same lookup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // `Maybe.fromCallable` treats a null return as an empty completion, so a missing id gives
    // neither an item nor an error, unlike the city lookup, which fails.
    return Maybe.fromCallable(new Callable<DepartmentDbModel>() {
      @Override
      public DepartmentDbModel call() throws Exception {
        // No cursor copy and no cancellation signal are requested.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so they need not appear in any particular order; a missing
          // column throws at once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsSelfDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDelivery");
          final int _cursorIndexOfIsSelfDeliveryAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDeliveryAuto");
          final int _cursorIndexOfIsRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestaurant");
          final int _cursorIndexOfSelfDeliveryDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "selfDeliveryDiscount");
          final int _cursorIndexOfRestaurantDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantDiscount");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfWorkTimeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "workTimeRaw");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfIsMini = CursorUtil.getColumnIndexOrThrow(_cursor, "isMini");
          final int _cursorIndexOfIsFullDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDay");
          final DepartmentDbModel _result;
          // LIMIT 1 plus `moveToFirst` means at most one row is mapped; an empty cursor leaves the
          // result null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsSelfDelivery;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelfDelivery);
            // Any non-zero stored value reads as true; for example 1 gives true and 0 gives false.
            _tmpIsSelfDelivery = _tmp != 0;
            final boolean _tmpIsSelfDeliveryAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelfDeliveryAuto);
            _tmpIsSelfDeliveryAuto = _tmp_1 != 0;
            final boolean _tmpIsRestaurant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRestaurant);
            _tmpIsRestaurant = _tmp_2 != 0;
            final int _tmpSelfDeliveryDiscount;
            _tmpSelfDeliveryDiscount = _cursor.getInt(_cursorIndexOfSelfDeliveryDiscount);
            final int _tmpRestaurantDiscount;
            _tmpRestaurantDiscount = _cursor.getInt(_cursorIndexOfRestaurantDiscount);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWorkTime);
            }
            // A NULL column goes to the converter as null, and the result then depends on
            // `DepartmentConverters`.
            final List<String> _tmpWorkTime = __departmentConverters.jsonToStringList(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWorkTimeRaw)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfWorkTimeRaw);
            }
            final List<WorkTimeDbModel> _tmpWorkTimeRaw = __departmentConverters.jsonToWorkTimes(_tmp_4);
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final boolean _tmpIsMini;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMini);
            _tmpIsMini = _tmp_5 != 0;
            final boolean _tmpIsFullDay;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFullDay);
            _tmpIsFullDay = _tmp_6 != 0;
            // Constructor arguments follow `DepartmentDbModel`'s parameter order and must be kept
            // in step with it.
            _result = new DepartmentDbModel(_tmpId,_tmpLat,_tmpLng,_tmpAddress,_tmpName,_tmpIsSelfDelivery,_tmpIsSelfDeliveryAuto,_tmpIsRestaurant,_tmpSelfDeliveryDiscount,_tmpRestaurantDiscount,_tmpWorkTime,_tmpWorkTimeRaw,_tmpCityId,_tmpIsMini,_tmpIsFullDay);
          } else {
            _result = null;
          }
          // A null result here is what makes the `Maybe` complete empty.
          return _result;
        } finally {
          // Closes the cursor even when mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool only when the `Callable` is garbage-collected,
        // so the bound statement stays usable for new subscriptions until then.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<DepartmentDbModel> models) {
    // Room rejects a blocking transaction here if the thread is already inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models are written in one transaction; a repeated key later in the list overwrites the
      // earlier row.
      __insertionAdapterOfDepartmentDbModel.insert(models);
      // Skipped if `insert` throws, in which case `endTransaction` rolls back the whole batch, so
      // either every model is written or none is.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<DepartmentDbModel>> getByCityId(final int cityId) {
    // Matches every department of the city, with no limit; with no ORDER BY, the row order is
    // whatever SQLite returns.
    final String _sql = "SELECT * FROM restaurants WHERE cityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cityId);
    // An unknown city id does not signal an error: the `Single` emits an empty list.
    return RxRoom.createSingle(new Callable<List<DepartmentDbModel>>() {
      @Override
      public List<DepartmentDbModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsSelfDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDelivery");
          final int _cursorIndexOfIsSelfDeliveryAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfDeliveryAuto");
          final int _cursorIndexOfIsRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestaurant");
          final int _cursorIndexOfSelfDeliveryDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "selfDeliveryDiscount");
          final int _cursorIndexOfRestaurantDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantDiscount");
          final int _cursorIndexOfWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workTime");
          final int _cursorIndexOfWorkTimeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "workTimeRaw");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfIsMini = CursorUtil.getColumnIndexOrThrow(_cursor, "isMini");
          final int _cursorIndexOfIsFullDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDay");
          // The capacity comes from the cursor's row count, so adding rows never has to grow the
          // list.
          final List<DepartmentDbModel> _result = new ArrayList<DepartmentDbModel>(_cursor.getCount());
          // The cursor starts before its first row, so `moveToNext` visits each row once and skips
          // the loop for an empty result.
          while(_cursor.moveToNext()) {
            final DepartmentDbModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsSelfDelivery;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelfDelivery);
            // Same rule as the single-row read: only a stored 0 gives false.
            _tmpIsSelfDelivery = _tmp != 0;
            final boolean _tmpIsSelfDeliveryAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelfDeliveryAuto);
            _tmpIsSelfDeliveryAuto = _tmp_1 != 0;
            final boolean _tmpIsRestaurant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRestaurant);
            _tmpIsRestaurant = _tmp_2 != 0;
            final int _tmpSelfDeliveryDiscount;
            _tmpSelfDeliveryDiscount = _cursor.getInt(_cursorIndexOfSelfDeliveryDiscount);
            final int _tmpRestaurantDiscount;
            _tmpRestaurantDiscount = _cursor.getInt(_cursorIndexOfRestaurantDiscount);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWorkTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfWorkTime);
            }
            final List<String> _tmpWorkTime = __departmentConverters.jsonToStringList(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfWorkTimeRaw)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfWorkTimeRaw);
            }
            final List<WorkTimeDbModel> _tmpWorkTimeRaw = __departmentConverters.jsonToWorkTimes(_tmp_4);
            final int _tmpCityId;
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
            final boolean _tmpIsMini;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMini);
            _tmpIsMini = _tmp_5 != 0;
            final boolean _tmpIsFullDay;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFullDay);
            _tmpIsFullDay = _tmp_6 != 0;
            // Built in the same constructor argument order as in `getById`; both must change
            // together with `DepartmentDbModel`.
            _item = new DepartmentDbModel(_tmpId,_tmpLat,_tmpLng,_tmpAddress,_tmpName,_tmpIsSelfDelivery,_tmpIsSelfDeliveryAuto,_tmpIsRestaurant,_tmpSelfDeliveryDiscount,_tmpRestaurantDiscount,_tmpWorkTime,_tmpWorkTimeRaw,_tmpCityId,_tmpIsMini,_tmpIsFullDay);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement once the `Callable` becomes unreachable.
        _statement.release();
      }
    });
  }
}
