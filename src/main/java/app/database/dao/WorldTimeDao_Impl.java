/*
 * Maps WorldTime objects to and from the tb_world_time table through Room. Statement adapters
 * built once in the constructor turn an entity into bound parameters for an insert and two kinds
 * of update. Every read that returns WorldTime objects uses the same column-by-column cursor
 * mapping. Each write wraps its statement in one transaction on the shared RoomDatabase, and the
 * blocking reads run a pooled query that they release in finally. Six methods return LiveData
 * whose callable re-runs its query when tb_world_time changes. The saved column splits the rows:
 * the four sorted lists and the lookup by id keep only saved=1 rows, and deleteWorldTimes clears
 * that flag instead of removing rows.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obralix.calculator.data.models.WorldTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and the adapters built on it. Every method goes through that one
 * database, so all of them share its transactions and its invalidation tracking.
 */
public final class WorldTimeDao_Impl implements WorldTimeDao {
  /**
   * Every method uses this database to open transactions, compile statements and run queries. It
   * also supplies the invalidation tracker behind the LiveData results.
   */
  private final RoomDatabase database;

  /**
   * Backs insertAll and writes all ten columns with INSERT OR REPLACE. An entity whose key already
   * exists replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<WorldTime> insertionAdapter;

  // Built here but not used by any query of this class.
  private final EntityDeletionOrUpdateAdapter<WorldTime> deletionAdapter;

  /**
   * Backs insertWorldTime with an UPDATE OR IGNORE keyed on id. It never adds a row, and it leaves
   * a row unchanged if updating it would break a constraint.
   */
  private final EntityDeletionOrUpdateAdapter<WorldTime> updateAdapter;

  /**
   * Backs updateWorldTimes with an UPDATE OR REPLACE keyed on id. It also never adds a row, but on
   * a uniqueness conflict SQLite removes the conflicting rows so the update still completes.
   */
  private final EntityDeletionOrUpdateAdapter<WorldTime> upsertAdapter;

  /**
   * Builds each adapter once against the given database and keeps it for the life of this object.
   * In each adapter, the SQL string and the bind indexes in its bind method must stay in step
   * column by column, or values land in the wrong columns.
   */
  public WorldTimeDao_Impl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<WorldTime>(database) {
      @Override
      protected String createQuery() {
        // The placeholders follow the column list: 1 is id, 2 to 6 are the text columns, 7 and 8
        // are the offsets, 9 is rawFormat and 10 is saved. nullif(?, 0) turns an id of 0 into
        // NULL, so such an entity is written without an explicit id. An entity with id 7 is
        // written with id 7 and, because of OR REPLACE, takes the place of any stored row with
        // that key.
        return "INSERT OR REPLACE INTO `tb_world_time` (`id`,`name`,`alternativeName`,`countryName`,`countryCode`,`mainCity`,`rawOffsetInMinutes`,`rawOffsetInMinutesInDelaySavingTime`,`rawFormat`,`saved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorldTime entity) {
        // Index 1 is the value that nullif checks. Because it is bound as a long, 0 is the only id
        // that reaches the table as NULL.
        statement.bindLong(1, entity.getId());
        // Each String field follows this pattern. A null value is bound with bindNull and a
        // non-null value with bindString, so bindString never receives null.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAlternativeName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAlternativeName());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountryName());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCountryCode());
        }
        if (entity.getMainCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMainCity());
        }
        // Both offsets are bound as plain integers with no null branch. The read methods get them
        // back with getInt, so the write and the read use the same type.
        statement.bindLong(7, entity.getRawOffsetInMinutes());
        statement.bindLong(8, entity.getRawOffsetInMinutesInDelaySavingTime());
        if (entity.getRawFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRawFormat());
        }
        // saved is stored as 1 for true and 0 for false. The saved=1 filters in the sorted queries
        // depend on exactly this encoding.
        final int _tmp = entity.getSaved() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WorldTime>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `tb_world_time` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorldTime entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WorldTime>(database) {
      @Override
      protected String createQuery() {
        // The SET list has the same ten columns in the same order as the insert, and an eleventh
        // placeholder holds the WHERE id. The id is set to the same value it is matched by, so a
        // matched row keeps its key.
        return "UPDATE OR IGNORE `tb_world_time` SET `id` = ?,`name` = ?,`alternativeName` = ?,`countryName` = ?,`countryCode` = ?,`mainCity` = ?,`rawOffsetInMinutes` = ?,`rawOffsetInMinutesInDelaySavingTime` = ?,`rawFormat` = ?,`saved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorldTime entity) {
        // Unlike the insert, index 1 is bound without nullif, so an id of 0 is both written and
        // matched as 0.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAlternativeName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAlternativeName());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountryName());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCountryCode());
        }
        if (entity.getMainCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMainCity());
        }
        statement.bindLong(7, entity.getRawOffsetInMinutes());
        statement.bindLong(8, entity.getRawOffsetInMinutesInDelaySavingTime());
        if (entity.getRawFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRawFormat());
        }
        final int _tmp = entity.getSaved() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // Index 11 binds the WHERE id. Index 1 binds the same value, so a row matched by id 4
        // keeps id 4 and only its other nine columns change.
        statement.bindLong(11, entity.getId());
      }
    };
    this.upsertAdapter = new EntityDeletionOrUpdateAdapter<WorldTime>(database) {
      @Override
      protected String createQuery() {
        // Same statement as updateAdapter's except for OR REPLACE, which changes only how a
        // constraint conflict during the update is resolved.
        return "UPDATE OR REPLACE `tb_world_time` SET `id` = ?,`name` = ?,`alternativeName` = ?,`countryName` = ?,`countryCode` = ?,`mainCity` = ?,`rawOffsetInMinutes` = ?,`rawOffsetInMinutesInDelaySavingTime` = ?,`rawFormat` = ?,`saved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WorldTime entity) {
        // Binding matches updateAdapter's index for index. A change to a column or index here must
        // also be made there, or the two updates write different columns.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAlternativeName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAlternativeName());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountryName());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCountryCode());
        }
        if (entity.getMainCity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMainCity());
        }
        statement.bindLong(7, entity.getRawOffsetInMinutes());
        statement.bindLong(8, entity.getRawOffsetInMinutesInDelaySavingTime());
        if (entity.getRawFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRawFormat());
        }
        final int _tmp = entity.getSaved() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // The trailing id selects the row, so an entity whose id matches no stored row changes
        // nothing and raises no error.
        statement.bindLong(11, entity.getId());
      }
    };
  }

  /**
   * The whole list goes through a single beginTransaction()/endTransaction() bracket. setTransactionSuccessful() is reached only when no row threw,
   * and endTransaction() sits in finally, so it runs after a failure too.
   */
  @Override
  public void insertAll(final List<WorldTime> data) {
    // Both calls come before the try, so if either one throws, endTransaction() is not called.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once for each entity, in list order. With a list [A with id 3,
      // B with id 3], B is the row left in the table because it replaces A.
      insertionAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Every entity runs through the UPDATE OR REPLACE statement. Entities without a matching id are
   * passed over with no error. setTransactionSuccessful() is reached only if the whole list went through without
   * throwing, and endTransaction() runs in every case.
   */
  @Override
  public void updateWorldTimes(final List<WorldTime> data) {
    // Room's guard against use from inside a suspending transaction. It runs before
    // beginTransaction, so if it throws, no transaction has been opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // For three entities where only two ids are stored, two rows are updated and the third
      // entity is not added, because UPDATE never inserts.
      upsertAdapter.handleMultiple(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Binds keyword into all four placeholders once, then returns LiveData whose callable re-runs
   * that same bound statement each time the observed table changes. A different keyword needs a
   * new call and a new LiveData. Rows are not filtered by saved, so rows hidden by
   * deleteWorldTimes still appear.
   */
  @Override
  public LiveData<List<WorldTime>> searchWorldTimes(final String keyword) {
    // The keyword is wrapped as '%' || keyword || '%', so "par" becomes '%par%'. That matches any
    // row whose mainCity, countryName, countryCode or rawFormat contains it, and SQLite LIKE
    // ignores case for ASCII letters. name and alternativeName are not searched. An empty keyword
    // gives '%%', which matches every row with at least one non-null searched column.
    final String _sql = "SELECT * FROM tb_world_time where mainCity LIKE '%' || ? || '%' or countryName LIKE '%' || ? || '%' or countryCode LIKE '%' || ? || '%' or rawFormat LIKE '%' || ? || '%' order by mainCity asc ";
    // The 4 is the number of placeholders and must equal the number of bindings made below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // The same value fills all four placeholders. A null keyword is bound as NULL, and
    // concatenation with NULL yields NULL, so no LIKE test is true and the list comes back empty.
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    if (keyword == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, keyword);
    }
    if (keyword == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, keyword);
    }
    // The table-name array tells the invalidation tracker which table to watch. false means the
    // callable does not run inside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        // Every run executes the same _statement object, so the keyword bound above stays fixed
        // for the whole life of this LiveData.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of being assumed from
          // SELECT *. If a column is missing, this throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          // getCount() sizes the list up front, so it does not need to grow while rows are copied
          // in.
          final List<WorldTime> _result = new ArrayList<WorldTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorldTime _item;
            _item = new WorldTime();
            final int _tmpId;
            // id is read as an int, although the adapters bind it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // Each nullable text column is checked with isNull first, so a stored NULL becomes a
            // null field explicitly.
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
            // The offsets are read with getInt and have no null check, matching how they are bound
            // on write.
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
            // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpSaved = _tmp != 0;
            _item.setSaved(_tmpSaved);
            _result.add(_item);
          }
          // When no row matches, the result is an empty list, never null.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired because the next run of
          // this callable executes it again.
          _cursor.close();
        }
      }

      // Releases the query once the observer's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every row, saved or not, on the calling thread. The SQL has no ORDER BY, so
   * the row order is not fixed.
   */
  @Override
  public List<WorldTime> getWorldTimeList() {
    final String _sql = "SELECT * FROM tb_world_time";
    // Takes a query object with zero placeholders from Room's pool. The finally block hands it
    // back with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check comes before the query, so a call from inside a suspending transaction fails
    // before any cursor is opened.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
      final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
      final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
      final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      // Same field-by-field mapping as searchWorldTimes, repeated here because this read blocks
      // and returns the list directly.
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
      // The cursor is closed before the statement is released. Both steps run even when the
      // mapping throws, so the pooled query is returned to the pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Changes the one row whose id equals the id of time; if no such row exists, nothing changes. It
   * uses the same setTransactionSuccessful()/endTransaction() bracket as insert.
   */
  @Override
  public void insertWorldTime(final WorldTime time) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs one UPDATE OR IGNORE for this entity. There is no nullif on id here, so an entity
      // with id 0 matches only a stored row whose id is 0.
      updateAdapter.handle(time);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns a LiveData of saved rows ordered by rawOffsetInMinutesInDelaySavingTime ascending.
   * Offsets of -300, 0 and 330 come out in that order; rows with equal offsets have no fixed
   * relative order.
   */
  @Override
  public LiveData<List<WorldTime>> getWorldTimesByTimeAsc() {
    // The saved=1 filter drops every row that deleteWorldTimes has cleared.
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by rawOffsetInMinutesInDelaySavingTime asc";
    // With no placeholders, the statement needs no binding and is shared by every re-run of the
    // callable until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        // Runs again each time the tracker marks tb_world_time as changed. It rebuilds the whole
        // list rather than patching the previous one.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          // Sized from the row count of this run, which already excludes unsaved rows.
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
          // An empty list here means no row currently has saved=1.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in searchWorldTimes, the statement lives as long as this callable, not as long as a
      // single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as getWorldTimesByTimeAsc but with descending order, so the example offsets come out as
   * 330, 0 and -300.
   */
  @Override
  public LiveData<List<WorldTime>> getWorldTimesByTimeDesc() {
    // Only the sort direction differs from the ascending query, and the saved filter is kept.
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by rawOffsetInMinutesInDelaySavingTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          // Same mapping as the other list queries, applied to rows in descending offset order.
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

      @Override
      protected void finalize() {
        // Releases the statement shared by this LiveData's runs. It must not run while the
        // callable can still be invoked, since a released query may be reused elsewhere.
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of every row, including saved=0 rows, ordered by mainCity. Apart from
   * searchWorldTimes, this is the only observable list without the saved filter.
   */
  @Override
  public LiveData<List<WorldTime>> getWorldTimesLiveData() {
    // In ascending order SQLite puts rows with a NULL mainCity first.
    final String _sql = "SELECT * FROM tb_world_time order by mainCity asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          // Each row becomes a new WorldTime, so observers receive a fresh list with fresh objects
          // on each change.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of saved rows sorted by mainCity ascending, with NULL cities first.
   */
  @Override
  public LiveData<List<WorldTime>> getWorldTimesByNameAsc() {
    // This is getWorldTimesLiveData's ordering with the saved=1 filter added.
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by mainCity asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          // Rows arrive already sorted by SQLite, and the loop keeps that order.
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

      // Releases the shared query once the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of saved rows sorted by mainCity descending.
   */
  @Override
  public LiveData<List<WorldTime>> getWorldTimesByNameDesc() {
    // Descending order puts rows with a NULL mainCity last.
    final String _sql = "SELECT * FROM tb_world_time where saved=1 order by mainCity desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"tb_world_time"}, false, new Callable<List<WorldTime>>() {
      @Override
      public List<WorldTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
          final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
          final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
          final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
          final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
          // Same mapping as getWorldTimesByNameAsc, with rows in reverse city order.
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
          // The cursor is closed after every run, successful or not.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of a single saved row by id. It returns null when no row has that id and also
   * when the row's saved is 0, so a row hidden by deleteWorldTimes reads as absent here.
   */
  @Override
  public WorldTime getWorldTimeById(final int id) {
    // If several rows had the same id, the ORDER BY mainCity desc would decide which of them
    // moveToFirst picks.
    final String _sql = "SELECT * FROM tb_world_time where id=? AND  saved=1  order by mainCity desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for bindLong. _argIndex starts at 1 because SQLite bind
    // indexes are 1-based.
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlternativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "alternativeName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMainCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCity");
      final int _cursorIndexOfRawOffsetInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutes");
      final int _cursorIndexOfRawOffsetInMinutesInDelaySavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffsetInMinutesInDelaySavingTime");
      final int _cursorIndexOfRawFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "rawFormat");
      final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final WorldTime _result;
      // Only the first row is mapped. An empty cursor leaves _result as null.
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
      _statement.release();
    }
  }

  /**
   * Blocking count of the rows with a non-null id. saved is not checked, so rows cleared by
   * deleteWorldTimes still count.
   */
  @Override
  public int getCount() {
    // COUNT(id) skips rows whose id is NULL.
    final String _sql = "SELECT COUNT(id) from tb_world_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // A COUNT query yields one row even for an empty table, and that row holds 0. The else
      // branch also gives 0 if the cursor has no row at all.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the query returns.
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
   * Does not remove rows. It sets saved to 0 for each listed id, which hides those rows from the
   * saved=1 lists and from getWorldTimeById. They still appear in getWorldTimeList,
   * getWorldTimesLiveData, searchWorldTimes and getCount. Ids with no matching row are passed
   * over.
   */
  @Override
  public void deleteWorldTimes(final List<Integer> ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on each call because the number of placeholders depends on the size of the
    // list.
    _stringBuilder.append("UPDATE tb_world_time SET saved=0 WHERE id in (");
    // size() is called directly, so a null list throws a NullPointerException before any SQL is
    // built.
    final int _inputSize = ids.size();
    // one bind placeholder per id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // For ids [3, 8, 12] the string is "UPDATE tb_world_time SET saved=0 WHERE id in (?,?,?) ",
    // with one comma-separated placeholder per element.
    final String _sql = _stringBuilder.toString();
    // The SQL is compiled and bound before beginTransaction(). An exception up to this point happens outside the
    // try, so the finally that calls endTransaction() is never reached.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are filled in list order starting at 1, so [3, 8, 12] binds 3 at index 1, 8 at
    // index 2 and 12 at index 3. A null element is bound as NULL; an IN list entry that is NULL
    // never matches, so it changes nothing.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      // A single UPDATE covers all the ids. If an id appears twice in the list, its placeholder is
      // repeated but the row is still updated only once.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns an empty list, since every column maps directly to a long, an int, a boolean stored as
   * an int, or a String, and no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
