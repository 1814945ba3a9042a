/*
 * Persists unit-conversion history through Room, mapping each UnitConvertHistory to the id,
 * createdTime and four unit/value text pairs of the UnitConvertHistory table. The constructor
 * prepares reusable insert, delete, update and delete-all statements on the shared RoomDatabase.
 * Each write runs in its own transaction after checking it is not inside a suspending one.
 * getAllHistory hands back LiveData that re-queries the 50 newest rows whenever the table changes,
 * while getLatest reads only the single newest row synchronously. Values are kept as nullable
 * strings, so a null field stays NULL in the table and comes back as null.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obralix.calculator.data.models.unit_convert.UnitConvertHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UnitConvertHistoryDao implements UnitConvertHistoryQueries {
    /**
     * Source of the transactions for every write and of the invalidation tracker that drives
     * getAllHistory.
     */
    private final RoomDatabase db;
    /**
     * Deletes by primary key only; of the entity passed in, just getId is read.
     */
    private final EntityDeletionOrUpdateAdapter<UnitConvertHistory> deletionAdapter;
    /**
     * Cached statement for clearing the table, acquired and released around each deleteAll.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Used by insert for every element of its varargs array.
     */
    private final EntityInsertionAdapter<UnitConvertHistory> insertionAdapter;
    /**
     * Rewrites all ten columns of the row whose id matches, binding the id a second time for the
     * WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<UnitConvertHistory> updateAdapter;

    public UnitConvertHistoryDao(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<UnitConvertHistory>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // nullif stores an id of 0 as NULL so the table assigns the key; a nonzero id is
                // kept, and OR REPLACE overwrites the row already holding it.
                return "INSERT OR REPLACE INTO `UnitConvertHistory` (`id`,`createdTime`,`unit1`,`valueUnit1`,`unit2`,`valueUnit2`,`unit3`,`valueUnit3`,`unit4`,`valueUnit4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, UnitConvertHistory unitConvertHistory) {
                // Parameters 1 to 10 follow the column list in createQuery; the bind order and
                // that list must change together.
                supportSQLiteStatement.bindLong(1, (long) unitConvertHistory.getId());
                supportSQLiteStatement.bindLong(2, unitConvertHistory.getCreatedTime());
                // Unit names and values are both text; a null binds SQL NULL explicitly so
                // bindString is never handed null. Parameters 4 to 10 repeat this.
                if (unitConvertHistory.getUnit1() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, unitConvertHistory.getUnit1());
                }
                if (unitConvertHistory.getValueUnit1() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, unitConvertHistory.getValueUnit1());
                }
                if (unitConvertHistory.getUnit2() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, unitConvertHistory.getUnit2());
                }
                if (unitConvertHistory.getValueUnit2() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, unitConvertHistory.getValueUnit2());
                }
                if (unitConvertHistory.getUnit3() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, unitConvertHistory.getUnit3());
                }
                if (unitConvertHistory.getValueUnit3() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, unitConvertHistory.getValueUnit3());
                }
                if (unitConvertHistory.getUnit4() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, unitConvertHistory.getUnit4());
                }
                if (unitConvertHistory.getValueUnit4() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, unitConvertHistory.getValueUnit4());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UnitConvertHistory>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // Matching on id alone means an entity with stale fields still deletes the stored
                // row; an id absent from the table deletes nothing.
                return "DELETE FROM `UnitConvertHistory` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, UnitConvertHistory unitConvertHistory) {
                supportSQLiteStatement.bindLong(1, (long) unitConvertHistory.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UnitConvertHistory>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // UPDATE OR REPLACE: if the new values clash with a unique constraint held by
                // another row, SQLite removes that row instead of failing the update.
                return "UPDATE OR REPLACE `UnitConvertHistory` SET `id` = ?,`createdTime` = ?,`unit1` = ?,`valueUnit1` = ?,`unit2` = ?,`valueUnit2` = ?,`unit3` = ?,`valueUnit3` = ?,`unit4` = ?,`valueUnit4` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, UnitConvertHistory unitConvertHistory) {
                supportSQLiteStatement.bindLong(1, (long) unitConvertHistory.getId());
                supportSQLiteStatement.bindLong(2, unitConvertHistory.getCreatedTime());
                if (unitConvertHistory.getUnit1() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, unitConvertHistory.getUnit1());
                }
                if (unitConvertHistory.getValueUnit1() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, unitConvertHistory.getValueUnit1());
                }
                if (unitConvertHistory.getUnit2() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, unitConvertHistory.getUnit2());
                }
                if (unitConvertHistory.getValueUnit2() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, unitConvertHistory.getValueUnit2());
                }
                if (unitConvertHistory.getUnit3() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, unitConvertHistory.getUnit3());
                }
                if (unitConvertHistory.getValueUnit3() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, unitConvertHistory.getValueUnit3());
                }
                if (unitConvertHistory.getUnit4() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, unitConvertHistory.getUnit4());
                }
                if (unitConvertHistory.getValueUnit4() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, unitConvertHistory.getValueUnit4());
                }
                // Parameter 11 is the WHERE id, the same value written to id in SET, so the key
                // stays put.
                supportSQLiteStatement.bindLong(11, (long) unitConvertHistory.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause, so every conversion row is removed.
                return "DELETE FROM UnitConvertHistory";
            }
        };
    }

    /**
     * No converters are needed: id is an int, createdTime a long and the rest plain strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.database.dao.UnitConvertHistoryQueries
    public LiveData<List<UnitConvertHistory>> getAllHistory() {
        // Parameterless and acquired once, so every refresh of the LiveData runs the same pooled
        // query.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM UnitConvertHistory ORDER BY createdTime DESC LIMIT 50", 0);
        // Observes only UnitConvertHistory; false runs each refresh outside a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"UnitConvertHistory"}, false, new Callable<List<UnitConvertHistory>>() {
            @Override // java.util.concurrent.Callable
            public List<UnitConvertHistory> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(UnitConvertHistoryDao.this.db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Looked up by name, so the order of SELECT * does not matter; a missing
                    // column throws rather than mapping the wrong value.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdTime");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit1");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit1");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit2");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit2");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit3");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit3");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit4");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit4");
                    // Capacity comes from getCount, which the LIMIT keeps at 50 or less.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Ten constructor arguments in column order: id, createdTime, then unit1,
                        // valueUnit1 through unit4, valueUnit4, each NULL read back as null.
                        arrayList.add(new UnitConvertHistory(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10)));
                    }
                    cursorQuery.close();
                    return arrayList;
                } catch (Throwable th) {
                    cursorQuery.close();
                    throw th;
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is collected, because the LiveData keeps
                // re-running it.
                roomSQLiteQueryAcquire.release();
            }
        });
    }

    @Override // app.database.dao.UnitConvertHistoryQueries
    public UnitConvertHistory getLatest() {
        UnitConvertHistory unitConvertHistory;
        // LIMIT 1 with descending createdTime picks the newest row; among rows sharing the top
        // time, which one comes back is not fixed.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM UnitConvertHistory ORDER BY createdTime DESC LIMIT 1 ", 0);
        this.db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.db;
        // Stays null unless a row is found, so an empty table yields null rather than an
        // exception.
        UnitConvertHistory unitConvertHistory2 = null;
        Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdTime");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit1");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit1");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit2");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit2");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit3");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit3");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "unit4");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "valueUnit4");
            // moveToFirst is false on an empty result, and only the first row is read; the LIMIT
            // leaves no other.
            if (cursorQuery.moveToFirst()) {
                int i = cursorQuery.getInt(columnIndexOrThrow);
                long j = cursorQuery.getLong(columnIndexOrThrow2);
                String string = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                String string2 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                String string3 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                String string4 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                String string5 = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                String string6 = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                String string7 = cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9);
                String string8 = cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10);
                unitConvertHistory = new UnitConvertHistory(i, j, string, string2, string3, string4, string5, string6, string7, string8);
                unitConvertHistory2 = unitConvertHistory;
            }
            return unitConvertHistory2;
        } finally {
            // The cursor is closed and the pooled query released on every path, including a throw
            // from the column lookup.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override // app.database.dao.UnitConvertHistoryQueries
    public void delete(UnitConvertHistory unitConvertHistory) {
        // Blocking write; the check rejects calls made from inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle binds the entity's id and runs the delete; the number of rows removed is
            // dropped here.
            this.deletionAdapter.handle(unitConvertHistory);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // app.database.dao.UnitConvertHistoryQueries
    public void insert(UnitConvertHistory... unitConvertHistoryArr) {
        this.db.assertNotSuspendingTransaction();
        // All elements share one transaction, so if any insert throws none of them is kept; an
        // empty array commits nothing.
        this.db.beginTransaction();
        try {
            // The adapter binds each element in turn through bind above and runs INSERT OR REPLACE
            // for each.
            this.insertionAdapter.insert(unitConvertHistoryArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // app.database.dao.UnitConvertHistoryQueries
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the outer finally, so the statement is
        // returned even if beginTransaction throws.
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.deleteAllStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                supportSQLiteStatementAcquire.executeUpdateDelete();
                // Set only after the delete succeeds; on an exception endTransaction rolls the
                // delete back and the table is left as it was.
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(supportSQLiteStatementAcquire);
        }
    }
}
