/*
 * Saves and reads Health records in the HealthHistory table through Room, mixing nullable text and
 * number columns with primitive ones. The constructor prepares an insert, a delete-by-id, an
 * update and a shared delete-all statement, and the DAO methods reuse them on the same database.
 * getAll returns an observable list of the 50 newest records that is re-queried after writes to
 * the table. insert, delete and deleteAll each run their statement inside a transaction that
 * commits only when the statement returns normally.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.health.Health;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HealthHistoryDaoImpl implements HealthHistoryDao {
  /**
   * Database shared by every statement holder and query below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Health> __insertionAdapterOfHealth;

  /**
   * Only the id is bound, so the other fields of the passed Health do not affect which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<Health> __deletionAdapterOfHealth;

  private final EntityDeletionOrUpdateAdapter<Health> __updateAdapterOfHealth;

  /**
   * Compiled once; deleteAll borrows it with acquire and must return it with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HealthHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealth = new EntityInsertionAdapter<Health>(__db) {
      @Override
      protected String createQuery() {
        // Twelve columns in this order, matching bind positions 1 to 12 below. An id of 0 becomes
        // NULL through nullif, so that row gets a NULL id, filled in by SQLite if id is the
        // integer primary key. A non-zero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `HealthHistory` (`id`,`createdTime`,`unitHeight`,`height`,`unitWeight`,`weight`,`age`,`gender`,`BMI`,`BMR`,`feet`,`inch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Health value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCreatedTime());
        // Only unitHeight, unitWeight, BMI and BMR can be null. A null one is bound with bindNull
        // instead of a value. The remaining fields are primitives and are always bound directly.
        if (value.getUnitHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUnitHeight());
        }
        // height and weight are bound as doubles; age, gender, feet and inch are bound as longs,
        // with no null case since they are primitives.
        statement.bindDouble(4, value.getHeight());
        if (value.getUnitWeight() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUnitWeight());
        }
        statement.bindDouble(6, value.getWeight());
        statement.bindLong(7, value.getAge());
        statement.bindLong(8, value.getGender());
        if (value.getBMI() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getBMI());
        }
        if (value.getBMR() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, value.getBMR());
        }
        statement.bindLong(11, value.getFeet());
        statement.bindLong(12, value.getInch());
      }
    };
    this.__deletionAdapterOfHealth = new EntityDeletionOrUpdateAdapter<Health>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `HealthHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Health value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHealth = new EntityDeletionOrUpdateAdapter<Health>(__db) {
      @Override
      protected String createQuery() {
        // The thirteenth placeholder is the id in the WHERE clause; it takes the same value as
        // placeholder 1, so the row keeps its id.
        return "UPDATE OR REPLACE `HealthHistory` SET `id` = ?,`createdTime` = ?,`unitHeight` = ?,`height` = ?,`unitWeight` = ?,`weight` = ?,`age` = ?,`gender` = ?,`BMI` = ?,`BMR` = ?,`feet` = ?,`inch` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Health value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCreatedTime());
        if (value.getUnitHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUnitHeight());
        }
        statement.bindDouble(4, value.getHeight());
        if (value.getUnitWeight() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUnitWeight());
        }
        statement.bindDouble(6, value.getWeight());
        statement.bindLong(7, value.getAge());
        statement.bindLong(8, value.getGender());
        if (value.getBMI() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getBMI());
        }
        if (value.getBMR() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, value.getBMR());
        }
        statement.bindLong(11, value.getFeet());
        statement.bindLong(12, value.getInch());
        // Same id as position 1: an entry with id 12 updates only row 12.
        statement.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HealthHistory";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because every field is a String, Double, double, int or long that
    // binds directly.
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Health>> getAll() {
    // Shows the 50 newest entries by createdTime, newest first.
    final String query = "SELECT * FROM HealthHistory ORDER BY createdTime DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 0);
    // The list is refreshed by re-running call whenever HealthHistory is reported changed while
    // the LiveData is observed; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HealthHistory"}, false, new Callable<List<Health>>() {
      @Override
      public List<Health> call() throws Exception {
        // A fresh cursor for each refresh, closed in the finally even if building a Health throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws here instead of misreading data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfUnitHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "unitHeight");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfUnitWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "unitWeight");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBMI = CursorUtil.getColumnIndexOrThrow(_cursor, "BMI");
          final int _cursorIndexOfBMR = CursorUtil.getColumnIndexOrThrow(_cursor, "BMR");
          final int _cursorIndexOfFeet = CursorUtil.getColumnIndexOrThrow(_cursor, "feet");
          final int _cursorIndexOfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "inch");
          final List<Health> _result = new ArrayList<Health>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Health _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpUnitHeight;
            if (_cursor.isNull(_cursorIndexOfUnitHeight)) {
              _tmpUnitHeight = null;
            } else {
              _tmpUnitHeight = _cursor.getString(_cursorIndexOfUnitHeight);
            }
            final double _tmpHeight;
            // height, weight, age, gender, feet and inch are read without a null check because
            // they feed primitive fields; a NULL in one of them would come back as zero.
            _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
            final String _tmpUnitWeight;
            if (_cursor.isNull(_cursorIndexOfUnitWeight)) {
              _tmpUnitWeight = null;
            } else {
              _tmpUnitWeight = _cursor.getString(_cursorIndexOfUnitWeight);
            }
            final double _tmpWeight;
            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final Double _tmpBMI;
            // BMI and BMR keep their null: isNull is tested before getDouble, which would
            // otherwise give 0.0.
            if (_cursor.isNull(_cursorIndexOfBMI)) {
              _tmpBMI = null;
            } else {
              _tmpBMI = _cursor.getDouble(_cursorIndexOfBMI);
            }
            final Double _tmpBMR;
            if (_cursor.isNull(_cursorIndexOfBMR)) {
              _tmpBMR = null;
            } else {
              _tmpBMR = _cursor.getDouble(_cursorIndexOfBMR);
            }
            final int _tmpFeet;
            _tmpFeet = _cursor.getInt(_cursorIndexOfFeet);
            final int _tmpInch;
            _tmpInch = _cursor.getInt(_cursorIndexOfInch);
            // Argument order matches the columns of the INSERT statement.
            _item = new Health(_tmpId,_tmpCreatedTime,_tmpUnitHeight,_tmpHeight,_tmpUnitWeight,_tmpWeight,_tmpAge,_tmpGender,_tmpBMI,_tmpBMR,_tmpFeet,_tmpInch);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because the same statement serves every
        // refresh.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final Health item) {
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful ran; if the delete throws, nothing
    // changes.
    __db.beginTransaction();
    try {
      // A Health whose id is not in the table deletes nothing, and the returned row count is not
      // used.
      __deletionAdapterOfHealth.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Health... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entry of the varargs array goes in within one transaction, so either all are written
      // or, if one throws, none are. An empty call inserts nothing.
      __insertionAdapterOfHealth.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so it is always handed
    // back, even if the transaction cannot begin.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears the whole table; an observed getAll list then refreshes to empty.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
