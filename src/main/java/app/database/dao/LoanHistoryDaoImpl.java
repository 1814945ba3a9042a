/*
 * Keeps a history of loan records in the LoanHistory table through Room, where each row carries a
 * creation time, a loanJson text and two totals stored as text. The constructor sets up insert,
 * delete-by-id, update and delete-all statements once, and the DAO methods reuse them. Reads offer
 * an observable list of the 50 newest rows, refreshed when the table changes, and a one-shot read
 * of the newest row that yields null on an empty table. insert, delete and deleteAll each run
 * inside a transaction that is rolled back if the statement throws.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.loan.LoanHistory;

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

public final class LoanHistoryDaoImpl implements LoanHistoryDao {
  private final RoomDatabase __db;

  /**
   * Used by insert for a single LoanHistory at a time.
   */
  private final EntityInsertionAdapter<LoanHistory> __insertionAdapterOfLoanHistory;

  /**
   * Matches on id alone; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<LoanHistory> __deletionAdapterOfLoanHistory;

  private final EntityDeletionOrUpdateAdapter<LoanHistory> __updateAdapterOfLoanHistory;

  /**
   * One compiled DELETE-all statement, borrowed with acquire and returned with release in
   * deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoanHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoanHistory = new EntityInsertionAdapter<LoanHistory>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so a new entry built with id 0 is stored with a NULL
        // id, filled in by SQLite if id is the integer primary key. A non-zero id that already
        // exists makes OR REPLACE overwrite that row.
        return "INSERT OR REPLACE INTO `LoanHistory` (`id`,`createdTime`,`loanJson`,`totalInterest`,`totalPayments`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LoanHistory value) {
        // Positions 1 to 5 follow the column list above; id and createdTime are bound as longs and
        // are never null here.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCreatedTime());
        // loanJson, totalInterest and totalPayments are all nullable text. A null one is bound
        // with bindNull. Because the totals are stored as text, SQL sorting or comparison on them would
        // work on strings, not numbers.
        if (value.getLoanJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLoanJson());
        }
        if (value.getTotalInterest() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTotalInterest());
        }
        if (value.getTotalPayments() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTotalPayments());
        }
      }
    };
    this.__deletionAdapterOfLoanHistory = new EntityDeletionOrUpdateAdapter<LoanHistory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `LoanHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LoanHistory value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLoanHistory = new EntityDeletionOrUpdateAdapter<LoanHistory>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder 6 is the WHERE id and gets the same id as placeholder 1, so the matched row
        // keeps its id.
        return "UPDATE OR REPLACE `LoanHistory` SET `id` = ?,`createdTime` = ?,`loanJson` = ?,`totalInterest` = ?,`totalPayments` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LoanHistory value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCreatedTime());
        if (value.getLoanJson() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLoanJson());
        }
        if (value.getTotalInterest() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTotalInterest());
        }
        if (value.getTotalPayments() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTotalPayments());
        }
        statement.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LoanHistory";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, as every field binds as a long or a String.
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<LoanHistory>> getAll() {
    // Newest first by createdTime, at most 50 rows.
    final String query = "SELECT * FROM LoanHistory ORDER BY createdTime DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 0);
    // call is re-run when LoanHistory is reported changed while the LiveData is observed; false
    // means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LoanHistory"}, false, new Callable<List<LoanHistory>>() {
      @Override
      public List<LoanHistory> call() throws Exception {
        // Each refresh opens its own cursor and closes it in the finally, even when mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfLoanJson = CursorUtil.getColumnIndexOrThrow(_cursor, "loanJson");
          final int _cursorIndexOfTotalInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "totalInterest");
          final int _cursorIndexOfTotalPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPayments");
          final List<LoanHistory> _result = new ArrayList<LoanHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoanHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpLoanJson;
            // The text columns are checked with isNull first, so a stored NULL always stays null
            // in the LoanHistory.
            if (_cursor.isNull(_cursorIndexOfLoanJson)) {
              _tmpLoanJson = null;
            } else {
              _tmpLoanJson = _cursor.getString(_cursorIndexOfLoanJson);
            }
            final String _tmpTotalInterest;
            if (_cursor.isNull(_cursorIndexOfTotalInterest)) {
              _tmpTotalInterest = null;
            } else {
              _tmpTotalInterest = _cursor.getString(_cursorIndexOfTotalInterest);
            }
            final String _tmpTotalPayments;
            if (_cursor.isNull(_cursorIndexOfTotalPayments)) {
              _tmpTotalPayments = null;
            } else {
              _tmpTotalPayments = _cursor.getString(_cursorIndexOfTotalPayments);
            }
            // Arguments follow the column order id, createdTime, loanJson, totalInterest,
            // totalPayments.
            _item = new LoanHistory(_tmpId,_tmpCreatedTime,_tmpLoanJson,_tmpTotalInterest,_tmpTotalPayments);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement serves every refresh, so it is released only when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public LoanHistory getLastConvert() {
    // Descending createdTime with LIMIT 1 gives the latest entry; if several share the top
    // createdTime, the query does not fix which one is returned.
    final String _sql = "SELECT * FROM LoanHistory ORDER BY createdTime DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks that the call is not made from within a suspending Room transaction before the query
    // runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfLoanJson = CursorUtil.getColumnIndexOrThrow(_cursor, "loanJson");
      final int _cursorIndexOfTotalInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "totalInterest");
      final int _cursorIndexOfTotalPayments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPayments");
      final LoanHistory _result;
      // False on an empty table, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpLoanJson;
        if (_cursor.isNull(_cursorIndexOfLoanJson)) {
          _tmpLoanJson = null;
        } else {
          _tmpLoanJson = _cursor.getString(_cursorIndexOfLoanJson);
        }
        final String _tmpTotalInterest;
        if (_cursor.isNull(_cursorIndexOfTotalInterest)) {
          _tmpTotalInterest = null;
        } else {
          _tmpTotalInterest = _cursor.getString(_cursorIndexOfTotalInterest);
        }
        final String _tmpTotalPayments;
        if (_cursor.isNull(_cursorIndexOfTotalPayments)) {
          _tmpTotalPayments = null;
        } else {
          _tmpTotalPayments = _cursor.getString(_cursorIndexOfTotalPayments);
        }
        _result = new LoanHistory(_tmpId,_tmpCreatedTime,_tmpLoanJson,_tmpTotalInterest,_tmpTotalPayments);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Used for one query only, so it is released at once together with the cursor.
      _statement.release();
    }
  }

  @Override
  public void insert(final LoanHistory loanHistory) {
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert lets endTransaction roll it back if the insert
    // throws; it commits only once setTransactionSuccessful has run.
    __db.beginTransaction();
    try {
      // One entry per call; it replaces any existing row with the same non-zero id.
      __insertionAdapterOfLoanHistory.insert(loanHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LoanHistory loanHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entry whose id is not in the table removes nothing, and the count of removed rows is
      // not used.
      __deletionAdapterOfLoanHistory.handle(loanHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is handed back even if beginTransaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Empties the table; getLastConvert then returns null and an observed getAll list
        // refreshes to empty.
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
