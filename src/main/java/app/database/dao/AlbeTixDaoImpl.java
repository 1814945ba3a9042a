package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.hex.Hex;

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
 * Maps rows of the AlbeTix table to Hex objects and back. Reads find columns by name, so they
 * are independent of column order. Each write wraps one statement in the same d, e, B, i sequence.
 */
public final class AlbeTixDaoImpl implements AlbeTixDao {
  private final q_2 __db;

  private final i_2<Hex> __insertionAdapterOfHex;

  private final h_2<Hex> __deletionAdapterOfHex;

  private final h_2<Hex> __updateAdapterOfHex;

  private final y_2 __preparedStmtOfDeleteAll;

  public AlbeTixDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHex = new i_2<Hex>(__db) {
      @Override
      protected String e() {
        // nullif turns an id of 0 into NULL, so a Hex with id 0 leaves its key to the table. OR
        // REPLACE makes a conflicting write replace the existing row rather than fail.
        return "INSERT OR REPLACE INTO `AlbeTix` (`id`,`createdTime`,`v10_1`,`v10_2`,`v10_3`,`v10_4`,`v16_1`,`v16_2`,`v16_3`,`v16_4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 statement, Hex value) {
        // Bind positions 1 to 10 follow the column list in the INSERT text. Both must change
        // together when a column is added, removed or reordered.
        statement.M(1, value.getId());
        statement.M(2, value.getCreatedTime());
        // The four v10 fields are Long and the four v16 fields are String, and any of them may be
        // null. A null one is bound with m0, a Long with M and a String with t.
        if (value.getV10_1() == null) {
          statement.m0(3);
        } else {
          statement.M(3, value.getV10_1());
        }
        if (value.getV10_2() == null) {
          statement.m0(4);
        } else {
          statement.M(4, value.getV10_2());
        }
        if (value.getV10_3() == null) {
          statement.m0(5);
        } else {
          statement.M(5, value.getV10_3());
        }
        if (value.getV10_4() == null) {
          statement.m0(6);
        } else {
          statement.M(6, value.getV10_4());
        }
        if (value.getV16_1() == null) {
          statement.m0(7);
        } else {
          statement.t(7, value.getV16_1());
        }
        if (value.getV16_2() == null) {
          statement.m0(8);
        } else {
          statement.t(8, value.getV16_2());
        }
        if (value.getV16_3() == null) {
          statement.m0(9);
        } else {
          statement.t(9, value.getV16_3());
        }
        if (value.getV16_4() == null) {
          statement.m0(10);
        } else {
          statement.t(10, value.getV16_4());
        }
      }
    };
    this.__deletionAdapterOfHex = new h_2<Hex>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `AlbeTix` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Hex value) {
        statement.M(1, value.getId());
      }
    };
    this.__updateAdapterOfHex = new h_2<Hex>(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `AlbeTix` SET `id` = ?,`createdTime` = ?,`v10_1` = ?,`v10_2` = ?,`v10_3` = ?,`v10_4` = ?,`v16_1` = ?,`v16_2` = ?,`v16_3` = ?,`v16_4` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Hex value) {
        statement.M(1, value.getId());
        statement.M(2, value.getCreatedTime());
        if (value.getV10_1() == null) {
          statement.m0(3);
        } else {
          statement.M(3, value.getV10_1());
        }
        if (value.getV10_2() == null) {
          statement.m0(4);
        } else {
          statement.M(4, value.getV10_2());
        }
        if (value.getV10_3() == null) {
          statement.m0(5);
        } else {
          statement.M(5, value.getV10_3());
        }
        if (value.getV10_4() == null) {
          statement.m0(6);
        } else {
          statement.M(6, value.getV10_4());
        }
        if (value.getV16_1() == null) {
          statement.m0(7);
        } else {
          statement.t(7, value.getV16_1());
        }
        if (value.getV16_2() == null) {
          statement.m0(8);
        } else {
          statement.t(8, value.getV16_2());
        }
        if (value.getV16_3() == null) {
          statement.m0(9);
        } else {
          statement.t(9, value.getV16_3());
        }
        if (value.getV16_4() == null) {
          statement.m0(10);
        } else {
          statement.t(10, value.getV16_4());
        }
        statement.M(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM AlbeTix";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Hex>> observeAll() {
    // Returns the newest rows first and at most 50 of them. Older rows stay stored but are left
    // out of this list.
    final String query = "SELECT * FROM AlbeTix ORDER BY createdTime DESC LIMIT 50";
    final t_2 _statement = t_2.g(query, 0);
    return __db.l().e(new String[]{"AlbeTix"}, false, new Callable<List<Hex>>() {
      @Override
      public List<Hex> call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          // Indices are resolved by name before the loop and reused for every row, because SELECT
          // * does not fix a column order.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedTime = a_2.e(_cursor, "createdTime");
          final int _cursorIndexOfV101 = a_2.e(_cursor, "v10_1");
          final int _cursorIndexOfV102 = a_2.e(_cursor, "v10_2");
          final int _cursorIndexOfV103 = a_2.e(_cursor, "v10_3");
          final int _cursorIndexOfV104 = a_2.e(_cursor, "v10_4");
          final int _cursorIndexOfV161 = a_2.e(_cursor, "v16_1");
          final int _cursorIndexOfV162 = a_2.e(_cursor, "v16_2");
          final int _cursorIndexOfV163 = a_2.e(_cursor, "v16_3");
          final int _cursorIndexOfV164 = a_2.e(_cursor, "v16_4");
          // The initial capacity comes from the row count, which the LIMIT caps at 50.
          final List<Hex> _result = new ArrayList<Hex>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Hex _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final Long _tmpV10_1;
            // Each v10 and v16 column is checked for NULL before it is read. That way a missing
            // value comes back as null, not as 0 or an empty number.
            if (_cursor.isNull(_cursorIndexOfV101)) {
              _tmpV10_1 = null;
            } else {
              _tmpV10_1 = _cursor.getLong(_cursorIndexOfV101);
            }
            final Long _tmpV10_2;
            if (_cursor.isNull(_cursorIndexOfV102)) {
              _tmpV10_2 = null;
            } else {
              _tmpV10_2 = _cursor.getLong(_cursorIndexOfV102);
            }
            final Long _tmpV10_3;
            if (_cursor.isNull(_cursorIndexOfV103)) {
              _tmpV10_3 = null;
            } else {
              _tmpV10_3 = _cursor.getLong(_cursorIndexOfV103);
            }
            final Long _tmpV10_4;
            if (_cursor.isNull(_cursorIndexOfV104)) {
              _tmpV10_4 = null;
            } else {
              _tmpV10_4 = _cursor.getLong(_cursorIndexOfV104);
            }
            final String _tmpV16_1;
            if (_cursor.isNull(_cursorIndexOfV161)) {
              _tmpV16_1 = null;
            } else {
              _tmpV16_1 = _cursor.getString(_cursorIndexOfV161);
            }
            final String _tmpV16_2;
            if (_cursor.isNull(_cursorIndexOfV162)) {
              _tmpV16_2 = null;
            } else {
              _tmpV16_2 = _cursor.getString(_cursorIndexOfV162);
            }
            final String _tmpV16_3;
            if (_cursor.isNull(_cursorIndexOfV163)) {
              _tmpV16_3 = null;
            } else {
              _tmpV16_3 = _cursor.getString(_cursorIndexOfV163);
            }
            final String _tmpV16_4;
            if (_cursor.isNull(_cursorIndexOfV164)) {
              _tmpV16_4 = null;
            } else {
              _tmpV16_4 = _cursor.getString(_cursorIndexOfV164);
            }
            _item = new Hex(_tmpId,_tmpCreatedTime,_tmpV10_1,_tmpV10_2,_tmpV10_3,_tmpV10_4,_tmpV16_1,_tmpV16_2,_tmpV16_3,_tmpV16_4);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a getter or the Hex constructor throws.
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
  public Hex getLatest() {
    // Reads only the single newest row by createdTime. Two rows with the same createdTime leave
    // the choice between them to the database.
    final String _sql = "SELECT * FROM AlbeTix ORDER BY createdTime DESC LIMIT 1 ";
    final t_2 _statement = t_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a_2.e(_cursor, "id");
      final int _cursorIndexOfCreatedTime = a_2.e(_cursor, "createdTime");
      final int _cursorIndexOfV101 = a_2.e(_cursor, "v10_1");
      final int _cursorIndexOfV102 = a_2.e(_cursor, "v10_2");
      final int _cursorIndexOfV103 = a_2.e(_cursor, "v10_3");
      final int _cursorIndexOfV104 = a_2.e(_cursor, "v10_4");
      final int _cursorIndexOfV161 = a_2.e(_cursor, "v16_1");
      final int _cursorIndexOfV162 = a_2.e(_cursor, "v16_2");
      final int _cursorIndexOfV163 = a_2.e(_cursor, "v16_3");
      final int _cursorIndexOfV164 = a_2.e(_cursor, "v16_4");
      final Hex _result;
      // moveToFirst is false only when the table is empty. That is the one path that makes
      // getLatest return null, so callers must handle null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final Long _tmpV10_1;
        if (_cursor.isNull(_cursorIndexOfV101)) {
          _tmpV10_1 = null;
        } else {
          _tmpV10_1 = _cursor.getLong(_cursorIndexOfV101);
        }
        final Long _tmpV10_2;
        if (_cursor.isNull(_cursorIndexOfV102)) {
          _tmpV10_2 = null;
        } else {
          _tmpV10_2 = _cursor.getLong(_cursorIndexOfV102);
        }
        final Long _tmpV10_3;
        if (_cursor.isNull(_cursorIndexOfV103)) {
          _tmpV10_3 = null;
        } else {
          _tmpV10_3 = _cursor.getLong(_cursorIndexOfV103);
        }
        final Long _tmpV10_4;
        if (_cursor.isNull(_cursorIndexOfV104)) {
          _tmpV10_4 = null;
        } else {
          _tmpV10_4 = _cursor.getLong(_cursorIndexOfV104);
        }
        final String _tmpV16_1;
        if (_cursor.isNull(_cursorIndexOfV161)) {
          _tmpV16_1 = null;
        } else {
          _tmpV16_1 = _cursor.getString(_cursorIndexOfV161);
        }
        final String _tmpV16_2;
        if (_cursor.isNull(_cursorIndexOfV162)) {
          _tmpV16_2 = null;
        } else {
          _tmpV16_2 = _cursor.getString(_cursorIndexOfV162);
        }
        final String _tmpV16_3;
        if (_cursor.isNull(_cursorIndexOfV163)) {
          _tmpV16_3 = null;
        } else {
          _tmpV16_3 = _cursor.getString(_cursorIndexOfV163);
        }
        final String _tmpV16_4;
        if (_cursor.isNull(_cursorIndexOfV164)) {
          _tmpV16_4 = null;
        } else {
          _tmpV16_4 = _cursor.getString(_cursorIndexOfV164);
        }
        _result = new Hex(_tmpId,_tmpCreatedTime,_tmpV10_1,_tmpV10_2,_tmpV10_3,_tmpV10_4,_tmpV16_1,_tmpV16_2,_tmpV16_3,_tmpV16_4);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls sit in finally, so they run on a normal return and on an exception. The cursor
      // is closed before r is called on the statement.
      _cursor.close();
      _statement.r();
    }
  }

  // Removes the row matching the given entry's id.
  @Override
  public void insertHex(final Hex hex) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfHex.j(hex);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertAll(final Hex... hexs) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHex.l(hexs);
      // B runs only after the adapter call succeeds for every entry passed in. If it throws
      // partway, B is skipped and i still runs.
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // _stmt is obtained outside the inner try and returned through h in the outer finally. It is
    // handed back even if the delete, B or i throws.
    final k_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.v();
        __db.B();
      } finally {
        // The inner finally runs i before the outer finally returns the statement, so the
        // statement is handed back last.
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }
}
