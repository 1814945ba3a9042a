/*
 * Stores and reads tip-calculation history rows through Room, converting each TipMoneyHistory to
 * and from the twelve columns of tblElneTroHistory. The constructor prepares reusable statements
 * on the one RoomDatabase. Inserts and deletes each run inside their own transaction, while reads
 * map cursor rows back by column name. getAll returns LiveData that re-runs its query when the
 * table is invalidated, so writes made through insert, deleteById or deleteAll reach observers
 * without any extra call. Each write and the synchronous read check that they are not inside a
 * suspending transaction before they block the calling thread.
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

import com.obralix.calculator.data.models.elnetro.TipMoneyHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the tip-calculator history table tblElneTroHistory. Money, rate and currency
 * values are stored as nullable text; only id, createdTime, DoNotTipOnTax and NumberOfPeople are
 * numeric.
 */
public final class TipMoneyHistoryDao implements TipMoneyHistoryQueries {
    /**
     * Shared by every statement and query here; the transactions of the writes and the
     * invalidation tracker behind getAll both come from it.
     */
    private final RoomDatabase db;
    /**
     * Compiled lazily and reused between calls; each acquire below is paired with a release in a
     * finally block so the cached statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Writes one TipMoneyHistory with INSERT OR REPLACE, binding its fields in the column order of
     * createQuery.
     */
    private final EntityInsertionAdapter<TipMoneyHistory> insertionAdapter;
    /**
     * Binds the same twelve values plus the id once more for the WHERE clause of an UPDATE OR
     * REPLACE.
     */
    private final EntityDeletionOrUpdateAdapter<TipMoneyHistory> updateAdapter;

    public TipMoneyHistoryDao(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<TipMoneyHistory>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // nullif stores a bound id of 0 as NULL rather than 0, which leaves the key to the
                // table; a nonzero id is kept, and OR REPLACE then overwrites the row that already
                // holds it.
                return "INSERT OR REPLACE INTO `tblElneTroHistory` (`id`,`createdTime`,`DoNotTipOnTax`,`BillAmount`,`NumberOfPeople`,`TipAmount`,`TipPercent`,`TaxAmount`,`TaxRate`,`FinalAmount`,`AmountPerson`,`currencyCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, TipMoneyHistory tipMoneyHistory) {
                // Placeholder numbers follow the column list in createQuery one to one; moving a
                // column there without moving its bind here would write values into the wrong
                // columns.
                supportSQLiteStatement.bindLong(1, (long) tipMoneyHistory.getId());
                supportSQLiteStatement.bindLong(2, tipMoneyHistory.getCreatedTime());
                // The boolean is stored as 1 or 0; the readers turn any nonzero value back into
                // true.
                supportSQLiteStatement.bindLong(3, tipMoneyHistory.getDoNotTipOnTax() ? 1L : 0L);
                // Each nullable text field binds SQL NULL explicitly so bindString is never handed
                // null; the same pattern repeats for parameters 6 to 12.
                if (tipMoneyHistory.getBillAmount() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, tipMoneyHistory.getBillAmount());
                }
                // The count is written as given; no range check happens here, so 0 or a negative
                // number is stored unchanged.
                supportSQLiteStatement.bindLong(5, (long) tipMoneyHistory.getNumberOfPeople());
                if (tipMoneyHistory.getTipAmount() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, tipMoneyHistory.getTipAmount());
                }
                if (tipMoneyHistory.getTipPercent() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, tipMoneyHistory.getTipPercent());
                }
                if (tipMoneyHistory.getTaxAmount() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, tipMoneyHistory.getTaxAmount());
                }
                if (tipMoneyHistory.getTaxRate() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, tipMoneyHistory.getTaxRate());
                }
                if (tipMoneyHistory.getFinalAmount() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, tipMoneyHistory.getFinalAmount());
                }
                if (tipMoneyHistory.getAmountPerPerson() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, tipMoneyHistory.getAmountPerPerson());
                }
                if (tipMoneyHistory.getMCurrencyCode() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, tipMoneyHistory.getMCurrencyCode());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TipMoneyHistory>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // The id appears both in SET and in WHERE and gets the same value in each, so the
                // row keeps its key.
                return "UPDATE OR REPLACE `tblElneTroHistory` SET `id` = ?,`createdTime` = ?,`DoNotTipOnTax` = ?,`BillAmount` = ?,`NumberOfPeople` = ?,`TipAmount` = ?,`TipPercent` = ?,`TaxAmount` = ?,`TaxRate` = ?,`FinalAmount` = ?,`AmountPerson` = ?,`currencyCode` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, TipMoneyHistory tipMoneyHistory) {
                supportSQLiteStatement.bindLong(1, (long) tipMoneyHistory.getId());
                supportSQLiteStatement.bindLong(2, tipMoneyHistory.getCreatedTime());
                supportSQLiteStatement.bindLong(3, tipMoneyHistory.getDoNotTipOnTax() ? 1L : 0L);
                if (tipMoneyHistory.getBillAmount() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, tipMoneyHistory.getBillAmount());
                }
                supportSQLiteStatement.bindLong(5, (long) tipMoneyHistory.getNumberOfPeople());
                if (tipMoneyHistory.getTipAmount() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, tipMoneyHistory.getTipAmount());
                }
                if (tipMoneyHistory.getTipPercent() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, tipMoneyHistory.getTipPercent());
                }
                if (tipMoneyHistory.getTaxAmount() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, tipMoneyHistory.getTaxAmount());
                }
                if (tipMoneyHistory.getTaxRate() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, tipMoneyHistory.getTaxRate());
                }
                if (tipMoneyHistory.getFinalAmount() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, tipMoneyHistory.getFinalAmount());
                }
                if (tipMoneyHistory.getAmountPerPerson() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, tipMoneyHistory.getAmountPerPerson());
                }
                if (tipMoneyHistory.getMCurrencyCode() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, tipMoneyHistory.getMCurrencyCode());
                }
                // Parameter 13 is the WHERE id; an entity whose id matches no row updates nothing.
                supportSQLiteStatement.bindLong(13, (long) tipMoneyHistory.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Parameterized so one compiled statement serves every id; deleteById binds the id
                // before each run.
                return "DELETE FROM tblElneTroHistory WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause, so rows are removed regardless of id or time.
                return "DELETE FROM tblElneTroHistory";
            }
        };
    }

    /**
     * Returns no converters: every column here is read and written as a plain long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Emits the 50 newest entries, newest first, and re-queries whenever tblElneTroHistory
     * changes. Rows with equal createdTime come back in no fixed order.
     */
    @Override // app.database.dao.TipMoneyHistoryQueries
    public LiveData<List<TipMoneyHistory>> getAll() {
        // Acquired once per LiveData and reused for every re-query; it has no parameters, so
        // nothing needs rebinding between runs.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tblElneTroHistory ORDER BY createdTime DESC LIMIT 50", 0);
        // Watches only tblElneTroHistory; false means each refresh runs without being wrapped in a
        // transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"tblElneTroHistory"}, false, new Callable<List<TipMoneyHistory>>() {
            @Override // java.util.concurrent.Callable
            public List<TipMoneyHistory> call() throws Exception {
                // false skips copying the cursor into memory first, and no cancellation signal is
                // passed.
                Cursor cursorQuery = DBUtil.query(TipMoneyHistoryDao.this.db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws instead of reading the wrong one.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdTime");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "DoNotTipOnTax");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BillAmount");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "NumberOfPeople");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TipAmount");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TipPercent");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TaxAmount");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TaxRate");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "FinalAmount");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "AmountPerson");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currencyCode");
                    // Presized from the row count, which the LIMIT keeps at 50 or less.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Argument order must match the TipMoneyHistory constructor: id, time,
                        // flag, bill, people, then the seven remaining text columns, each NULL
                        // read back as null.
                        arrayList.add(new TipMoneyHistory(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getInt(columnIndexOrThrow3) != 0, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12)));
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
                // The shared query is released only when the callable is garbage-collected, since
                // every refresh of the LiveData reuses it.
                roomSQLiteQueryAcquire.release();
            }
        });
    }

    @Override // app.database.dao.TipMoneyHistoryQueries
    public List<TipMoneyHistory> getRecent(int i) {
        // Newest first by createdTime, with the bound value as the cap. In SQLite a limit of 0
        // returns no rows and a negative limit returns all of them; getRecent(5) on a table of 3
        // rows gives those 3.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tblElneTroHistory ORDER BY createdTime DESC LIMIT ? ", 1);
        roomSQLiteQueryAcquire.bindLong(1, (long) i);
        // Guards this blocking read against being run inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.db;
        Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdTime");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "DoNotTipOnTax");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "BillAmount");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "NumberOfPeople");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TipAmount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TipPercent");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TaxAmount");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "TaxRate");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "FinalAmount");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "AmountPerson");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "currencyCode");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new TipMoneyHistory(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getInt(columnIndexOrThrow3) != 0, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11), cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12)));
            }
            return arrayList;
        } finally {
            // Both the cursor and the pooled query are released whether mapping succeeds or
            // throws.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override // app.database.dao.TipMoneyHistoryQueries
    public void deleteById(int i) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.deleteByIdStatement.acquire();
        // Binding happens before the transaction starts; an id that is not present deletes nothing
        // and is not reported.
        supportSQLiteStatementAcquire.bindLong(1, (long) i);
        try {
            this.db.beginTransaction();
            try {
                supportSQLiteStatementAcquire.executeUpdateDelete();
                // Marked successful only after the delete runs, so an exception leaves
                // endTransaction to roll it back.
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement even when beginTransaction itself fails.
            this.deleteByIdStatement.release(supportSQLiteStatementAcquire);
        }
    }

    @Override // app.database.dao.TipMoneyHistoryQueries
    public void insert(TipMoneyHistory tipMoneyHistory) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // One transaction per entity; the adapter binds it through bind above and runs INSERT
            // OR REPLACE.
            this.insertionAdapter.insert(tipMoneyHistory);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Removes every history row in one statement. On an empty table it does nothing. Observers of
     * tblElneTroHistory are notified and reload an empty list.
     */
    @Override // app.database.dao.TipMoneyHistoryQueries
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.deleteAllStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                // The affected-row count is discarded, so callers learn nothing about how many
                // rows went.
                supportSQLiteStatementAcquire.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(supportSQLiteStatementAcquire);
        }
    }
}
