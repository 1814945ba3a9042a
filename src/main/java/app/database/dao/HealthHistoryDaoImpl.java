package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.health.Health;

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
 * Maps rows of the HealthHistory table to Health objects and back. Reads find columns by name, so
 * they still work if the table's column order changes. Every write wraps its single statement in
 * the same d, e, B, i sequence.
 */
public final class HealthHistoryDaoImpl implements HealthHistoryDao {
  private final q_2 __db;

  private final i_2<Health> __insertionAdapterOfHealth;

  private final h_2<Health> __deletionAdapterOfHealth;

  private final h_2<Health> __updateAdapterOfHealth;

  private final y_2 __preparedStmtOfDeleteAll;

  public HealthHistoryDaoImpl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealth = new i_2<Health>(__db) {
      @Override
      protected String e() {
        // nullif binds an id of 0 as NULL, so a Health with id 0 leaves the key to the table. OR
        // REPLACE means a write that conflicts with an existing row replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `HealthHistory` (`id`,`createdTime`,`unitHeight`,`height`,`unitWeight`,`weight`,`age`,`gender`,`BMI`,`BMR`,`feet`,`inch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(k_2 statement, Health value) {
        // Bind positions 1 to 12 follow the column list in the INSERT text. A column added or
        // moved there must be moved here too, or values land in the wrong columns.
        statement.M(1, value.getId());
        statement.M(2, value.getCreatedTime());
        // Only unitHeight, unitWeight, BMI and BMR can be null. A null one is bound with m0
        // instead of a value. The remaining fields are primitives and are always bound directly.
        if (value.getUnitHeight() == null) {
          statement.m0(3);
        } else {
          statement.t(3, value.getUnitHeight());
        }
        statement.A(4, value.getHeight());
        if (value.getUnitWeight() == null) {
          statement.m0(5);
        } else {
          statement.t(5, value.getUnitWeight());
        }
        statement.A(6, value.getWeight());
        statement.M(7, value.getAge());
        statement.M(8, value.getGender());
        if (value.getBMI() == null) {
          statement.m0(9);
        } else {
          statement.A(9, value.getBMI());
        }
        if (value.getBMR() == null) {
          statement.m0(10);
        } else {
          statement.A(10, value.getBMR());
        }
        statement.M(11, value.getFeet());
        statement.M(12, value.getInch());
      }
    };
    this.__deletionAdapterOfHealth = new h_2<Health>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `HealthHistory` WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Health value) {
        statement.M(1, value.getId());
      }
    };
    this.__updateAdapterOfHealth = new h_2<Health>(__db) {
      @Override
      protected String e() {
        return "UPDATE OR REPLACE `HealthHistory` SET `id` = ?,`createdTime` = ?,`unitHeight` = ?,`height` = ?,`unitWeight` = ?,`weight` = ?,`age` = ?,`gender` = ?,`BMI` = ?,`BMR` = ?,`feet` = ?,`inch` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(k_2 statement, Health value) {
        statement.M(1, value.getId());
        statement.M(2, value.getCreatedTime());
        if (value.getUnitHeight() == null) {
          statement.m0(3);
        } else {
          statement.t(3, value.getUnitHeight());
        }
        statement.A(4, value.getHeight());
        if (value.getUnitWeight() == null) {
          statement.m0(5);
        } else {
          statement.t(5, value.getUnitWeight());
        }
        statement.A(6, value.getWeight());
        statement.M(7, value.getAge());
        statement.M(8, value.getGender());
        if (value.getBMI() == null) {
          statement.m0(9);
        } else {
          statement.A(9, value.getBMI());
        }
        if (value.getBMR() == null) {
          statement.m0(10);
        } else {
          statement.A(10, value.getBMR());
        }
        statement.M(11, value.getFeet());
        statement.M(12, value.getInch());
        statement.M(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new y_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM HealthHistory";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Health>> observeAll() {
    // Returns the newest rows first and at most 50 of them. Older rows stay in the table but never
    // appear in this list.
    final String query = "SELECT * FROM HealthHistory ORDER BY createdTime DESC LIMIT 50";
    final t_2 _statement = t_2.g(query, 0);
    return __db.l().e(new String[]{"HealthHistory"}, false, new Callable<List<Health>>() {
      @Override
      public List<Health> call() throws Exception {
        final Cursor _cursor = b_2.b(__db, _statement, false, null);
        try {
          // Indices are looked up by name once, before the loop, because SELECT * does not fix a
          // column order.
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfCreatedTime = a_2.e(_cursor, "createdTime");
          final int _cursorIndexOfUnitHeight = a_2.e(_cursor, "unitHeight");
          final int _cursorIndexOfHeight = a_2.e(_cursor, "height");
          final int _cursorIndexOfUnitWeight = a_2.e(_cursor, "unitWeight");
          final int _cursorIndexOfWeight = a_2.e(_cursor, "weight");
          final int _cursorIndexOfAge = a_2.e(_cursor, "age");
          final int _cursorIndexOfGender = a_2.e(_cursor, "gender");
          final int _cursorIndexOfBMI = a_2.e(_cursor, "BMI");
          final int _cursorIndexOfBMR = a_2.e(_cursor, "BMR");
          final int _cursorIndexOfFeet = a_2.e(_cursor, "feet");
          final int _cursorIndexOfInch = a_2.e(_cursor, "inch");
          // The initial capacity comes from the row count, which the LIMIT keeps at 50 or fewer.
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
            // BMI and BMR are checked for NULL first, so a missing value comes back as null rather
            // than as a number. Height and weight have no such check.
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
            _item = new Health(_tmpId,_tmpCreatedTime,_tmpUnitHeight,_tmpHeight,_tmpUnitWeight,_tmpWeight,_tmpAge,_tmpGender,_tmpBMI,_tmpBMR,_tmpFeet,_tmpInch);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when building a Health throws.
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
  public void delete(final Health item) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfHealth.j(item);
      // B is reached only if the adapter call returns normally. When it throws, B is skipped and i
      // still runs.
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertAll(final Health... item) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHealth.l(item);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    // _stmt is taken before e and handed back through h in the outer finally. It is returned even
    // when the delete or i throws.
    final k_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.v();
        __db.B();
      } finally {
        // This inner finally runs i before the outer one calls h, so the statement is always
        // handed back last.
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }
}
