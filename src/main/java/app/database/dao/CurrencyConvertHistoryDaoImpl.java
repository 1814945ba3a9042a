/*
 * Stores and reads currency conversion history rows in the CurrencyConvertHistory table through a
 * Room RoomDatabase. Each row holds an id, two long timestamps and four groups of unit, rate and
 * value, with every one of those twelve fields a string or null. The constructor builds the write
 * statements once, and every later call reuses them. insert, delete and deleteAll each run inside
 * their own transaction. getAll returns LiveData that reruns its query whenever the table is
 * invalidated, while getLatest queries on the calling thread; both rebuild each entity column by
 * column.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory;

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

public final class CurrencyConvertHistoryDaoImpl implements CurrencyConvertHistoryDao {
  /**
   * The one database behind every adapter and query here: it supplies the transactions, the
   * invalidation tracker used by getAll and the connection the queries run on.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by every insert call; it compiles its statement from
   * createQuery and fills it for each entity through bind.
   */
  private final EntityInsertionAdapter<CurrencyConvertHistory> __insertionAdapterOfCurrencyConvertHistory;

  /**
   * Used by delete; its statement matches on id alone, so only the id of the passed entity affects
   * which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<CurrencyConvertHistory> __deletionAdapterOfCurrencyConvertHistory;

  private final EntityDeletionOrUpdateAdapter<CurrencyConvertHistory> __updateAdapterOfCurrencyConvertHistory;

  /**
   * Holds one reusable compiled DELETE for the whole table; every acquire must be paired with a
   * release, as deleteAll does in its outer finally.
   */
  private final SharedSQLiteStatement __preparedStmOfDeleteAll;

  public CurrencyConvertHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrencyConvertHistory = new EntityInsertionAdapter<CurrencyConvertHistory>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than as the number 0, so the column's own
        // rules decide the stored key. A nonzero id such as 7 is written as given, and OR REPLACE
        // makes it overwrite a clashing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `CurrencyConvertHistory` (`id`,`createdTime`,`rateTime`,`unit1`,`rate1`,`valueUnit1`,`unit2`,`rate2`,`valueUnit2`,`unit3`,`rate3`,`valueUnit3`,`unit4`,`rate4`,`valueUnit4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrencyConvertHistory value) {
        // Placeholders are filled by position, so bind indexes 1 to 15 must follow the column
        // order written in createQuery; adding or moving a column means changing both together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        stmt.bindLong(3, value.getRateTime());
        // A null string goes through bindNull so the column stores SQL NULL; the readers below
        // turn that back into Java null with isNull.
        if (value.getUnit1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit1());
        }
        if (value.getRate1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRate1());
        }
        if (value.getValueUnit1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValueUnit1());
        }
        if (value.getUnit2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit2());
        }
        if (value.getRate2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRate2());
        }
        if (value.getValueUnit2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getValueUnit2());
        }
        if (value.getUnit3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnit3());
        }
        if (value.getRate3() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRate3());
        }
        if (value.getValueUnit3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getValueUnit3());
        }
        if (value.getUnit4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUnit4());
        }
        if (value.getRate4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRate4());
        }
        if (value.getValueUnit4() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValueUnit4());
        }
      }
    };
    this.__deletionAdapterOfCurrencyConvertHistory = new EntityDeletionOrUpdateAdapter<CurrencyConvertHistory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CurrencyConvertHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrencyConvertHistory value) {
        // Only the id is bound, so any entity whose id matches a stored row deletes it whatever
        // its other fields hold, and an id with no matching row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCurrencyConvertHistory = new EntityDeletionOrUpdateAdapter<CurrencyConvertHistory>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `CurrencyConvertHistory` SET `id` = ?,`createdTime` = ?,`rateTime` = ?,`unit1` = ?,`rate1` = ?,`valueUnit1` = ?,`unit2` = ?,`rate2` = ?,`valueUnit2` = ?,`unit3` = ?,`rate3` = ?,`valueUnit3` = ?,`unit4` = ?,`rate4` = ?,`valueUnit4` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrencyConvertHistory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        stmt.bindLong(3, value.getRateTime());
        if (value.getUnit1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit1());
        }
        if (value.getRate1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRate1());
        }
        if (value.getValueUnit1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValueUnit1());
        }
        if (value.getUnit2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit2());
        }
        if (value.getRate2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRate2());
        }
        if (value.getValueUnit2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getValueUnit2());
        }
        if (value.getUnit3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnit3());
        }
        if (value.getRate3() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRate3());
        }
        if (value.getValueUnit3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getValueUnit3());
        }
        if (value.getUnit4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUnit4());
        }
        if (value.getRate4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRate4());
        }
        if (value.getValueUnit4() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValueUnit4());
        }
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CurrencyConvertHistory";
        return _query;
      }
    };
  }

  /**
   * Every passed entity is written inside one transaction. If any bind or insert throws,
   * setTransactionSuccessful is skipped and endTransaction commits none of this call's rows. An
   * empty call opens and commits an empty transaction.
   */
  @Override
  public void insert(final CurrencyConvertHistory... histories) {
    // Throws if the calling thread is inside a suspending transaction, before any statement or
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrencyConvertHistory.insert(histories);
      // Must stay the last step inside try, because anything after it that threw would still be
      // committed by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CurrencyConvertHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the id-matched DELETE and returns a row count that is dropped here, so
      // deleting an entity that was never stored passes silently.
      __deletionAdapterOfCurrencyConvertHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the outer try and handed back in the outer finally. That
    // happens after the inner finally has called endTransaction(), so a throw at any step still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in one statement; the affected-row count is discarded, and on an empty
        // table the call just deletes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns without touching the database. The query in call runs when the LiveData is active and
   * again each time the invalidation tracker reports a change to CurrencyConvertHistory, such as
   * one made by insert, delete or deleteAll.
   */
  @Override
  public LiveData<List<CurrencyConvertHistory>> getAll() {
    // Sorted newest first by createdTime and capped at 50, so with 80 stored rows only the 50 most
    // recent come back; rows with equal createdTime have no fixed order among themselves.
    final String _sql = "SELECT * FROM CurrencyConvertHistory ORDER BY createdTime DESC LIMIT 50";
    // Acquired once outside the callable and shared by every rerun, which works because the query
    // has no arguments to rebind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array ties refreshes to writes on this table, and false means call is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CurrencyConvertHistory"}, false, new Callable<List<CurrencyConvertHistory>>() {
      @Override
      public List<CurrencyConvertHistory> call() throws Exception {
        // false asks DBUtil not to copy the cursor and null passes no cancellation signal, so rows
        // are read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, not once per row. A missing column
          // throws here before any row is read, and the finally still closes the cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfRateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rateTime");
          final int _cursorIndexOfUnit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit1");
          final int _cursorIndexOfRate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate1");
          final int _cursorIndexOfValueUnit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit1");
          final int _cursorIndexOfUnit2 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit2");
          final int _cursorIndexOfRate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate2");
          final int _cursorIndexOfValueUnit2 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit2");
          final int _cursorIndexOfUnit3 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit3");
          final int _cursorIndexOfRate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate3");
          final int _cursorIndexOfValueUnit3 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit3");
          final int _cursorIndexOfUnit4 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit4");
          final int _cursorIndexOfRate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate4");
          final int _cursorIndexOfValueUnit4 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit4");
          // Presized from getCount, which the LIMIT holds to at most 50.
          final List<CurrencyConvertHistory> _result = new ArrayList<CurrencyConvertHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrencyConvertHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final long _tmpRateTime;
            _tmpRateTime = _cursor.getLong(_cursorIndexOfRateTime);
            final String _tmpUnit1;
            // isNull is checked before getString for each text column, so a stored NULL reaches
            // the entity as Java null.
            if (_cursor.isNull(_cursorIndexOfUnit1)) {
              _tmpUnit1 = null;
            } else {
              _tmpUnit1 = _cursor.getString(_cursorIndexOfUnit1);
            }
            final String _tmpRate1;
            if (_cursor.isNull(_cursorIndexOfRate1)) {
              _tmpRate1 = null;
            } else {
              _tmpRate1 = _cursor.getString(_cursorIndexOfRate1);
            }
            final String _tmpValueUnit1;
            if (_cursor.isNull(_cursorIndexOfValueUnit1)) {
              _tmpValueUnit1 = null;
            } else {
              _tmpValueUnit1 = _cursor.getString(_cursorIndexOfValueUnit1);
            }
            final String _tmpUnit2;
            if (_cursor.isNull(_cursorIndexOfUnit2)) {
              _tmpUnit2 = null;
            } else {
              _tmpUnit2 = _cursor.getString(_cursorIndexOfUnit2);
            }
            final String _tmpRate2;
            if (_cursor.isNull(_cursorIndexOfRate2)) {
              _tmpRate2 = null;
            } else {
              _tmpRate2 = _cursor.getString(_cursorIndexOfRate2);
            }
            final String _tmpValueUnit2;
            if (_cursor.isNull(_cursorIndexOfValueUnit2)) {
              _tmpValueUnit2 = null;
            } else {
              _tmpValueUnit2 = _cursor.getString(_cursorIndexOfValueUnit2);
            }
            final String _tmpUnit3;
            if (_cursor.isNull(_cursorIndexOfUnit3)) {
              _tmpUnit3 = null;
            } else {
              _tmpUnit3 = _cursor.getString(_cursorIndexOfUnit3);
            }
            final String _tmpRate3;
            if (_cursor.isNull(_cursorIndexOfRate3)) {
              _tmpRate3 = null;
            } else {
              _tmpRate3 = _cursor.getString(_cursorIndexOfRate3);
            }
            final String _tmpValueUnit3;
            if (_cursor.isNull(_cursorIndexOfValueUnit3)) {
              _tmpValueUnit3 = null;
            } else {
              _tmpValueUnit3 = _cursor.getString(_cursorIndexOfValueUnit3);
            }
            final String _tmpUnit4;
            if (_cursor.isNull(_cursorIndexOfUnit4)) {
              _tmpUnit4 = null;
            } else {
              _tmpUnit4 = _cursor.getString(_cursorIndexOfUnit4);
            }
            final String _tmpRate4;
            if (_cursor.isNull(_cursorIndexOfRate4)) {
              _tmpRate4 = null;
            } else {
              _tmpRate4 = _cursor.getString(_cursorIndexOfRate4);
            }
            final String _tmpValueUnit4;
            if (_cursor.isNull(_cursorIndexOfValueUnit4)) {
              _tmpValueUnit4 = null;
            } else {
              _tmpValueUnit4 = _cursor.getString(_cursorIndexOfValueUnit4);
            }
            // Arguments follow the table's column order. Because twelve of them are strings,
            // swapping two would still compile but would silently put a value in the wrong field.
            _item = new CurrencyConvertHistory(_tmpId,_tmpCreatedTime,_tmpRateTime,_tmpUnit1,_tmpRate1,_tmpValueUnit1,_tmpUnit2,_tmpRate2,_tmpValueUnit2,_tmpUnit3,_tmpRate3,_tmpValueUnit3,_tmpUnit4,_tmpRate4,_tmpValueUnit4);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including a throw from a column lookup. The statement is not
          // released here because later refreshes reuse it.
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the calling thread and returns only the row with the greatest createdTime.
   */
  @Override
  public CurrencyConvertHistory getLatest() {
    final String _sql = "SELECT * FROM CurrencyConvertHistory ORDER BY createdTime DESC LIMIT 1 ";
    // This statement serves a single query, so it is released in the finally together with the
    // cursor, unlike the one held by getAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfRateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rateTime");
      final int _cursorIndexOfUnit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit1");
      final int _cursorIndexOfRate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate1");
      final int _cursorIndexOfValueUnit1 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit1");
      final int _cursorIndexOfUnit2 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit2");
      final int _cursorIndexOfRate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate2");
      final int _cursorIndexOfValueUnit2 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit2");
      final int _cursorIndexOfUnit3 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit3");
      final int _cursorIndexOfRate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate3");
      final int _cursorIndexOfValueUnit3 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit3");
      final int _cursorIndexOfUnit4 = CursorUtil.getColumnIndexOrThrow(_cursor, "unit4");
      final int _cursorIndexOfRate4 = CursorUtil.getColumnIndexOrThrow(_cursor, "rate4");
      final int _cursorIndexOfValueUnit4 = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUnit4");
      final CurrencyConvertHistory _result;
      // moveToFirst is false only when the table is empty, and then the method returns null, so
      // callers must handle that case.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final long _tmpRateTime;
        _tmpRateTime = _cursor.getLong(_cursorIndexOfRateTime);
        final String _tmpUnit1;
        if (_cursor.isNull(_cursorIndexOfUnit1)) {
          _tmpUnit1 = null;
        } else {
          _tmpUnit1 = _cursor.getString(_cursorIndexOfUnit1);
        }
        final String _tmpRate1;
        if (_cursor.isNull(_cursorIndexOfRate1)) {
          _tmpRate1 = null;
        } else {
          _tmpRate1 = _cursor.getString(_cursorIndexOfRate1);
        }
        final String _tmpValueUnit1;
        if (_cursor.isNull(_cursorIndexOfValueUnit1)) {
          _tmpValueUnit1 = null;
        } else {
          _tmpValueUnit1 = _cursor.getString(_cursorIndexOfValueUnit1);
        }
        final String _tmpUnit2;
        if (_cursor.isNull(_cursorIndexOfUnit2)) {
          _tmpUnit2 = null;
        } else {
          _tmpUnit2 = _cursor.getString(_cursorIndexOfUnit2);
        }
        final String _tmpRate2;
        if (_cursor.isNull(_cursorIndexOfRate2)) {
          _tmpRate2 = null;
        } else {
          _tmpRate2 = _cursor.getString(_cursorIndexOfRate2);
        }
        final String _tmpValueUnit2;
        if (_cursor.isNull(_cursorIndexOfValueUnit2)) {
          _tmpValueUnit2 = null;
        } else {
          _tmpValueUnit2 = _cursor.getString(_cursorIndexOfValueUnit2);
        }
        final String _tmpUnit3;
        if (_cursor.isNull(_cursorIndexOfUnit3)) {
          _tmpUnit3 = null;
        } else {
          _tmpUnit3 = _cursor.getString(_cursorIndexOfUnit3);
        }
        final String _tmpRate3;
        if (_cursor.isNull(_cursorIndexOfRate3)) {
          _tmpRate3 = null;
        } else {
          _tmpRate3 = _cursor.getString(_cursorIndexOfRate3);
        }
        final String _tmpValueUnit3;
        if (_cursor.isNull(_cursorIndexOfValueUnit3)) {
          _tmpValueUnit3 = null;
        } else {
          _tmpValueUnit3 = _cursor.getString(_cursorIndexOfValueUnit3);
        }
        final String _tmpUnit4;
        if (_cursor.isNull(_cursorIndexOfUnit4)) {
          _tmpUnit4 = null;
        } else {
          _tmpUnit4 = _cursor.getString(_cursorIndexOfUnit4);
        }
        final String _tmpRate4;
        if (_cursor.isNull(_cursorIndexOfRate4)) {
          _tmpRate4 = null;
        } else {
          _tmpRate4 = _cursor.getString(_cursorIndexOfRate4);
        }
        final String _tmpValueUnit4;
        if (_cursor.isNull(_cursorIndexOfValueUnit4)) {
          _tmpValueUnit4 = null;
        } else {
          _tmpValueUnit4 = _cursor.getString(_cursorIndexOfValueUnit4);
        }
        _result = new CurrencyConvertHistory(_tmpId,_tmpCreatedTime,_tmpRateTime,_tmpUnit1,_tmpRate1,_tmpValueUnit1,_tmpUnit2,_tmpRate2,_tmpValueUnit2,_tmpUnit3,_tmpRate3,_tmpValueUnit3,_tmpUnit4,_tmpRate4,_tmpValueUnit4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here is read and written directly as a long or a
   * string, so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
