package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.WorldTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps WorldTime to tb_world_time. Writes go through the three adapters built in the constructor.
 * Each read builds its statement per call, and the LiveData reads reuse that statement across
 * every run of their callable.
 */
public final class WorldTimeDao_Impl implements WorldTimeDao {
  private final k0.q_2 database;

  /**
   * Used by insert; writes every column and replaces rows on a key conflict.
   */
  private final k0.i_2<WorldTime> insertionAdapter;

  // Built here but not used by any query of this class.
  private final k0.h_2<WorldTime> deletionAdapter;

  /**
   * Used by update; matches rows by id and skips rows that would break a constraint.
   */
  private final k0.h_2<WorldTime> updateAdapter;

  /**
   * Used by replace; matches rows by id and only changes rows that already exist.
   */
  private final k0.h_2<WorldTime> upsertAdapter;

  /**
   * The adapters are built once, so their SQL and bind order are fixed for the life of this
   * object.
   */
  public WorldTimeDao_Impl(final k0.q_2 database) {
    this.database = database;
    this.insertionAdapter = new k0.i_2<WorldTime>(database) {
      @Override
      protected String e() {
        // An id of 0 is bound as NULL through nullif, so a zero id never collides with a stored
        // key. Any other id that already exists makes REPLACE drop the old row and write this one
        // in its place.
        return "INSERT OR REPLACE INTO `tb_world_time` (`id`,`name`,`alternativeName`,`countryName`,`countryCode`,`mainCity`,`rawOffsetInMinutes`,`rawOffsetInMinutesInDelaySavingTime`,`rawFormat`,`saved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(o0.k_2 statement, WorldTime entity) {
        // Bind indexes 1 to 10 follow the column list in the SQL above. Adding, removing or
        // reordering a column means shifting every index after it.
        statement.M(1, entity.getId());
        if (entity.getName() == null) {
          statement.m0(2);
        } else {
          statement.t(2, entity.getName());
        }
        if (entity.getAlternativeName() == null) {
          statement.m0(3);
        } else {
          statement.t(3, entity.getAlternativeName());
        }
        if (entity.getCountryName() == null) {
          statement.m0(4);
        } else {
          statement.t(4, entity.getCountryName());
        }
        if (entity.getCountryCode() == null) {
          statement.m0(5);
        } else {
          statement.t(5, entity.getCountryCode());
        }
        if (entity.getMainCity() == null) {
          statement.m0(6);
        } else {
          statement.t(6, entity.getMainCity());
        }
        // Both offsets are primitive ints, so they are always bound as numbers and never as NULL.
        statement.M(7, entity.getRawOffsetInMinutes());
        statement.M(8, entity.getRawOffsetInMinutesInDelaySavingTime());
        if (entity.getRawFormat() == null) {
          statement.m0(9);
        } else {
          statement.t(9, entity.getRawFormat());
        }
        // saved is written only as 1 or 0, which is what the saved=1 filters in the queries depend
        // on.
        final int _tmp = entity.getSaved() ? 1 : 0;
        statement.M(10, _tmp);
      }
    };
    this.deletionAdapter = new k0.h_2<WorldTime>(database) {
      @Override
      protected String e() {
        return "DELETE FROM `tb_world_time` WHERE `id` = ?";
      }

      @Override
      protected void i(o0.k_2 statement, WorldTime entity) {
        statement.M(1, entity.getId());
      }
    };
    this.updateAdapter = new k0.h_2<WorldTime>(database) {
      @Override
      protected String e() {
        // OR IGNORE leaves a row unchanged, with no error, when its new values would break a
        // constraint. Index 11 feeds the WHERE clause with the same id as index 1, so the key is
        // rewritten to its own value.
        return "UPDATE OR IGNORE `tb_world_time` SET `id` = ?,`name` = ?,`alternativeName` = ?,`countryName` = ?,`countryCode` = ?,`mainCity` = ?,`rawOffsetInMinutes` = ?,`rawOffsetInMinutesInDelaySavingTime` = ?,`rawFormat` = ?,`saved` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(o0.k_2 statement, WorldTime entity) {
        // Indexes 1 to 10 keep the same order as the insert statement. Index 11 is the WHERE id.
        statement.M(1, entity.getId());
        if (entity.getName() == null) {
          statement.m0(2);
        } else {
          statement.t(2, entity.getName());
        }
        if (entity.getAlternativeName() == null) {
          statement.m0(3);
        } else {
          statement.t(3, entity.getAlternativeName());
        }
        if (entity.getCountryName() == null) {
          statement.m0(4);
        } else {
          statement.t(4, entity.getCountryName());
        }
        if (entity.getCountryCode() == null) {
          statement.m0(5);
        } else {
          statement.t(5, entity.getCountryCode());
        }
        if (entity.getMainCity() == null) {
          statement.m0(6);
        } else {
          statement.t(6, entity.getMainCity());
        }
        statement.M(7, entity.getRawOffsetInMinutes());
        statement.M(8, entity.getRawOffsetInMinutesInDelaySavingTime());
        if (entity.getRawFormat() == null) {
          statement.m0(9);
        } else {
          statement.t(9, entity.getRawFormat());
        }
        final int _tmp = entity.getSaved() ? 1 : 0;
        statement.M(10, _tmp);
        statement.M(11, entity.getId());
      }
    };
    this.upsertAdapter = new k0.h_2<WorldTime>(database) {
      @Override
      protected String e() {
        // Despite the field name, this is an UPDATE only. An entity whose id has no row changes
        // nothing and is not inserted. OR REPLACE deletes any other row that the new values would
        // collide with on a unique constraint.
        return "UPDATE OR REPLACE `tb_world_time` SET `id` = ?,`name` = ?,`alternativeName` = ?,`countryName` = ?,`countryCode` = ?,`mainCity` = ?,`rawOffsetInMinutes` = ?,`rawOffsetInMinutesInDelaySavingTime` = ?,`rawFormat` = ?,`saved` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(o0.k_2 statement, WorldTime entity) {
        statement.M(1, entity.getId());
        if (entity.getName() == null) {
          statement.m0(2);
        } else {
          statement.t(2, entity.getName());
        }
        if (entity.getAlternativeName() == null) {
          statement.m0(3);
        } else {
          statement.t(3, entity.getAlternativeName());
        }
        if (entity.getCountryName() == null) {
          statement.m0(4);
        } else {
          statement.t(4, entity.getCountryName());
        }
        if (entity.getCountryCode() == null) {
          statement.m0(5);
        } else {
          statement.t(5, entity.getCountryCode());
        }
        if (entity.getMainCity() == null) {
          statement.m0(6);
        } else {
          statement.t(6, entity.getMainCity());
        }
        statement.M(7, entity.getRawOffsetInMinutes());
        statement.M(8, entity.getRawOffsetInMinutesInDelaySavingTime());
        if (entity.getRawFormat() == null) {
          statement.m0(9);
        } else {
          statement.t(9, entity.getRawFormat());
        }
        final int _tmp = entity.getSaved() ? 1 : 0;
        statement.M(10, _tmp);
        statement.M(11, entity.getId());
      }
    };
  }

  /**
   * The whole list goes through a single e()/i() bracket. B() is reached only when no row threw,
   * and i() sits in finally, so it runs after a failure too.
   */
  @Override
  public void insert(final List<WorldTime> data) {
    // Both calls come before the try, so if either one throws, i() is not called.
    database.d();
    database.e();
    try {
      insertionAdapter.j(data);
      database.B();
    } finally {
      database.i();
    }
  }

  /**
   * Every entity runs through the UPDATE OR REPLACE statement. Entities without a matching id are
   * passed over with no error. B() is reached only if the whole list went through without
   * throwing, and i() runs in every case.
   */
  @Override
  public void replace(final List<WorldTime> data) {
    database.d();
    database.e();
    try {
      upsertAdapter.k(data);
      database.B();
    } finally {
      database.i();
    }
  }

  /**
   * The same keyword fills all four placeholders and is matched as a substring of mainCity,
   * countryName, countryCode or rawFormat; name and alternativeName are not searched. A null
   * keyword turns each pattern into NULL, so no row matches. Any % or _ inside the keyword acts as
   * a LIKE wildcard. SQLite's LIKE ignores case only for ASCII letters.
   */
  @Override
  public LiveData<List<WorldTime>> search(final String keyword) {
    // Under ascending order, SQLite sorts rows with a NULL mainCity first.
    final String _sql = "SELECT * FROM tb_world_time where mainCity LIKE '%' || ? || '%' or countryName LIKE '%' || ? || '%' or countryCode LIKE '%' || ? || '%' or rawFormat LIKE '%' || ? || '%' order by mainCity asc ";
    // The statement is bound once here and reused every time the callable below runs. The returned
    // LiveData therefore stays tied to this keyword, and a new keyword needs a new call to search.
    final k0.t_2 _statement = k0.t_2.g(_sql, 4);
    if (keyword == null) {
      _statement.m0(1);
    } else {
      _statement.t(1, keyword);
    }
    if (keyword == null) {
      _statement.m0(2);
    } else {
      _statement.t(2, keyword);
    }
    if (keyword == null) {
      _statement.m0(3);
    } else {
      _statement.t(3, keyword);
    }
    if (keyword == null) {
      _statement.m0(4);
    } else {
      _statement.t(4, keyword);
    }
    return database.l().e(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        // Each run opens a new cursor and closes it in finally. The statement is not released here
        // because later runs reuse it; it is released only in finalize.
        final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
        try {
          // Each column index is fetched once before the row loop and reused for every row.
          final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
          final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
          // Sized from the row count, so the list does not grow during the loop.
          final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorldTime _item;
            _item = new WorldTime();
            final int _tmpId;
            // id and the two offsets are read as primitive ints with no isNull check, unlike the
            // string columns.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // Checking isNull first keeps a NULL column apart from stored text.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAlternativeName;
            if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
              _tmpAlternativeName = null;
            } else {
              _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
            }
            _item.setAlternativeName(_tmpAlternativeName);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpMainCity;
            if (_cursor.isNull(_cursorIndexOfMainCity)) {
              _tmpMainCity = null;
            } else {
              _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
            }
            _item.setMainCity(_tmpMainCity);
            final int _tmpRawOffsetInMinutes;
            _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
            _item.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
            final int _tmpRawOffsetInMinutesInDelaySavingTime;
            _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
            _item.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
            final String _tmpRawFormat;
            if (_cursor.isNull(_cursorIndexOfRawFormat)) {
              _tmpRawFormat = null;
            } else {
              _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
            }
            _item.setRawFormat(_tmpRawFormat);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            // Any nonzero stored value reads back as true, not just 1.
            _tmpSaved = _tmp != 0;
            _item.setSaved(_tmpSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query once the observer's callable is collected.
      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * There is no ORDER BY, so row order is whatever SQLite returns and must not be relied on.
   */
  @Override
  public List<WorldTime> getAll() {
    final String _sql = "SELECT * FROM tb_world_time";
    final k0.t_2 _statement = k0.t_2.g(_sql, 0);
    database.d();
    final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
      final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
      final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
      final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
      final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
      final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
      final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
      final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
      final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
      final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorldTime _item;
        _item = new WorldTime();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAlternativeName;
        if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
          _tmpAlternativeName = null;
        } else {
          _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
        }
        _item.setAlternativeName(_tmpAlternativeName);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _item.setCountryName(_tmpCountryName);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpMainCity;
        if (_cursor.isNull(_cursorIndexOfMainCity)) {
          _tmpMainCity = null;
        } else {
          _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
        }
        _item.setMainCity(_tmpMainCity);
        final int _tmpRawOffsetInMinutes;
        _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
        _item.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
        final int _tmpRawOffsetInMinutesInDelaySavingTime;
        _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
        _item.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
        final String _tmpRawFormat;
        if (_cursor.isNull(_cursorIndexOfRawFormat)) {
          _tmpRawFormat = null;
        } else {
          _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
        }
        _item.setRawFormat(_tmpRawFormat);
        final boolean _tmpSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSaved);
        _tmpSaved = _tmp != 0;
        _item.setSaved(_tmpSaved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves a single call, so it is released right after the cursor closes,
      // unlike the statements held by the LiveData queries.
      _statement.r();
    }
  }

  /**
   * Changes the one row whose id equals the id of time; if no such row exists, nothing changes. It
   * uses the same B()/i() bracket as insert.
   */
  @Override
  public void update(final WorldTime time) {
    database.d();
    database.e();
    try {
      updateAdapter.j(time);
      database.B();
    } finally {
      database.i();
    }
  }

  /**
   * Only saved rows, ordered by rawOffsetInMinutesInDelaySavingTime ascending. Rows with equal
   * offsets come back in no fixed order.
   */
  @Override
  public LiveData<List<WorldTime>> observeSavedOrderedByOffsetAsc() {
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by rawOffsetInMinutesInDelaySavingTime asc";
    final k0.t_2 _statement = k0.t_2.g(_sql, 0);
    return database.l().e(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
          final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
          final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorldTime _item;
            _item = new WorldTime();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAlternativeName;
            if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
              _tmpAlternativeName = null;
            } else {
              _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
            }
            _item.setAlternativeName(_tmpAlternativeName);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpMainCity;
            if (_cursor.isNull(_cursorIndexOfMainCity)) {
              _tmpMainCity = null;
            } else {
              _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
            }
            _item.setMainCity(_tmpMainCity);
            final int _tmpRawOffsetInMinutes;
            _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
            _item.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
            final int _tmpRawOffsetInMinutesInDelaySavingTime;
            _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
            _item.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
            final String _tmpRawFormat;
            if (_cursor.isNull(_cursorIndexOfRawFormat)) {
              _tmpRawFormat = null;
            } else {
              _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
            }
            _item.setRawFormat(_tmpRawFormat);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            _item.setSaved(_tmpSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in search, the statement outlives each run of call() and is released only here.
      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Same filter as the ascending variant, with the offset order reversed. Ties are still
   * unordered.
   */
  @Override
  public LiveData<List<WorldTime>> observeSavedOrderedByOffsetDesc() {
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by rawOffsetInMinutesInDelaySavingTime desc";
    final k0.t_2 _statement = k0.t_2.g(_sql, 0);
    return database.l().e(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
          final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
          final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorldTime _item;
            _item = new WorldTime();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAlternativeName;
            if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
              _tmpAlternativeName = null;
            } else {
              _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
            }
            _item.setAlternativeName(_tmpAlternativeName);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpMainCity;
            if (_cursor.isNull(_cursorIndexOfMainCity)) {
              _tmpMainCity = null;
            } else {
              _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
            }
            _item.setMainCity(_tmpMainCity);
            final int _tmpRawOffsetInMinutes;
            _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
            _item.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
            final int _tmpRawOffsetInMinutesInDelaySavingTime;
            _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
            _item.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
            final String _tmpRawFormat;
            if (_cursor.isNull(_cursorIndexOfRawFormat)) {
              _tmpRawFormat = null;
            } else {
              _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
            }
            _item.setRawFormat(_tmpRawFormat);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            _item.setSaved(_tmpSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only here, as in the other observed queries.
      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Includes unsaved rows too. Rows with a NULL mainCity come first.
   */
  @Override
  public LiveData<List<WorldTime>> observeAllOrderedByMainCityAsc() {
    final String _sql = "SELECT * FROM tb_world_time order by mainCity asc";
    final k0.t_2 _statement = k0.t_2.g(_sql, 0);
    return database.l().e(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
          final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
          final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorldTime _item;
            _item = new WorldTime();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAlternativeName;
            if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
              _tmpAlternativeName = null;
            } else {
              _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
            }
            _item.setAlternativeName(_tmpAlternativeName);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpMainCity;
            if (_cursor.isNull(_cursorIndexOfMainCity)) {
              _tmpMainCity = null;
            } else {
              _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
            }
            _item.setMainCity(_tmpMainCity);
            final int _tmpRawOffsetInMinutes;
            _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
            _item.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
            final int _tmpRawOffsetInMinutesInDelaySavingTime;
            _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
            _item.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
            final String _tmpRawFormat;
            if (_cursor.isNull(_cursorIndexOfRawFormat)) {
              _tmpRawFormat = null;
            } else {
              _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
            }
            _item.setRawFormat(_tmpRawFormat);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            _item.setSaved(_tmpSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only here, as in the other observed queries.
      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Only saved rows, sorted by mainCity ascending, with NULL mainCity first.
   */
  @Override
  public LiveData<List<WorldTime>> observeSavedOrderedByMainCityAsc() {
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by mainCity asc";
    final k0.t_2 _statement = k0.t_2.g(_sql, 0);
    return database.l().e(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
          final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
          final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorldTime _item;
            _item = new WorldTime();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAlternativeName;
            if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
              _tmpAlternativeName = null;
            } else {
              _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
            }
            _item.setAlternativeName(_tmpAlternativeName);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpMainCity;
            if (_cursor.isNull(_cursorIndexOfMainCity)) {
              _tmpMainCity = null;
            } else {
              _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
            }
            _item.setMainCity(_tmpMainCity);
            final int _tmpRawOffsetInMinutes;
            _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
            _item.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
            final int _tmpRawOffsetInMinutesInDelaySavingTime;
            _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
            _item.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
            final String _tmpRawFormat;
            if (_cursor.isNull(_cursorIndexOfRawFormat)) {
              _tmpRawFormat = null;
            } else {
              _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
            }
            _item.setRawFormat(_tmpRawFormat);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            _item.setSaved(_tmpSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only here, as in the other observed queries.
      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Only saved rows, sorted by mainCity descending, so rows with a NULL mainCity come last.
   */
  @Override
  public LiveData<List<WorldTime>> observeSavedOrderedByMainCityDesc() {
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by mainCity desc";
    final k0.t_2 _statement = k0.t_2.g(_sql, 0);
    return database.l().e(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
          final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
          final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorldTime _item;
            _item = new WorldTime();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAlternativeName;
            if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
              _tmpAlternativeName = null;
            } else {
              _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
            }
            _item.setAlternativeName(_tmpAlternativeName);
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.setCountryName(_tmpCountryName);
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpMainCity;
            if (_cursor.isNull(_cursorIndexOfMainCity)) {
              _tmpMainCity = null;
            } else {
              _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
            }
            _item.setMainCity(_tmpMainCity);
            final int _tmpRawOffsetInMinutes;
            _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
            _item.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
            final int _tmpRawOffsetInMinutesInDelaySavingTime;
            _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
            _item.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
            final String _tmpRawFormat;
            if (_cursor.isNull(_cursorIndexOfRawFormat)) {
              _tmpRawFormat = null;
            } else {
              _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
            }
            _item.setRawFormat(_tmpRawFormat);
            final boolean _tmpSaved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSaved);
            _tmpSaved = _tmp != 0;
            _item.setSaved(_tmpSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only here, as in the other observed queries.
      @Override
      protected void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Returns null both when no row has this id and when that row has saved=0. Only the first cursor
   * row is read, so the ORDER BY matters only if several rows share the id.
   */
  @Override
  public WorldTime findSavedById(final int id) {
    final String _sql = "SELECT * FROM tb_world_time where id=? AND  saved=1  order by mainCity desc";
    final k0.t_2 _statement = k0.t_2.g(_sql, 1);
    int _argIndex = 1;
    _statement.M(_argIndex, id);
    database.d();
    final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
      final int _cursorIndexOfName = m0.a_2.e(_cursor, "name");
      final int _cursorIndexOfAlternativeName = m0.a_2.e(_cursor, "alternativeName");
      final int _cursorIndexOfCountryName = m0.a_2.e(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = m0.a_2.e(_cursor, "countryCode");
      final int _cursorIndexOfMainCity = m0.a_2.e(_cursor, "mainCity");
      final int _cursorIndexOfRawOffsetInMinutes = m0.a_2.e(_cursor, "rawOffsetInMinutes");
      final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = m0.a_2.e(_cursor, "rawOffsetInMinutesInDelaySavingTime");
      final int _cursorIndexOfRawFormat = m0.a_2.e(_cursor, "rawFormat");
      final int _cursorIndexOfSaved = m0.a_2.e(_cursor, "saved");
      final WorldTime _result;
      if(_cursor.moveToFirst()) {
        _result = new WorldTime();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAlternativeName;
        if (_cursor.isNull(_cursorIndexOfAlternativeName)) {
          _tmpAlternativeName = null;
        } else {
          _tmpAlternativeName = _cursor.getString(_cursorIndexOfAlternativeName);
        }
        _result.setAlternativeName(_tmpAlternativeName);
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        _result.setCountryName(_tmpCountryName);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpMainCity;
        if (_cursor.isNull(_cursorIndexOfMainCity)) {
          _tmpMainCity = null;
        } else {
          _tmpMainCity = _cursor.getString(_cursorIndexOfMainCity);
        }
        _result.setMainCity(_tmpMainCity);
        final int _tmpRawOffsetInMinutes;
        _tmpRawOffsetInMinutes = _cursor.getInt(_cursorIndexOfRawOffsetInMinutes);
        _result.setRawOffsetInMinutes(_tmpRawOffsetInMinutes);
        final int _tmpRawOffsetInMinutesInDelaySavingTime;
        _tmpRawOffsetInMinutesInDelaySavingTime = _cursor.getInt(_cursorIndexOfRawOffsetInMinutesInDelaySavingTime);
        _result.setRawOffsetInMinutesInDelaySavingTime(_tmpRawOffsetInMinutesInDelaySavingTime);
        final String _tmpRawFormat;
        if (_cursor.isNull(_cursorIndexOfRawFormat)) {
          _tmpRawFormat = null;
        } else {
          _tmpRawFormat = _cursor.getString(_cursorIndexOfRawFormat);
        }
        _result.setRawFormat(_tmpRawFormat);
        final boolean _tmpSaved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSaved);
        _tmpSaved = _tmp != 0;
        _result.setSaved(_tmpSaved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * COUNT(id) counts only rows whose id is not NULL.
   */
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(id) from tb_world_time";
    final k0.t_2 _statement = k0.t_2.g(_sql, 0);
    database.d();
    final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so the 0 branch covers only an empty cursor.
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
   * Clears saved on every row whose id is in the list; the rows stay in the table. An empty list
   * yields "in ()", which SQLite accepts and which matches no row. A null element binds NULL,
   * which matches no id. A very long list can exceed SQLite's limit on bound parameters.
   */
  @Override
  public void unsaveByIds(final List<Integer> ids) {
    database.d();
    final StringBuilder _stringBuilder = m0.d_2.b();
    _stringBuilder.append("UPDATE tb_world_time SET saved=0 WHERE id in (");
    final int _inputSize = ids.size();
    // one bind placeholder per id
    m0.d_2.a(_stringBuilder, _inputSize);
    // Closes the IN list that the placeholders were appended to.
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The SQL is compiled and bound before e(). An exception up to this point happens outside the
    // try, so the finally that calls i() is never reached.
    final o0.k_2 _stmt = database.f(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.m0(_argIndex);
      } else {
        // _item is unboxed here, and the null check above keeps this line from throwing on a null
        // element.
        _stmt.M(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.e();
    try {
      _stmt.v();
      database.B();
    } finally {
      database.i();
    }
  }

  /**
   * Every field maps to a text or integer column, so no converter is listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
