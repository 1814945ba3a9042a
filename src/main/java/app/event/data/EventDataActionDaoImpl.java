/*
 * Runs the event_data_action queries against a RoomDatabase by hand. Two adapters made once in the
 * constructor hold the insert and delete SQL and bind an action's fields; insert and delete wrap
 * them in a transaction, while hasActions and getAll run raw queries and read the cursor
 * themselves. Every method asserts it is not inside a suspending transaction; the reads close
 * their cursor and release their pooled statement in finally.
 */
package app.event.data;

import android.database.Cursor;

import com.obralix.calculator.data.models.period.EventDataAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for the `event_data_action` table: the pending-change log of the period calendar.
 */
public final class EventDataActionDaoImpl implements EventDataActionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EventDataAction> __insertionAdapterOfEventDataAction;

    private final EntityDeletionOrUpdateAdapter<EventDataAction> __deletionAdapterOfEventDataAction;

    public EventDataActionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventDataAction = new EntityInsertionAdapter<EventDataAction>(__db) {
            @Override
            protected String createQuery() {
                // nullif binds an id of 0 as NULL, so SQLite assigns the id when the column is the
                // integer primary key; OR ABORT makes a duplicate id throw, and since insert's
                // transaction then ends without success, none of that batch is kept.
                return "INSERT OR ABORT INTO `event_data_action` (`event_json`,`state`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventDataAction entity) {
                // bindString rejects null, so an action without JSON makes the insert throw.
                statement.bindString(1, entity.getEventJson());
                statement.bindLong(2, entity.getState());
                statement.bindLong(3, entity.getId());
            }
        };
        this.__deletionAdapterOfEventDataAction = new EntityDeletionOrUpdateAdapter<EventDataAction>(__db) {
            @Override
            protected String createQuery() {
                // Only the id matters; an action whose id is not stored deletes nothing and does
                // not fail.
                return "DELETE FROM `event_data_action` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventDataAction entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public void insert(final EventDataAction... actions) {
        __db.assertNotSuspendingTransaction();
        // One transaction for all varargs: either every action is stored or, on an exception,
        // none.
        __db.beginTransaction();
        try {
            __insertionAdapterOfEventDataAction.insert(actions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final EventDataAction action) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfEventDataAction.handle(action);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean hasActions() {
        // EXISTS yields one row holding 1 or 0, never an empty result.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM event_data_action)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // moveToFirst guards the read, so an empty cursor would give false rather than throw.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventDataAction> getAll() {
        // Ascending id order, so callers see actions in the order their ids were given.
        final String _sql = "SELECT * FROM event_data_action ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name once, outside the loop; a missing column throws.
            final int _cursorIndexOfEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "event_json");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<EventDataAction> _result = new ArrayList<EventDataAction>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new EventDataAction(_cursor.getString(_cursorIndexOfEventJson),
                        _cursor.getInt(_cursorIndexOfState), _cursor.getInt(_cursorIndexOfId)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, as every column maps to a string or number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
