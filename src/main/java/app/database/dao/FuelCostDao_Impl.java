/*
 * Saves FuelCost records in the FuelCostHistory table and reads them back through Room. The
 * constructor prepares the insert, delete-by-id, update and clear-table statements once against
 * the shared RoomDatabase, and each write method runs one of them inside a transaction so that a
 * failure leaves the table unchanged. getAllHistory publishes the 50 newest rows as LiveData that
 * refreshes on every table change, and getLast fetches only the newest row synchronously. Apart
 * from id and createdTime, all nine columns, the unit columns among them, are nullable text that
 * this class stores and returns as strings without parsing.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obralix.calculator.data.models.fuel_cost.FuelCost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FuelCostDao_Impl implements FuelCostDao {
  // Database shared by all statements here; writes through any of them trigger the invalidation
  // that refreshes getAllHistory.
  private final RoomDatabase __db;

  // Insert adapter for whole FuelCost rows, covering all eleven columns.
  private final EntityInsertionAdapter<FuelCost> __insertionAdapterOfFuelCost;

  // Delete adapter that matches on id alone; the other fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<FuelCost> __deletionAdapterOfFuelCost;

  // Update adapter that rewrites all eleven columns of the row with a matching id.
  private final EntityDeletionOrUpdateAdapter<FuelCost> __updateAdapterOfFuelCost;

  // Shared compiled statement that clears the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FuelCostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFuelCost = new EntityInsertionAdapter<FuelCost>(__db) {
      @Override
      protected String createQuery() {
        // There are eleven columns and eleven placeholders, and their order must match the bind
        // indexes below. nullif maps an id of 0 to NULL so SQLite can assign the key when id is
        // the integer primary key. OR REPLACE means that inserting a FuelCost whose id is already
        // stored, say 4, replaces row 4 instead of failing.
        return "INSERT OR REPLACE INTO `FuelCostHistory` (`id`,`createdTime`,`distance`,`distanceUnit`,`fuelEfficiency`,`efficiencyUnit`,`fuelPrice`,`priceUnit`,`volumePriceUnit`,`estimateCost`,`estimateAmountFuel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FuelCost value) {
        // Position 1 is the id that nullif compares with 0, so a stored row never receives id 0
        // from this path.
        stmt.bindLong(1, value.getId());
        // createdTime is a primitive long and is never NULL; both readers sort on it.
        stmt.bindLong(2, value.getCreatedTime());
        // Distance and fuel efficiency are stored as text, so any formatting the caller applied is
        // kept exactly as given.
        if (value.getDistance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistance());
        }
        // A unit column may be NULL independently of its value column, and the readers return each
        // one separately.
        if (value.getDistanceUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistanceUnit());
        }
        if (value.getFuelEfficiency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFuelEfficiency());
        }
        if (value.getEfficiencyUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEfficiencyUnit());
        }
        // fuelPrice and its two unit columns, priceUnit and volumePriceUnit, are bound at
        // positions 7, 8 and 9 in that order.
        if (value.getFuelPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFuelPrice());
        }
        if (value.getPriceUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPriceUnit());
        }
        if (value.getVolumePriceUnit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVolumePriceUnit());
        }
        // The two estimate columns are also nullable text, at positions 10 and 11, the last ones
        // in this statement.
        if (value.getEstimateCost() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEstimateCost());
        }
        if (value.getEstimateAmountFuel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEstimateAmountFuel());
        }
      }
    };
    this.__deletionAdapterOfFuelCost = new EntityDeletionOrUpdateAdapter<FuelCost>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `FuelCostHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FuelCost value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFuelCost = new EntityDeletionOrUpdateAdapter<FuelCost>(__db) {
      @Override
      protected String createQuery() {
        // There are twelve placeholders: 1 to 11 carry the new values and 12 picks the row, so a
        // FuelCost with id 9 binds 9 twice and can only rewrite row 9.
        return "UPDATE OR REPLACE `FuelCostHistory` SET `id` = ?,`createdTime` = ?,`distance` = ?,`distanceUnit` = ?,`fuelEfficiency` = ?,`efficiencyUnit` = ?,`fuelPrice` = ?,`priceUnit` = ?,`volumePriceUnit` = ?,`estimateCost` = ?,`estimateAmountFuel` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FuelCost value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getDistance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistance());
        }
        if (value.getDistanceUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistanceUnit());
        }
        if (value.getFuelEfficiency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFuelEfficiency());
        }
        if (value.getEfficiencyUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEfficiencyUnit());
        }
        if (value.getFuelPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFuelPrice());
        }
        if (value.getPriceUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPriceUnit());
        }
        if (value.getVolumePriceUnit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVolumePriceUnit());
        }
        if (value.getEstimateCost() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEstimateCost());
        }
        if (value.getEstimateAmountFuel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEstimateAmountFuel());
        }
        // Binds the WHERE id; if no row has this id, the update changes nothing.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FuelCostHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FuelCost... fuelCosts) {
    // Throws if a suspending (coroutine) Room transaction is open, because this blocking call
    // starts its own.
    __db.assertNotSuspendingTransaction();
    // Every FuelCost in the varargs array is written in one transaction, so either all of them are
    // stored or, if one insert throws, none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFuelCost.insert(fuelCosts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FuelCost fuelCost) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes at most one row, the one whose id matches; an unmatched id is a silent no-op.
      __deletionAdapterOfFuelCost.handle(fuelCost);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled DELETE; the outer finally returns it even when the delete or the
    // commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears all history. After the transaction ends, observers of getAllHistory receive an
        // empty list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FuelCost>> getAllHistory() {
    // Newest entries first, limited to 50. Rows beyond that stay stored but never appear in this
    // list.
    final String _sql = "SELECT * FROM FuelCostHistory ORDER BY createdTime DESC LIMIT 50";
    // Takes no bind arguments. This one query object serves every refresh of the LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tracks only FuelCostHistory, so writes to other tables do not trigger a refresh; false runs
    // each read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FuelCostHistory"}, false, new Callable<List<FuelCost>>() {
      @Override
      public List<FuelCost> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up column indexes by name, so the reads below do not depend on the column order
          // of SELECT *; a missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceUnit");
          final int _cursorIndexOfFuelEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelEfficiency");
          final int _cursorIndexOfEfficiencyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiencyUnit");
          final int _cursorIndexOfFuelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelPrice");
          final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "priceUnit");
          final int _cursorIndexOfVolumePriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "volumePriceUnit");
          final int _cursorIndexOfEstimateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateCost");
          final int _cursorIndexOfEstimateAmountFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateAmountFuel");
          // The initial capacity comes from getCount, which the LIMIT caps at 50.
          final List<FuelCost> _result = new ArrayList<FuelCost>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FuelCost _item;
            final int _tmpId;
            // The id is read as an int to fit the FuelCost constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpDistance;
            // An isNull check precedes each text read, so NULL columns come back as Java null.
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            }
            final String _tmpDistanceUnit;
            if (_cursor.isNull(_cursorIndexOfDistanceUnit)) {
              _tmpDistanceUnit = null;
            } else {
              _tmpDistanceUnit = _cursor.getString(_cursorIndexOfDistanceUnit);
            }
            final String _tmpFuelEfficiency;
            if (_cursor.isNull(_cursorIndexOfFuelEfficiency)) {
              _tmpFuelEfficiency = null;
            } else {
              _tmpFuelEfficiency = _cursor.getString(_cursorIndexOfFuelEfficiency);
            }
            final String _tmpEfficiencyUnit;
            if (_cursor.isNull(_cursorIndexOfEfficiencyUnit)) {
              _tmpEfficiencyUnit = null;
            } else {
              _tmpEfficiencyUnit = _cursor.getString(_cursorIndexOfEfficiencyUnit);
            }
            final String _tmpFuelPrice;
            if (_cursor.isNull(_cursorIndexOfFuelPrice)) {
              _tmpFuelPrice = null;
            } else {
              _tmpFuelPrice = _cursor.getString(_cursorIndexOfFuelPrice);
            }
            final String _tmpPriceUnit;
            if (_cursor.isNull(_cursorIndexOfPriceUnit)) {
              _tmpPriceUnit = null;
            } else {
              _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
            }
            final String _tmpVolumePriceUnit;
            if (_cursor.isNull(_cursorIndexOfVolumePriceUnit)) {
              _tmpVolumePriceUnit = null;
            } else {
              _tmpVolumePriceUnit = _cursor.getString(_cursorIndexOfVolumePriceUnit);
            }
            final String _tmpEstimateCost;
            if (_cursor.isNull(_cursorIndexOfEstimateCost)) {
              _tmpEstimateCost = null;
            } else {
              _tmpEstimateCost = _cursor.getString(_cursorIndexOfEstimateCost);
            }
            final String _tmpEstimateAmountFuel;
            if (_cursor.isNull(_cursorIndexOfEstimateAmountFuel)) {
              _tmpEstimateAmountFuel = null;
            } else {
              _tmpEstimateAmountFuel = _cursor.getString(_cursorIndexOfEstimateAmountFuel);
            }
            // The eleven values are passed in the constructor's parameter order: id, time,
            // distance and its unit, efficiency and its unit, price and its two units, then the
            // two estimates.
            _item = new FuelCost(_tmpId,_tmpCreatedTime,_tmpDistance,_tmpDistanceUnit,_tmpFuelEfficiency,_tmpEfficiencyUnit,_tmpFuelPrice,_tmpPriceUnit,_tmpVolumePriceUnit,_tmpEstimateCost,_tmpEstimateAmountFuel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether mapping succeeds or a column lookup
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the callable is garbage-collected, since call()
        // may run again after every table change.
        _statement.release();
      }
    });
  }

  @Override
  public FuelCost getLast() {
    // LIMIT 1 on the same newest-first ordering returns the latest entry only; this runs on the
    // calling thread.
    final String _sql = "SELECT * FROM FuelCostHistory ORDER BY createdTime DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDistanceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceUnit");
      final int _cursorIndexOfFuelEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelEfficiency");
      final int _cursorIndexOfEfficiencyUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "efficiencyUnit");
      final int _cursorIndexOfFuelPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fuelPrice");
      final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "priceUnit");
      final int _cursorIndexOfVolumePriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "volumePriceUnit");
      final int _cursorIndexOfEstimateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateCost");
      final int _cursorIndexOfEstimateAmountFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateAmountFuel");
      final FuelCost _result;
      // An empty table leaves moveToFirst false, and the method then returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        }
        final String _tmpDistanceUnit;
        if (_cursor.isNull(_cursorIndexOfDistanceUnit)) {
          _tmpDistanceUnit = null;
        } else {
          _tmpDistanceUnit = _cursor.getString(_cursorIndexOfDistanceUnit);
        }
        final String _tmpFuelEfficiency;
        if (_cursor.isNull(_cursorIndexOfFuelEfficiency)) {
          _tmpFuelEfficiency = null;
        } else {
          _tmpFuelEfficiency = _cursor.getString(_cursorIndexOfFuelEfficiency);
        }
        final String _tmpEfficiencyUnit;
        if (_cursor.isNull(_cursorIndexOfEfficiencyUnit)) {
          _tmpEfficiencyUnit = null;
        } else {
          _tmpEfficiencyUnit = _cursor.getString(_cursorIndexOfEfficiencyUnit);
        }
        final String _tmpFuelPrice;
        if (_cursor.isNull(_cursorIndexOfFuelPrice)) {
          _tmpFuelPrice = null;
        } else {
          _tmpFuelPrice = _cursor.getString(_cursorIndexOfFuelPrice);
        }
        final String _tmpPriceUnit;
        if (_cursor.isNull(_cursorIndexOfPriceUnit)) {
          _tmpPriceUnit = null;
        } else {
          _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
        }
        final String _tmpVolumePriceUnit;
        if (_cursor.isNull(_cursorIndexOfVolumePriceUnit)) {
          _tmpVolumePriceUnit = null;
        } else {
          _tmpVolumePriceUnit = _cursor.getString(_cursorIndexOfVolumePriceUnit);
        }
        final String _tmpEstimateCost;
        if (_cursor.isNull(_cursorIndexOfEstimateCost)) {
          _tmpEstimateCost = null;
        } else {
          _tmpEstimateCost = _cursor.getString(_cursorIndexOfEstimateCost);
        }
        final String _tmpEstimateAmountFuel;
        if (_cursor.isNull(_cursorIndexOfEstimateAmountFuel)) {
          _tmpEstimateAmountFuel = null;
        } else {
          _tmpEstimateAmountFuel = _cursor.getString(_cursorIndexOfEstimateAmountFuel);
        }
        // This builds the same mapping as getAllHistory, but for the one row.
        _result = new FuelCost(_tmpId,_tmpCreatedTime,_tmpDistance,_tmpDistanceUnit,_tmpFuelEfficiency,_tmpEfficiencyUnit,_tmpFuelPrice,_tmpPriceUnit,_tmpVolumePriceUnit,_tmpEstimateCost,_tmpEstimateAmountFuel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query here is single-use, so it is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because FuelCost columns are only ints, longs and Strings, which need
    // no converter.
    return Collections.emptyList();
  }

}
