package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.loan.LoanHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k0.h_2;
import k0.i_2;
import k0.q_2;
import k0.t_2;
import k0.y_2;
import m0.a_2;
import m0.b_2;
import o0.k_2;

/**
 * Maps rows of the LoanHistory table to LoanHistory objects and back. Reads find columns by name,
 * so they are independent of column order. Each write wraps one statement in the same d, e, B, i
 * sequence.
 */
public final class LoanHistoryDaoImpl implements LoanHistoryDao {
  private final q_2 __db;

  private final i_2<LoanHistory> __insertionAdapterOfLoanHistory;

  private final h_2<LoanHistory> __deletionAdapterOfLoanHistory;

  private final h_2<LoanHistory> __updateAdapterOfLoanHistory;

  private final y_2 __preparedStmtOfDeleteAll;

  public LoanHistoryDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoanHistory = new i_2<LoanHistory>(__db) {
      @Override
      protected String e() {
        // nullif binds an id of 0 as NULL, so an entry with id 0 leaves its key to the table. OR
        // REPLACE makes a conflicting write replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `LoanHistory` (`id`,`createdTime`,`loanJson`,`totalInterest`,`totalPayments`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(k_2 statement, LoanHistory value) {
        // Bind positions 1 to 5 follow the column list in the INSERT text and must be kept in step
        // with it.
        statement.M(1, value.getId());
        statement.M(2, value.getCreatedTime());
        // loanJson, totalInterest and totalPayments are all nullable text. A null one is bound
        // with m0. Because the totals are stored as text, SQL sorting or comparison on them would
        // work on strings, not numbers.
        if (value.getLoanJson() == null) {
          statement.m0(3);
        } else {
          statement.t(3, value.getLoanJson());
        }
        if (value.getTotalInterest() == null) {
          statement.m0(4);
        } else {
          statement.t(4, value.getTotalInterest());
        }
        if (value.getTotalPayments() == null) {
          statement.m0(5);
        } else {
          statement.t(5, value.getTotalPayments());
        }
      }
    };
    this.__deletionAdapterOfLoanHistory = new h_2<LoanHistory>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `LoanHistory` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, LoanHistory value) {
        statement.M(1, value.getId());
      }
    };
    this.__updateAdapterOfLoanHistory = new h_2<LoanHistory>(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `LoanHistory` SET `id` = ?,`createdTime` = ?,`loanJson` = ?,`totalInterest` = ?,`totalPayments` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, LoanHistory value) {
        statement.M(1, value.getId());
        statement.M(2, value.getCreatedTime());
        if (value.getLoanJson() == null) {
          statement.m0(3);
        } else {
          statement.t(3, value.getLoanJson());
        }
        if (value.getTotalInterest() == null) {
          statement.m0(4);
        } else {
          statement.t(4, value.getTotalInterest());
        }
        if (value.getTotalPayments() == null) {
          statement.m0(5);
        } else {
          statement.t(5, value.getTotalPayments());
        }
        statement.M(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM LoanHistory";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<LoanHistory>> observeAll() {
    // Returns the newest rows first, at most 50, so older history stays stored but is not listed.
    final String query = "SELECT * FROM LoanHistory ORDER BY createdTime DESC LIMIT 50";
    final t_2 _statement = t_2.g(query, 0);
    return __db.l().e(new String[]{"LoanHistory"}, false, new Callable<List<LoanHistory>>() {
      @Override
      public List<LoanHistory> call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          // Indices are resolved by name once, before the loop, because SELECT * does not fix a
          // column order.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedTime = a_2.e(_cursor, "createdTime");
          final int _cursorIndexOfLoanJson = a_2.e(_cursor, "loanJson");
          final int _cursorIndexOfTotalInterest = a_2.e(_cursor, "totalInterest");
          final int _cursorIndexOfTotalPayments = a_2.e(_cursor, "totalPayments");
          final List<LoanHistory> _result = new ArrayList<LoanHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoanHistory _item;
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
            _item = new LoanHistory(_tmpId,_tmpCreatedTime,_tmpLoanJson,_tmpTotalInterest,_tmpTotalPayments);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  @Override
  public LoanHistory getLatest() {
    // Reads only the single newest row by createdTime.
    final String _sql = "SELECT * FROM LoanHistory ORDER BY createdTime DESC LIMIT 1 ";
    final t_2 _statement = t_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfCreatedTime = a_2.e(_cursor, "createdTime");
      final int _cursorIndexOfLoanJson = a_2.e(_cursor, "loanJson");
      final int _cursorIndexOfTotalInterest = a_2.e(_cursor, "totalInterest");
      final int _cursorIndexOfTotalPayments = a_2.e(_cursor, "totalPayments");
      final LoanHistory _result;
      // moveToFirst is false only on an empty table, and that is the only case where getLatest
      // returns null.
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
      // Both calls run in finally whether or not a row was found. The cursor is closed before r is
      // called on the statement.
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public void insert(final LoanHistory loanHistory) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfLoanHistory.k(loanHistory);
      // B is reached only if the adapter call returns normally. On an exception it is skipped,
      // while i still runs.
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void delete(final LoanHistory loanHistory) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfLoanHistory.j(loanHistory);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // _stmt is taken outside the inner try and handed back through h in the outer finally, so it
    // is returned even when the delete or i throws.
    final k_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.v();
        __db.B();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }
}
