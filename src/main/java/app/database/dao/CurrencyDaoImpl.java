/*
 * Reads and writes Currency rows, each made of a code, an alpha code, a name, a rate and a date,
 * all held as strings or null. insert writes a batch in one transaction and replaces clashing
 * rows. The three readers run blocking queries on the calling thread: one fetches a row by code,
 * one fetches every row sorted by name, and one counts stored codes. Each reader acquires its
 * query, reads the cursor, then closes and releases both in a finally.
 */
package app.database.dao;

import android.database.Cursor;

import com.obralix.calculator.data.models.Currency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CurrencyDaoImpl implements CurrencyDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert call; bind fills it for one Currency
   * at a time.
   */
  private final EntityInsertionAdapter<Currency> __insertionAdapterOfCurrency;

  public CurrencyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrency = new EntityInsertionAdapter<Currency>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with a stored one overwrite it rather than abort the
        // batch. There is no nullif here, so code is written exactly as given.
        return "INSERT OR REPLACE INTO `Currency` (`code`,`alphaCode`,`name`,`rate`,`date`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Currency value) {
        // Filled by position in the column order of createQuery, and a null field goes in as SQL
        // NULL; reordering columns means editing both places.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getAlphaCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlphaCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getRate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRate());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
  }

  @Override
  public void insert(final Currency... currencies) {
    // All currencies go in under one transaction, so a throw part way through commits none of
    // them; an empty call writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrency.insert(currencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Currency getCurrencyByCode(final String code) {
    final String _sql = "SELECT * FROM Currency WHERE code = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null code binds NULL, and since code = NULL is never true in SQL, the query then matches
    // no row and the method returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAlphaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final Currency _result;
      // Only the first returned row is read, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpAlphaCode;
        if (_cursor.isNull(_cursorIndexOfAlphaCode)) {
          _tmpAlphaCode = null;
        } else {
          _tmpAlphaCode = _cursor.getString(_cursorIndexOfAlphaCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _result = new Currency(_tmpCode,_tmpAlphaCode,_tmpName,_tmpRate,_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Currency> getAll() {
    // NAME resolves to the name column because SQLite column names are case-insensitive; the whole
    // table is loaded with no limit, on the calling thread.
    final String _sql = "SELECT * FROM Currency ORDER BY NAME ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfAlphaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alphaCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Presized from the cursor's row count, so the list does not grow while rows are added.
      final List<Currency> _result = new ArrayList<Currency>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Currency _item;
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpAlphaCode;
        if (_cursor.isNull(_cursorIndexOfAlphaCode)) {
          _tmpAlphaCode = null;
        } else {
          _tmpAlphaCode = _cursor.getString(_cursorIndexOfAlphaCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getString(_cursorIndexOfRate);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item = new Currency(_tmpCode,_tmpAlphaCode,_tmpName,_tmpRate,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // COUNT(code) skips rows whose code is NULL, so a currency stored with a null code is not
    // counted.
    final String _sql = "SELECT COUNT(code) from Currency";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row even for an empty table, giving 0; the else branch
      // returns 0 as well if no row comes back at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because all five columns are bound and read directly as strings, so no
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
