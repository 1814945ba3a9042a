package app.database.dao;

import android.database.Cursor;

import com.obralix.calculator.data.models.Currency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k0.i_2;
import k0.q_2;
import k0.t_2;
import m0.a_2;
import m0.b_2;
import o0.k_2;

/**
 * Reads and writes Currency rows. All five fields, rate and date included, are stored as text and
 * may be null.
 */
public final class CurrencyDaoImpl implements CurrencyDao {
  private final q_2 __db;

  private final i_2<Currency> __insertionAdapterOfCurrency;

  public CurrencyDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrency = new i_2<Currency>(__db) {
      @Override
      protected String e() {
        // There is no nullif here: code is written exactly as given. OR REPLACE replaces any row
        // the new one conflicts with, so writing a currency again refreshes its other fields.
        return "INSERT OR REPLACE INTO `Currency` (`code`,`alphaCode`,`name`,`rate`,`date`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 stmt, Currency value) {
        if (value.getCode() == null) {
          stmt.m0(1);
        } else {
          stmt.t(1, value.getCode());
        }
        if (value.getAlphaCode() == null) {
          stmt.m0(2);
        } else {
          stmt.t(2, value.getAlphaCode());
        }
        if (value.getName() == null) {
          stmt.m0(3);
        } else {
          stmt.t(3, value.getName());
        }
        if (value.getRate() == null) {
          stmt.m0(4);
        } else {
          stmt.t(4, value.getRate());
        }
        if (value.getDate() == null) {
          stmt.m0(5);
        } else {
          stmt.t(5, value.getDate());
        }
      }
    };
  }

  @Override
  public void insertAll(final Currency... currencies) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfCurrency.l(currencies);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public Currency getCurrencyByCode(final String code) {
    final String _sql = "SELECT * FROM Currency WHERE code = ?";
    final int _argCount = 1;
    final t_2 _statement = t_2.g(_sql, _argCount);
    int _argIndex = 1;
    // A null code is bound as NULL. In SQL, code = NULL is never true, so a null argument always
    // yields a null result.
    if (code == null) {
      _statement.m0(_argIndex);
    } else {
      _statement.t(_argIndex, code);
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = a_2.e(_cursor, "code");
      final int _cursorIndexOfAlphaCode = a_2.e(_cursor, "alphaCode");
      final int _cursorIndexOfName = a_2.e(_cursor, "name");
      final int _cursorIndexOfRate = a_2.e(_cursor, "rate");
      final int _cursorIndexOfDate = a_2.e(_cursor, "date");
      final Currency _result;
      // Only the first matching row is read. With no match, the method returns null.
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
      _statement.r();
    }
  }

  @Override
  public List<Currency> getAllCurrencies() {
    // SQL identifiers are not case-sensitive, so NAME refers to the name column. In SQLite, rows
    // whose name is NULL sort first in ascending order.
    final String _sql = "SELECT * FROM Currency ORDER BY NAME ASC";
    final t_2 _statement = t_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = a_2.e(_cursor, "code");
      final int _cursorIndexOfAlphaCode = a_2.e(_cursor, "alphaCode");
      final int _cursorIndexOfName = a_2.e(_cursor, "name");
      final int _cursorIndexOfRate = a_2.e(_cursor, "rate");
      final int _cursorIndexOfDate = a_2.e(_cursor, "date");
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
      _statement.r();
    }
  }

  @Override
  public int getCount() {
    // COUNT(code) skips rows whose code is NULL, so the result can be lower than the total row
    // count.
    final String _sql = "SELECT COUNT(code) from Currency";
    final t_2 _statement = t_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so the 0 fallback is only reached if the cursor comes
      // back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * Every field is a String, so no converter classes are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
