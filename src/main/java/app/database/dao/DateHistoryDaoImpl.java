package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.date.DateHistory;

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
 * Reads and writes DateHistory rows. Each row is an id, a creation time and a single dateJson text
 * field.
 */
public final class DateHistoryDaoImpl implements DateHistoryDao {
  private final q_2 __db;

  private final i_2<DateHistory> __insertionAdapterOfDateHistory;

  private final h_2<DateHistory> __deletionAdapterOfDateHistory;

  private final h_2<DateHistory> __updateAdapterOfDateHistory;

  private final y_2 __preparedStmOfDeleteAll;

  public DateHistoryDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDateHistory = new i_2<DateHistory>(__db) {
      @Override
      protected String e() {
        // nullif maps an id of 0 to NULL, so an entity without an id is not stored under key 0.
        // Any other id replaces a row it conflicts with.
        return "INSERT OR REPLACE INTO `DateHistory` (`id`,`createdTime`,`dateJson`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void i(k_2 stmt, DateHistory value) {
        stmt.M(1, value.getId());
        stmt.M(2, value.getCreatedTime());
        if (value.getDateJson() == null) {
          stmt.m0(3);
        } else {
          stmt.t(3, value.getDateJson());
        }
      }
    };
    this.__deletionAdapterOfDateHistory = new h_2<DateHistory>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `DateHistory` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 stmt, DateHistory value) {
        stmt.M(1, value.getId());
      }
    };
    this.__updateAdapterOfDateHistory = new h_2<DateHistory>(__db) {
      @Override
      protected String e() {
        // The id is bound at position 1 for SET and again at position 4 for WHERE. Both read
        // getId(), so the row keeps its key.
        return "UPDATE OR REPLACE `DateHistory` SET `id` = ?,`createdTime` = ?,`dateJson` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 stmt, DateHistory value) {
        stmt.M(1, value.getId());
        stmt.M(2, value.getCreatedTime());
        if (value.getDateJson() == null) {
          stmt.m0(3);
        } else {
          stmt.t(3, value.getDateJson());
        }
        stmt.M(4, value.getId());
      }
    };
    this.__preparedStmOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM DateHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DateHistory dateHistory) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfDateHistory.k(dateHistory);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void delete(final DateHistory dateHistory) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfDateHistory.j(dateHistory);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // Same ordering as the other deleteAll: i() runs in the inner finally before the statement is
    // handed back in the outer one.
    final k_2 _stmt = __preparedStmOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.v();
        __db.B();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public LiveData<List<DateHistory>> getRecentDates() {
    // Returns the newest 50 entries. Entries with equal createdTime have no guaranteed order.
    final String _sql = "SELECT * FROM DateHistory ORDER BY createdTime DESC LIMIT 50";
    final t_2 _statement = t_2.g(_sql, 0);
    return __db.l().e(new String[]{"DateHistory"}, false, new Callable<List<DateHistory>>() {
      @Override
      public List<DateHistory> call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedTime = a_2.e(_cursor, "createdTime");
          final int _cursorIndexOfDateJson = a_2.e(_cursor, "dateJson");
          final List<DateHistory> _result = new ArrayList<DateHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DateHistory _item;
            final int _tmpId;
            // id and createdTime are read without an isNull check; only dateJson can come back as
            // null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpDateJson;
            if (_cursor.isNull(_cursorIndexOfDateJson)) {
              _tmpDateJson = null;
            } else {
              _tmpDateJson = _cursor.getString(_cursorIndexOfDateJson);
            }
            _item = new DateHistory(_tmpId,_tmpCreatedTime,_tmpDateJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so each call frees its cursor even if building an entity throws.
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  @Override
  public DateHistory getLatestDate() {
    // Uses the same ordering as getRecentDates with LIMIT 1. It returns that list's first entry,
    // or null when the table is empty.
    final String _sql = "SELECT * FROM DateHistory ORDER BY createdTime DESC LIMIT 1 ";
    final t_2 _statement = t_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfCreatedTime = a_2.e(_cursor, "createdTime");
      final int _cursorIndexOfDateJson = a_2.e(_cursor, "dateJson");
      final DateHistory _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpDateJson;
        if (_cursor.isNull(_cursorIndexOfDateJson)) {
          _tmpDateJson = null;
        } else {
          _tmpDateJson = _cursor.getString(_cursorIndexOfDateJson);
        }
        _result = new DateHistory(_tmpId,_tmpCreatedTime,_tmpDateJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves only this call, so it is released together with the cursor.
      _statement.r();
    }
  }

  /**
   * Fields are only int, long and String, so no converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
