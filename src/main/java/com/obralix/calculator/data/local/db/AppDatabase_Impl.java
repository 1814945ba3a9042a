/*
 * Holds the concrete Room database behind AppDatabase: it creates, drops, checks and empties the
 * tables of one SQLite schema at version 5, and hands out one DAO implementation per accessor.
 * Room's open helper drives the flow: a new file gets createAllTables and then onCreate, a version
 * change runs migrations or the destructive drop-and-recreate path, and onValidateSchema then
 * compares every table in the file with the columns and indices expected here. onOpen stores the
 * connection in mDatabase and starts change tracking over the same table list that clearAllTables
 * empties. Each DAO getter builds its implementation on first call, with this database object as
 * the shared lock, and returns that same instance afterwards.
 */
package com.obralix.calculator.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.MelveLinDao;
import app.database.dao.MelveLinDaoImpl;
import app.database.dao.CurrencyConvertHistoryDao;
import app.database.dao.CurrencyConvertHistoryDaoImpl;
import app.database.dao.CurrencyDao;
import app.database.dao.CurrencyDaoImpl;
import app.database.dao.DateHistoryDao;
import app.database.dao.DateHistoryDaoImpl;
import app.database.dao.DiscountDao;
import app.database.dao.DiscountDao_Impl;
import app.database.dao.FuelCostDao;
import app.database.dao.FuelCostDao_Impl;
import app.database.dao.GPADetailDao;
import app.database.dao.GPADetailDao_Impl;
import app.database.dao.HealthHistoryDao;
import app.database.dao.HealthHistoryDaoImpl;
import app.database.dao.AlbeTixDao;
import app.database.dao.AlbeTixDaoImpl;
import app.database.dao.LoanHistoryDao;
import app.database.dao.LoanHistoryDaoImpl;
import app.database.dao.PercentageDao;
import app.database.dao.PercentageDaoImpl;
import app.database.dao.PhotoDao;
import app.database.dao.PhotoDaoImpl;
import app.database.dao.SalesTaxDao;
import app.database.dao.SalesTaxDaoImpl;
import app.database.dao.SavingHistoryDao;
import app.database.dao.SavingHistoryDaoImpl;
import app.database.dao.TimeHistoryDao;
import app.database.dao.TimeHistoryDaoImpl;
import app.database.dao.TimeZoneAlternativeDao;
import app.database.dao.TimeZoneAlternativeDaoImpl;
import app.database.dao.TipMoneyHistoryQueries;
import app.database.dao.TipMoneyHistoryDao;
import app.database.dao.UnitConvertHistoryQueries;
import app.database.dao.UnitConvertHistoryDao;
import app.database.dao.UnitPriceHistoryDao;
import app.database.dao.UnitPriceHistoryDaoImpl;
import app.database.dao.WorldTimeDao;
import app.database.dao.WorldTimeDao_Impl;
import app.event.data.EventDataActionDao;
import app.event.data.EventDataActionDaoImpl;
import app.event.data.EventDao;
import app.event.data.EventDaoImpl;
import app.event.data.EventTypeDao;
import app.event.data.EventTypeDaoImpl;
import historydao.HistoryDao;
import historydao.HistoryDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The schema identity of this class is the version number passed to the delegate in
 * createOpenHelper plus the two hash strings handed to RoomOpenHelper. The CREATE statements, the
 * expected TableInfo values in onValidateSchema and the table lists in dropAllTables,
 * clearAllTables and createInvalidationTracker all name the same tables. A table added to one of
 * these lists and left out of the others is created but never emptied, watched or checked, or the
 * reverse.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Every volatile DAO field starts null and is written at most once, inside synchronized(this) in
  // its getter. Volatile is what lets the unlocked first null check in a getter see an instance
  // that another thread finished building inside the lock, rather than a reference to a half-built
  // object.
  private volatile CurrencyDao currencyDao;

  // Filled with HistoryDao_Impl, which comes from the historydao package, while most other
  // implementations imported here come from app.database.dao or app.event.data.
  private volatile HistoryDao historyDao;

  private volatile WorldTimeDao worldTimeDao;

  // Declared with the interface UnitConvertHistoryQueries. Its implementation is the class named
  // UnitConvertHistoryDao, so for this field the Dao-named type is the concrete one, the reverse
  // of fields such as loanHistoryDao, whose Dao-named type is the interface.
  private volatile UnitConvertHistoryQueries unitConvertHistoryDao;

  private volatile LoanHistoryDao loanHistoryDao;

  private volatile SavingHistoryDao savingHistoryDao;

  private volatile CurrencyConvertHistoryDao currencyConvertHistoryDao;

  private volatile DiscountDao discountDao;

  private volatile SalesTaxDao salesTaxDao;

  private volatile PercentageDao percentageDao;

  // The field name and the getter name are hexDao, but the type is AlbeTixDao and the getter fills
  // it with AlbeTixDaoImpl.
  private volatile AlbeTixDao hexDao;

  private volatile UnitPriceHistoryDao unitPriceHistoryDao;

  // Named healthDao but typed HealthHistoryDao. The getter healthDao() fills it with
  // HealthHistoryDaoImpl.
  private volatile HealthHistoryDao healthDao;

  private volatile FuelCostDao fuelCostDao;

  private volatile PhotoDao photoDao;

  // Declared with the interface TipMoneyHistoryQueries and filled with the concrete class
  // TipMoneyHistoryDao, the same naming pairing as unitConvertHistoryDao.
  private volatile TipMoneyHistoryQueries tipMoneyHistoryDao;

  private volatile TimeHistoryDao timeHistoryDao;

  private volatile DateHistoryDao dateHistoryDao;

  private volatile MelveLinDao melveLinDao;

  private volatile GPADetailDao gpaDetailDao;

  private volatile TimeZoneAlternativeDao timeZoneAlternativeDao;

  // Named eventDataDao but typed EventDao. It is filled with EventDaoImpl by eventDataDao().
  private volatile EventDao eventDataDao;

  private volatile EventTypeDao eventTypeDao;

  private volatile EventDataActionDao eventDataActionDao;

  // Room calls this while it initializes the database object. It wraps the schema logic in a
  // RoomOpenHelper callback and then asks the configured factory for a SupportSQLiteOpenHelper
  // around it. Opening the file is left to the helper, so the delegate methods below run on first
  // access to a readable or writable database, not here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(5) declares schema version 5. RoomOpenHelper compares it with the version stored in
    // the file: a new file leads to createAllTables, and an older version leads to the configured
    // migrations or to the destructive path. The two strings after the delegate are the identity
    // hashes that the helper checks against room_master_table when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs for a new database, and again after dropAllTables when Room falls back to destructive
      // migration. IF NOT EXISTS leaves any table that is already present untouched, so a leftover
      // table with an older shape is not altered here and would then be reported by
      // onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is declared last but is the AUTOINCREMENT primary key, so SQLite never hands out the
        // id of a deleted row again. event_id and date are plain integers, with no foreign key to
        // event_type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_data` (`event_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `value` TEXT NOT NULL, `seqId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique on the pair: a second insert of event_id 3 with date 100 fails with a constraint
        // error, unless the inserting statement carries its own conflict clause. Because event_id
        // leads the index, lookups that filter on event_id alone can also use it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_event_data_event_id_date` ON `event_data` (`event_id`, `date`)");
        // seq_id is the primary key with no AUTOINCREMENT, so the caller supplies the key. A row
        // whose seq_id matches an existing row collides with it instead of getting a new key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_type` (`seq_id` INTEGER NOT NULL, `event_group` TEXT NOT NULL, `event_key` TEXT NOT NULL, `event_description` TEXT NOT NULL, PRIMARY KEY(`seq_id`))");
        // event_json is stored as one TEXT value beside an integer state. No index is created, so
        // any filter on state scans the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_data_action` (`event_json` TEXT NOT NULL, `state` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unlike the *History tables below, tb_history gets no index on createdTime, so ordering
        // by it sorts the full table. is_protected is an INTEGER column that must never be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `normalizeExpression` TEXT NOT NULL, `result` TEXT NOT NULL, `is_protected` INTEGER NOT NULL, `note` TEXT NOT NULL, `createdTime` INTEGER NOT NULL)");
        // code is a TEXT primary key, so each currency code appears at most once. rate and date
        // are TEXT as well, which makes any SQL ordering on them lexical: a rate of '10' sorts
        // before '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Currency` (`code` TEXT NOT NULL, `alphaCode` TEXT NOT NULL, `name` TEXT NOT NULL, `rate` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // The offsets are whole minutes held as INTEGER, and saved is an INTEGER column that may
        // not be NULL. Every text column is NOT NULL, so an empty string is the only way to store
        // no value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_world_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `alternativeName` TEXT NOT NULL, `countryName` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `mainCity` TEXT NOT NULL, `rawOffsetInMinutes` INTEGER NOT NULL, `rawOffsetInMinutesInDelaySavingTime` INTEGER NOT NULL, `rawFormat` TEXT NOT NULL, `saved` INTEGER NOT NULL)");
        // Non-unique and made of four columns. It serves lookups on name, then countryName, then
        // countryCode, then the daylight offset in that order. A query on countryCode alone cannot
        // use it, because name is the leading column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_world_time_name_countryName_countryCode_rawOffsetInMinutesInDelaySavingTime` ON `tb_world_time` (`name`, `countryName`, `countryCode`, `rawOffsetInMinutesInDelaySavingTime`)");
        // Pairs 1 and 2 are NOT NULL and pairs 3 and 4 accept NULL, so every row holds at least
        // two unit/value pairs and at most four. Values are TEXT, which keeps the digits exactly
        // as they were written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnitConvertHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `unit1` TEXT NOT NULL, `valueUnit1` TEXT NOT NULL, `unit2` TEXT NOT NULL, `valueUnit2` TEXT NOT NULL, `unit3` TEXT, `valueUnit3` TEXT, `unit4` TEXT, `valueUnit4` TEXT)");
        // Each *History table gets one non-unique ascending index on createdTime with the name
        // pattern index_<table>_createdTime, and onValidateSchema expects exactly that name and
        // shape.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UnitConvertHistory_createdTime` ON `UnitConvertHistory` (`createdTime`)");
        // Each of the four slots keeps its own rate next to its value, and one rateTime is shared
        // by the row. The first two slots are required, as in UnitConvertHistory.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyConvertHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `rateTime` INTEGER NOT NULL, `unit1` TEXT NOT NULL, `rate1` TEXT NOT NULL, `valueUnit1` TEXT NOT NULL, `unit2` TEXT NOT NULL, `rate2` TEXT NOT NULL, `valueUnit2` TEXT NOT NULL, `unit3` TEXT, `rate3` TEXT, `valueUnit3` TEXT, `unit4` TEXT, `rate4` TEXT, `valueUnit4` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CurrencyConvertHistory_createdTime` ON `CurrencyConvertHistory` (`createdTime`)");
        // changedPosition1 and changedPosition2 are NOT NULL integers, so every insert must supply
        // both. The price and percent figures are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiscountHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `addedTax` TEXT NOT NULL, `originalPrice` TEXT NOT NULL, `discountPercent` TEXT NOT NULL, `amountSaved` TEXT NOT NULL, `finalPrice` TEXT NOT NULL, `changedPosition1` INTEGER NOT NULL, `changedPosition2` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DiscountHistory_createdTime` ON `DiscountHistory` (`createdTime`)");
        // A single positionChanged integer is required, and the money figures are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SalesTaxHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `taxRate` TEXT NOT NULL, `originalPrice` TEXT NOT NULL, `tax` TEXT NOT NULL, `totalPrice` TEXT NOT NULL, `positionChanged` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SalesTaxHistory_createdTime` ON `SalesTaxHistory` (`createdTime`)");
        // Everything except id and createdTime accepts NULL, including both changedPosition
        // columns, which are NOT NULL in DiscountHistory. A row with only a timestamp is therefore
        // valid here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PercentageHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `initialValue` TEXT, `percentValue` TEXT, `changeValue` TEXT, `finalValue` TEXT, `changedPosition1` INTEGER, `changedPosition2` INTEGER)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PercentageHistory_createdTime` ON `PercentageHistory` (`createdTime`)");
        // Only id and createdTime are required. Each v10_ and v16_ column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlbeTix` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `v10_1` INTEGER, `v10_2` INTEGER, `v10_3` INTEGER, `v10_4` INTEGER, `v16_1` TEXT, `v16_2` TEXT, `v16_3` TEXT, `v16_4` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AlbeTix_createdTime` ON `AlbeTix` (`createdTime`)");
        // Price, quantity, unit price and compare may be NULL, but all eight inputPosition columns
        // are NOT NULL. An insert therefore has to provide a position for slots A to D even when a
        // slot's price is empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnitPriceHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `priceA` TEXT, `quantityA` TEXT, `unitPriceA` TEXT, `priceB` TEXT, `quantityB` TEXT, `unitPriceB` TEXT, `priceC` TEXT, `quantityC` TEXT, `unitPriceC` TEXT, `priceD` TEXT, `quantityD` TEXT, `unitPriceD` TEXT, `compare` TEXT, `inputPositionA1` INTEGER NOT NULL, `inputPositionA2` INTEGER NOT NULL, `inputPositionB1` INTEGER NOT NULL, `inputPositionB2` INTEGER NOT NULL, `inputPositionC1` INTEGER NOT NULL, `inputPositionC2` INTEGER NOT NULL, `inputPositionD1` INTEGER NOT NULL, `inputPositionD2` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UnitPriceHistory_createdTime` ON `UnitPriceHistory` (`createdTime`)");
        // height and weight are required REAL values, while BMI and BMR are REAL columns that may
        // be NULL. feet and inch are required integers, so a row in metric units still has to
        // store numbers in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HealthHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `unitHeight` TEXT NOT NULL, `height` REAL NOT NULL, `unitWeight` TEXT NOT NULL, `weight` REAL NOT NULL, `age` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `BMI` REAL, `BMR` REAL, `feet` INTEGER NOT NULL, `inch` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_HealthHistory_createdTime` ON `HealthHistory` (`createdTime`)");
        // The loan inputs sit in one TEXT column, loanJson, and the two totals are TEXT. SQL
        // therefore cannot filter on any field inside loanJson.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoanHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `loanJson` TEXT NOT NULL, `totalInterest` TEXT NOT NULL, `totalPayments` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LoanHistory_createdTime` ON `LoanHistory` (`createdTime`)");
        // Laid out like LoanHistory: one JSON TEXT column plus two required TEXT result columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavingHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `savingJson` TEXT NOT NULL, `interestAfterTax` TEXT NOT NULL, `lastAmount` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavingHistory_createdTime` ON `SavingHistory` (`createdTime`)");
        // Every value and unit column is NOT NULL TEXT, nine in all besides id and createdTime.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FuelCostHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `distance` TEXT NOT NULL, `distanceUnit` TEXT NOT NULL, `fuelEfficiency` TEXT NOT NULL, `efficiencyUnit` TEXT NOT NULL, `fuelPrice` TEXT NOT NULL, `priceUnit` TEXT NOT NULL, `volumePriceUnit` TEXT NOT NULL, `estimateCost` TEXT NOT NULL, `estimateAmountFuel` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FuelCostHistory_createdTime` ON `FuelCostHistory` (`createdTime`)");
        // The index on path is not unique, so the same path can be stored in more than one row. It
        // only speeds up lookups by path.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tb_photo_path` ON `tb_photo` (`path`)");
        // DoNotTipOnTax and NumberOfPeople are INTEGER, the amounts, rates and currencyCode are
        // TEXT, and every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblElneTroHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `DoNotTipOnTax` INTEGER NOT NULL, `BillAmount` TEXT NOT NULL, `NumberOfPeople` INTEGER NOT NULL, `TipAmount` TEXT NOT NULL, `TipPercent` TEXT NOT NULL, `TaxAmount` TEXT NOT NULL, `TaxRate` TEXT NOT NULL, `FinalAmount` TEXT NOT NULL, `AmountPerson` TEXT NOT NULL, `currencyCode` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tblElneTroHistory_createdTime` ON `tblElneTroHistory` (`createdTime`)");
        // A timestamp plus one JSON TEXT column. Fields inside timeJson are invisible to SQL and
        // to schema validation, so changing that payload needs no new schema version.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `timeJson` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TimeHistory_createdTime` ON `TimeHistory` (`createdTime`)");
        // Same layout as TimeHistory, with dateJson as its payload column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DateHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `dateJson` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DateHistory_createdTime` ON `DateHistory` (`createdTime`)");
        // The payload column here is ageJson.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MelveLin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `ageJson` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MelveLin_createdTime` ON `MelveLin` (`createdTime`)");
        // No createdTime and no index. credit and grade are REAL, and isAd is a required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GPADetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectName` TEXT NOT NULL, `credit` REAL NOT NULL, `grade` REAL NOT NULL, `memo` TEXT NOT NULL, `isAd` INTEGER NOT NULL)");
        // Maps an oldTimeZone text to a newTimeZone text with a rootCity. No uniqueness is
        // enforced, so the same oldTimeZone can appear more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_time_zone_alternative` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oldTimeZone` TEXT NOT NULL, `newTimeZone` TEXT NOT NULL, `rootCity` TEXT NOT NULL)");
        // Room's bookkeeping table is left out of dropAllTables, clearAllTables and the
        // invalidation tracker's list, so it survives both emptying and destructive rebuilds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row: running createAllTables
        // again after a destructive rebuild overwrites that row instead of adding a second. The
        // stored string must equal the first hash argument passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94de46a5e5d498d97514fadec67ec2ba')");
      }

      // Room calls this when it falls back to destructive migration, and createAllTables follows
      // to rebuild empty tables. All rows in these tables are lost. Indices disappear with their
      // tables, so they need no DROP INDEX here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `event_data`");
        _db.execSQL("DROP TABLE IF EXISTS `event_type`");
        _db.execSQL("DROP TABLE IF EXISTS `event_data_action`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_history`");
        _db.execSQL("DROP TABLE IF EXISTS `Currency`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_world_time`");
        _db.execSQL("DROP TABLE IF EXISTS `UnitConvertHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrencyConvertHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `DiscountHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `SalesTaxHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `PercentageHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `AlbeTix`");
        _db.execSQL("DROP TABLE IF EXISTS `UnitPriceHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `HealthHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `LoanHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `SavingHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `FuelCostHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_photo`");
        _db.execSQL("DROP TABLE IF EXISTS `tblElneTroHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `DateHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `MelveLin`");
        _db.execSQL("DROP TABLE IF EXISTS `GPADetail`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_time_zone_alternative`");
        // Callbacks hear about the destructive migration after the drops and before the tables are
        // created again. When no callbacks were registered, mCallbacks is null and the loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so a callback here can insert seed rows into
      // tables that already exist. Nothing else is done here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation, migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored first so that the tracker set-up and the callbacks that
        // follow work against this database object.
        mDatabase = _db;
        // Prepares table-change tracking on this connection before user callbacks run, so writes
        // those callbacks make can already be observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes Room's FTS sync triggers; this schema declares
      // no FTS tables, and the shadow-table map in createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after migration, because onPreMigrate only deals with FTS
      // triggers.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds an expected TableInfo for each table, reads the real one from the file with
      // TableInfo.read and compares the two. The first difference ends the method with a failed
      // result, so the message names only that table even when later tables differ too.
      // RoomOpenHelper turns a failed result into an exception.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The TableInfo.Column arguments are name, declared type, notNull, position in the primary
        // key (0 means not part of it), default value and origin. id is put last but has key
        // position 1, which matches its PRIMARY KEY in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEventData = new HashMap<String, TableInfo.Column>(5);
        _columnsEventData.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("seqId", new TableInfo.Column("seqId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected. A foreign key added to this table by a migration would
        // make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventData = new HashSet<TableInfo.Index>(1);
        // The TableInfo.Index arguments are name, unique, columns and one sort order per column.
        // Here unique is true and the orders are ASC, ASC, matching the CREATE UNIQUE INDEX
        // statement.
        _indicesEventData.add(new TableInfo.Index("index_event_data_event_id_date", true, Arrays.asList("event_id","date"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoEventData = new TableInfo("event_data", _columnsEventData, _foreignKeysEventData, _indicesEventData);
        // Reads the table's actual columns, foreign keys and indices from the open file, so it
        // reflects whatever a migration left behind, not what the CREATE statements intended.
        final TableInfo _existingEventData = TableInfo.read(_db, "event_data");
        // equals compares the expected table with the one read from the file. Any difference in
        // type string, nullability, key position or index set counts as a mismatch.
        if (! _infoEventData.equals(_existingEventData)) {
          // The message names the table and its entity class in parentheses and prints both
          // descriptions, so a developer can see, for example, notNull=true expected against
          // notNull=false found.
          return new RoomOpenHelper.ValidationResult(false, "event_data(com.obralix.calculator.data.models.period.EventData).\n"
                  + " Expected:\n" + _infoEventData + "\n"
                  + " Found:\n" + _existingEventData);
        }
        // seq_id has key position 1 and no index is expected, matching the table-level PRIMARY
        // KEY.
        final HashMap<String, TableInfo.Column> _columnsEventType = new HashMap<String, TableInfo.Column>(4);
        _columnsEventType.put("seq_id", new TableInfo.Column("seq_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventType.put("event_group", new TableInfo.Column("event_group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventType.put("event_key", new TableInfo.Column("event_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventType.put("event_description", new TableInfo.Column("event_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventType = new TableInfo("event_type", _columnsEventType, _foreignKeysEventType, _indicesEventType);
        final TableInfo _existingEventType = TableInfo.read(_db, "event_type");
        if (! _infoEventType.equals(_existingEventType)) {
          return new RoomOpenHelper.ValidationResult(false, "event_type(com.obralix.calculator.data.models.period.EventType).\n"
                  + " Expected:\n" + _infoEventType + "\n"
                  + " Found:\n" + _existingEventType);
        }
        // Three columns, with no foreign keys and no indices expected.
        final HashMap<String, TableInfo.Column> _columnsEventDataAction = new HashMap<String, TableInfo.Column>(3);
        _columnsEventDataAction.put("event_json", new TableInfo.Column("event_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventDataAction.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventDataAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventDataAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventDataAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventDataAction = new TableInfo("event_data_action", _columnsEventDataAction, _foreignKeysEventDataAction, _indicesEventDataAction);
        final TableInfo _existingEventDataAction = TableInfo.read(_db, "event_data_action");
        if (! _infoEventDataAction.equals(_existingEventDataAction)) {
          return new RoomOpenHelper.ValidationResult(false, "event_data_action(com.obralix.calculator.data.models.period.EventDataAction).\n"
                  + " Expected:\n" + _infoEventDataAction + "\n"
                  + " Found:\n" + _existingEventDataAction);
        }
        // An empty index set is expected here, so an index added to tb_history by raw SQL in a
        // migration would cause a mismatch.
        final HashMap<String, TableInfo.Column> _columnsTbHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsTbHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("normalizeExpression", new TableInfo.Column("normalizeExpression", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("is_protected", new TableInfo.Column("is_protected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbHistory = new TableInfo("tb_history", _columnsTbHistory, _foreignKeysTbHistory, _indicesTbHistory);
        final TableInfo _existingTbHistory = TableInfo.read(_db, "tb_history");
        if (! _infoTbHistory.equals(_existingTbHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_history(com.obralix.calculator.data.models.history.History).\n"
                  + " Expected:\n" + _infoTbHistory + "\n"
                  + " Found:\n" + _existingTbHistory);
        }
        // code has key position 1 with type TEXT. A migration that rebuilt this table with an
        // INTEGER id key would fail this check.
        final HashMap<String, TableInfo.Column> _columnsCurrency = new HashMap<String, TableInfo.Column>(5);
        _columnsCurrency.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("alphaCode", new TableInfo.Column("alphaCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("rate", new TableInfo.Column("rate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrency.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrency = new TableInfo("Currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
        final TableInfo _existingCurrency = TableInfo.read(_db, "Currency");
        if (! _infoCurrency.equals(_existingCurrency)) {
          return new RoomOpenHelper.ValidationResult(false, "Currency(com.obralix.calculator.data.models.Currency).\n"
                  + " Expected:\n" + _infoCurrency + "\n"
                  + " Found:\n" + _existingCurrency);
        }
        // All ten columns are NOT NULL here, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTbWorldTime = new HashMap<String, TableInfo.Column>(10);
        _columnsTbWorldTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("alternativeName", new TableInfo.Column("alternativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("mainCity", new TableInfo.Column("mainCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("rawOffsetInMinutes", new TableInfo.Column("rawOffsetInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("rawOffsetInMinutesInDelaySavingTime", new TableInfo.Column("rawOffsetInMinutesInDelaySavingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("rawFormat", new TableInfo.Column("rawFormat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWorldTime.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbWorldTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbWorldTime = new HashSet<TableInfo.Index>(1);
        // Unique is false, with four ASC orders in the same column order as the CREATE INDEX
        // statement. Listing the same columns in a different order is a different index and would
        // not match.
        _indicesTbWorldTime.add(new TableInfo.Index("index_tb_world_time_name_countryName_countryCode_rawOffsetInMinutesInDelaySavingTime", false, Arrays.asList("name","countryName","countryCode","rawOffsetInMinutesInDelaySavingTime"), Arrays.asList("ASC","ASC","ASC","ASC")));
        final TableInfo _infoTbWorldTime = new TableInfo("tb_world_time", _columnsTbWorldTime, _foreignKeysTbWorldTime, _indicesTbWorldTime);
        final TableInfo _existingTbWorldTime = TableInfo.read(_db, "tb_world_time");
        if (! _infoTbWorldTime.equals(_existingTbWorldTime)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_world_time(com.obralix.calculator.data.models.WorldTime).\n"
                  + " Expected:\n" + _infoTbWorldTime + "\n"
                  + " Found:\n" + _existingTbWorldTime);
        }
        // notNull is false for unit3 to valueUnit4, matching the optional third and fourth pairs.
        // Making them required in the entity would flip these flags and make existing files fail.
        final HashMap<String, TableInfo.Column> _columnsUnitConvertHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsUnitConvertHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("unit1", new TableInfo.Column("unit1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("valueUnit1", new TableInfo.Column("valueUnit1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("unit2", new TableInfo.Column("unit2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("valueUnit2", new TableInfo.Column("valueUnit2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("unit3", new TableInfo.Column("unit3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("valueUnit3", new TableInfo.Column("valueUnit3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("unit4", new TableInfo.Column("unit4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitConvertHistory.put("valueUnit4", new TableInfo.Column("valueUnit4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitConvertHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitConvertHistory = new HashSet<TableInfo.Index>(1);
        _indicesUnitConvertHistory.add(new TableInfo.Index("index_UnitConvertHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoUnitConvertHistory = new TableInfo("UnitConvertHistory", _columnsUnitConvertHistory, _foreignKeysUnitConvertHistory, _indicesUnitConvertHistory);
        final TableInfo _existingUnitConvertHistory = TableInfo.read(_db, "UnitConvertHistory");
        if (! _infoUnitConvertHistory.equals(_existingUnitConvertHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "UnitConvertHistory(com.obralix.calculator.data.models.unit_convert.UnitConvertHistory).\n"
                  + " Expected:\n" + _infoUnitConvertHistory + "\n"
                  + " Found:\n" + _existingUnitConvertHistory);
        }
        // Fifteen columns: slots 1 and 2 with rate and value are required, and slots 3 and 4 are
        // optional.
        final HashMap<String, TableInfo.Column> _columnsCurrencyConvertHistory = new HashMap<String, TableInfo.Column>(15);
        _columnsCurrencyConvertHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("rateTime", new TableInfo.Column("rateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("unit1", new TableInfo.Column("unit1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("rate1", new TableInfo.Column("rate1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("valueUnit1", new TableInfo.Column("valueUnit1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("unit2", new TableInfo.Column("unit2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("rate2", new TableInfo.Column("rate2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("valueUnit2", new TableInfo.Column("valueUnit2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("unit3", new TableInfo.Column("unit3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("rate3", new TableInfo.Column("rate3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("valueUnit3", new TableInfo.Column("valueUnit3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("unit4", new TableInfo.Column("unit4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("rate4", new TableInfo.Column("rate4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyConvertHistory.put("valueUnit4", new TableInfo.Column("valueUnit4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyConvertHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyConvertHistory = new HashSet<TableInfo.Index>(1);
        _indicesCurrencyConvertHistory.add(new TableInfo.Index("index_CurrencyConvertHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoCurrencyConvertHistory = new TableInfo("CurrencyConvertHistory", _columnsCurrencyConvertHistory, _foreignKeysCurrencyConvertHistory, _indicesCurrencyConvertHistory);
        final TableInfo _existingCurrencyConvertHistory = TableInfo.read(_db, "CurrencyConvertHistory");
        if (! _infoCurrencyConvertHistory.equals(_existingCurrencyConvertHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencyConvertHistory(com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory).\n"
                  + " Expected:\n" + _infoCurrencyConvertHistory + "\n"
                  + " Found:\n" + _existingCurrencyConvertHistory);
        }
        // Both changedPosition columns are expected as INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDiscountHistory = new HashMap<String, TableInfo.Column>(9);
        _columnsDiscountHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("addedTax", new TableInfo.Column("addedTax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("discountPercent", new TableInfo.Column("discountPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("amountSaved", new TableInfo.Column("amountSaved", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("finalPrice", new TableInfo.Column("finalPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("changedPosition1", new TableInfo.Column("changedPosition1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscountHistory.put("changedPosition2", new TableInfo.Column("changedPosition2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscountHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscountHistory = new HashSet<TableInfo.Index>(1);
        _indicesDiscountHistory.add(new TableInfo.Index("index_DiscountHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoDiscountHistory = new TableInfo("DiscountHistory", _columnsDiscountHistory, _foreignKeysDiscountHistory, _indicesDiscountHistory);
        final TableInfo _existingDiscountHistory = TableInfo.read(_db, "DiscountHistory");
        if (! _infoDiscountHistory.equals(_existingDiscountHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "DiscountHistory(com.obralix.calculator.data.models.discount.Discount).\n"
                  + " Expected:\n" + _infoDiscountHistory + "\n"
                  + " Found:\n" + _existingDiscountHistory);
        }
        // Seven columns, with positionChanged as the only integer besides id and createdTime.
        final HashMap<String, TableInfo.Column> _columnsSalesTaxHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsSalesTaxHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesTaxHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesTaxHistory.put("taxRate", new TableInfo.Column("taxRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesTaxHistory.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesTaxHistory.put("tax", new TableInfo.Column("tax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesTaxHistory.put("totalPrice", new TableInfo.Column("totalPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSalesTaxHistory.put("positionChanged", new TableInfo.Column("positionChanged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSalesTaxHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSalesTaxHistory = new HashSet<TableInfo.Index>(1);
        _indicesSalesTaxHistory.add(new TableInfo.Index("index_SalesTaxHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoSalesTaxHistory = new TableInfo("SalesTaxHistory", _columnsSalesTaxHistory, _foreignKeysSalesTaxHistory, _indicesSalesTaxHistory);
        final TableInfo _existingSalesTaxHistory = TableInfo.read(_db, "SalesTaxHistory");
        if (! _infoSalesTaxHistory.equals(_existingSalesTaxHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SalesTaxHistory(com.obralix.calculator.data.models.sale_tax.SalesTax).\n"
                  + " Expected:\n" + _infoSalesTaxHistory + "\n"
                  + " Found:\n" + _existingSalesTaxHistory);
        }
        // The changedPosition columns are expected with notNull false, unlike the DiscountHistory
        // check.
        final HashMap<String, TableInfo.Column> _columnsPercentageHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsPercentageHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPercentageHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPercentageHistory.put("initialValue", new TableInfo.Column("initialValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPercentageHistory.put("percentValue", new TableInfo.Column("percentValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPercentageHistory.put("changeValue", new TableInfo.Column("changeValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPercentageHistory.put("finalValue", new TableInfo.Column("finalValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPercentageHistory.put("changedPosition1", new TableInfo.Column("changedPosition1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPercentageHistory.put("changedPosition2", new TableInfo.Column("changedPosition2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPercentageHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPercentageHistory = new HashSet<TableInfo.Index>(1);
        _indicesPercentageHistory.add(new TableInfo.Index("index_PercentageHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoPercentageHistory = new TableInfo("PercentageHistory", _columnsPercentageHistory, _foreignKeysPercentageHistory, _indicesPercentageHistory);
        final TableInfo _existingPercentageHistory = TableInfo.read(_db, "PercentageHistory");
        if (! _infoPercentageHistory.equals(_existingPercentageHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "PercentageHistory(com.obralix.calculator.data.models.percent.Percentage).\n"
                  + " Expected:\n" + _infoPercentageHistory + "\n"
                  + " Found:\n" + _existingPercentageHistory);
        }
        // AlbeTix: the types differ across the v10 and v16 groups, INTEGER against TEXT, and
        // validation checks the declared type string.
        final HashMap<String, TableInfo.Column> _columnsAlbeTix = new HashMap<String, TableInfo.Column>(10);
        _columnsAlbeTix.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v10_1", new TableInfo.Column("v10_1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v10_2", new TableInfo.Column("v10_2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v10_3", new TableInfo.Column("v10_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v10_4", new TableInfo.Column("v10_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v16_1", new TableInfo.Column("v16_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v16_2", new TableInfo.Column("v16_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v16_3", new TableInfo.Column("v16_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbeTix.put("v16_4", new TableInfo.Column("v16_4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbeTix = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbeTix = new HashSet<TableInfo.Index>(1);
        // Like the other history indices, this one covers createdTime only and is not unique.
        _indicesAlbeTix.add(new TableInfo.Index("index_AlbeTix_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoAlbeTix = new TableInfo("AlbeTix", _columnsAlbeTix, _foreignKeysAlbeTix, _indicesAlbeTix);
        final TableInfo _existingAlbeTix = TableInfo.read(_db, "AlbeTix");
        if (! _infoAlbeTix.equals(_existingAlbeTix)) {
          return new RoomOpenHelper.ValidationResult(false, "AlbeTix(com.obralix.calculator.data.models.hex.Hex).\n"
                  + " Expected:\n" + _infoAlbeTix + "\n"
                  + " Found:\n" + _existingAlbeTix);
        }
        // Twenty-three columns: the fifteen text fields are optional and the eight inputPosition
        // integers are required.
        final HashMap<String, TableInfo.Column> _columnsUnitPriceHistory = new HashMap<String, TableInfo.Column>(23);
        _columnsUnitPriceHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("priceA", new TableInfo.Column("priceA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("quantityA", new TableInfo.Column("quantityA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("unitPriceA", new TableInfo.Column("unitPriceA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("priceB", new TableInfo.Column("priceB", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("quantityB", new TableInfo.Column("quantityB", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("unitPriceB", new TableInfo.Column("unitPriceB", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("priceC", new TableInfo.Column("priceC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("quantityC", new TableInfo.Column("quantityC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("unitPriceC", new TableInfo.Column("unitPriceC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("priceD", new TableInfo.Column("priceD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("quantityD", new TableInfo.Column("quantityD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("unitPriceD", new TableInfo.Column("unitPriceD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("compare", new TableInfo.Column("compare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionA1", new TableInfo.Column("inputPositionA1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionA2", new TableInfo.Column("inputPositionA2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionB1", new TableInfo.Column("inputPositionB1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionB2", new TableInfo.Column("inputPositionB2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionC1", new TableInfo.Column("inputPositionC1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionC2", new TableInfo.Column("inputPositionC2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionD1", new TableInfo.Column("inputPositionD1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitPriceHistory.put("inputPositionD2", new TableInfo.Column("inputPositionD2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitPriceHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitPriceHistory = new HashSet<TableInfo.Index>(1);
        _indicesUnitPriceHistory.add(new TableInfo.Index("index_UnitPriceHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoUnitPriceHistory = new TableInfo("UnitPriceHistory", _columnsUnitPriceHistory, _foreignKeysUnitPriceHistory, _indicesUnitPriceHistory);
        final TableInfo _existingUnitPriceHistory = TableInfo.read(_db, "UnitPriceHistory");
        if (! _infoUnitPriceHistory.equals(_existingUnitPriceHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "UnitPriceHistory(com.obralix.calculator.data.models.unit_price.UnitPriceHistory).\n"
                  + " Expected:\n" + _infoUnitPriceHistory + "\n"
                  + " Found:\n" + _existingUnitPriceHistory);
        }
        // height, weight, BMI and BMR are expected as REAL. Storing one of them as TEXT after a
        // migration would fail here even if the values parse as numbers.
        final HashMap<String, TableInfo.Column> _columnsHealthHistory = new HashMap<String, TableInfo.Column>(12);
        _columnsHealthHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("unitHeight", new TableInfo.Column("unitHeight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("unitWeight", new TableInfo.Column("unitWeight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("BMI", new TableInfo.Column("BMI", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("BMR", new TableInfo.Column("BMR", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("feet", new TableInfo.Column("feet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthHistory.put("inch", new TableInfo.Column("inch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthHistory = new HashSet<TableInfo.Index>(1);
        _indicesHealthHistory.add(new TableInfo.Index("index_HealthHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoHealthHistory = new TableInfo("HealthHistory", _columnsHealthHistory, _foreignKeysHealthHistory, _indicesHealthHistory);
        final TableInfo _existingHealthHistory = TableInfo.read(_db, "HealthHistory");
        if (! _infoHealthHistory.equals(_existingHealthHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "HealthHistory(com.obralix.calculator.data.models.health.Health).\n"
                  + " Expected:\n" + _infoHealthHistory + "\n"
                  + " Found:\n" + _existingHealthHistory);
        }
        // loanJson, totalInterest and totalPayments are all required TEXT.
        final HashMap<String, TableInfo.Column> _columnsLoanHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsLoanHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoanHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoanHistory.put("loanJson", new TableInfo.Column("loanJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoanHistory.put("totalInterest", new TableInfo.Column("totalInterest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoanHistory.put("totalPayments", new TableInfo.Column("totalPayments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoanHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoanHistory = new HashSet<TableInfo.Index>(1);
        _indicesLoanHistory.add(new TableInfo.Index("index_LoanHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoLoanHistory = new TableInfo("LoanHistory", _columnsLoanHistory, _foreignKeysLoanHistory, _indicesLoanHistory);
        final TableInfo _existingLoanHistory = TableInfo.read(_db, "LoanHistory");
        if (! _infoLoanHistory.equals(_existingLoanHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "LoanHistory(com.obralix.calculator.data.models.loan.LoanHistory).\n"
                  + " Expected:\n" + _infoLoanHistory + "\n"
                  + " Found:\n" + _existingLoanHistory);
        }
        // Same layout as the LoanHistory check, with savingJson, interestAfterTax and lastAmount.
        final HashMap<String, TableInfo.Column> _columnsSavingHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSavingHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavingHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavingHistory.put("savingJson", new TableInfo.Column("savingJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavingHistory.put("interestAfterTax", new TableInfo.Column("interestAfterTax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavingHistory.put("lastAmount", new TableInfo.Column("lastAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavingHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavingHistory = new HashSet<TableInfo.Index>(1);
        _indicesSavingHistory.add(new TableInfo.Index("index_SavingHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoSavingHistory = new TableInfo("SavingHistory", _columnsSavingHistory, _foreignKeysSavingHistory, _indicesSavingHistory);
        final TableInfo _existingSavingHistory = TableInfo.read(_db, "SavingHistory");
        if (! _infoSavingHistory.equals(_existingSavingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SavingHistory(com.obralix.calculator.data.models.savings.SavingHistory).\n"
                  + " Expected:\n" + _infoSavingHistory + "\n"
                  + " Found:\n" + _existingSavingHistory);
        }
        // Eleven columns; apart from id and createdTime, all are required TEXT.
        final HashMap<String, TableInfo.Column> _columnsFuelCostHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsFuelCostHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("distanceUnit", new TableInfo.Column("distanceUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("fuelEfficiency", new TableInfo.Column("fuelEfficiency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("efficiencyUnit", new TableInfo.Column("efficiencyUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("fuelPrice", new TableInfo.Column("fuelPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("priceUnit", new TableInfo.Column("priceUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("volumePriceUnit", new TableInfo.Column("volumePriceUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("estimateCost", new TableInfo.Column("estimateCost", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFuelCostHistory.put("estimateAmountFuel", new TableInfo.Column("estimateAmountFuel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFuelCostHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFuelCostHistory = new HashSet<TableInfo.Index>(1);
        _indicesFuelCostHistory.add(new TableInfo.Index("index_FuelCostHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoFuelCostHistory = new TableInfo("FuelCostHistory", _columnsFuelCostHistory, _foreignKeysFuelCostHistory, _indicesFuelCostHistory);
        final TableInfo _existingFuelCostHistory = TableInfo.read(_db, "FuelCostHistory");
        if (! _infoFuelCostHistory.equals(_existingFuelCostHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "FuelCostHistory(com.obralix.calculator.data.models.fuel_cost.FuelCost).\n"
                  + " Expected:\n" + _infoFuelCostHistory + "\n"
                  + " Found:\n" + _existingFuelCostHistory);
        }
        // Two columns plus the non-unique index on path.
        final HashMap<String, TableInfo.Column> _columnsTbPhoto = new HashMap<String, TableInfo.Column>(2);
        _columnsTbPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbPhoto = new HashSet<TableInfo.Index>(1);
        _indicesTbPhoto.add(new TableInfo.Index("index_tb_photo_path", false, Arrays.asList("path"), Arrays.asList("ASC")));
        final TableInfo _infoTbPhoto = new TableInfo("tb_photo", _columnsTbPhoto, _foreignKeysTbPhoto, _indicesTbPhoto);
        final TableInfo _existingTbPhoto = TableInfo.read(_db, "tb_photo");
        if (! _infoTbPhoto.equals(_existingTbPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_photo(com.obralix.calculator.data.models.photo.PhotoInfo).\n"
                  + " Expected:\n" + _infoTbPhoto + "\n"
                  + " Found:\n" + _existingTbPhoto);
        }
        // tblElneTroHistory: column names are case-sensitive in this check and must match the
        // mixed-case names in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblElneTroHistory = new HashMap<String, TableInfo.Column>(12);
        _columnsTblElneTroHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("DoNotTipOnTax", new TableInfo.Column("DoNotTipOnTax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("BillAmount", new TableInfo.Column("BillAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("NumberOfPeople", new TableInfo.Column("NumberOfPeople", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("TipAmount", new TableInfo.Column("TipAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("TipPercent", new TableInfo.Column("TipPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("TaxAmount", new TableInfo.Column("TaxAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("TaxRate", new TableInfo.Column("TaxRate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("FinalAmount", new TableInfo.Column("FinalAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("AmountPerson", new TableInfo.Column("AmountPerson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblElneTroHistory.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblElneTroHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblElneTroHistory = new HashSet<TableInfo.Index>(1);
        _indicesTblElneTroHistory.add(new TableInfo.Index("index_tblElneTroHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoTblElneTroHistory = new TableInfo("tblElneTroHistory", _columnsTblElneTroHistory, _foreignKeysTblElneTroHistory, _indicesTblElneTroHistory);
        final TableInfo _existingTblElneTroHistory = TableInfo.read(_db, "tblElneTroHistory");
        if (! _infoTblElneTroHistory.equals(_existingTblElneTroHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tblElneTroHistory(com.obralix.calculator.data.models.elnetro.TipMoneyHistory).\n"
                  + " Expected:\n" + _infoTblElneTroHistory + "\n"
                  + " Found:\n" + _existingTblElneTroHistory);
        }
        // Three columns and the createdTime index; the JSON content is not inspected.
        final HashMap<String, TableInfo.Column> _columnsTimeHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsTimeHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeHistory.put("timeJson", new TableInfo.Column("timeJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeHistory = new HashSet<TableInfo.Index>(1);
        _indicesTimeHistory.add(new TableInfo.Index("index_TimeHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoTimeHistory = new TableInfo("TimeHistory", _columnsTimeHistory, _foreignKeysTimeHistory, _indicesTimeHistory);
        final TableInfo _existingTimeHistory = TableInfo.read(_db, "TimeHistory");
        if (! _infoTimeHistory.equals(_existingTimeHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeHistory(com.obralix.calculator.data.models.time.TimeHistory).\n"
                  + " Expected:\n" + _infoTimeHistory + "\n"
                  + " Found:\n" + _existingTimeHistory);
        }
        // Matches the TimeHistory check, with dateJson instead of timeJson.
        final HashMap<String, TableInfo.Column> _columnsDateHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsDateHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateHistory.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateHistory.put("dateJson", new TableInfo.Column("dateJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDateHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDateHistory = new HashSet<TableInfo.Index>(1);
        _indicesDateHistory.add(new TableInfo.Index("index_DateHistory_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoDateHistory = new TableInfo("DateHistory", _columnsDateHistory, _foreignKeysDateHistory, _indicesDateHistory);
        final TableInfo _existingDateHistory = TableInfo.read(_db, "DateHistory");
        if (! _infoDateHistory.equals(_existingDateHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "DateHistory(com.obralix.calculator.data.models.date.DateHistory).\n"
                  + " Expected:\n" + _infoDateHistory + "\n"
                  + " Found:\n" + _existingDateHistory);
        }
        // MelveLin: the same shape as TimeHistory, with ageJson.
        final HashMap<String, TableInfo.Column> _columnsMelveLin = new HashMap<String, TableInfo.Column>(3);
        _columnsMelveLin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMelveLin.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMelveLin.put("ageJson", new TableInfo.Column("ageJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMelveLin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMelveLin = new HashSet<TableInfo.Index>(1);
        _indicesMelveLin.add(new TableInfo.Index("index_MelveLin_createdTime", false, Arrays.asList("createdTime"), Arrays.asList("ASC")));
        final TableInfo _infoMelveLin = new TableInfo("MelveLin", _columnsMelveLin, _foreignKeysMelveLin, _indicesMelveLin);
        final TableInfo _existingMelveLin = TableInfo.read(_db, "MelveLin");
        if (! _infoMelveLin.equals(_existingMelveLin)) {
          return new RoomOpenHelper.ValidationResult(false, "MelveLin(com.obralix.calculator.data.models.age.MelveLin).\n"
                  + " Expected:\n" + _infoMelveLin + "\n"
                  + " Found:\n" + _existingMelveLin);
        }
        // No index is expected, matching the CREATE statement that defines none for GPADetail.
        final HashMap<String, TableInfo.Column> _columnsGPADetail = new HashMap<String, TableInfo.Column>(6);
        _columnsGPADetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPADetail.put("subjectName", new TableInfo.Column("subjectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPADetail.put("credit", new TableInfo.Column("credit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPADetail.put("grade", new TableInfo.Column("grade", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPADetail.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGPADetail.put("isAd", new TableInfo.Column("isAd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGPADetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGPADetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGPADetail = new TableInfo("GPADetail", _columnsGPADetail, _foreignKeysGPADetail, _indicesGPADetail);
        final TableInfo _existingGPADetail = TableInfo.read(_db, "GPADetail");
        if (! _infoGPADetail.equals(_existingGPADetail)) {
          return new RoomOpenHelper.ValidationResult(false, "GPADetail(com.obralix.calculator.data.models.gpa.GPADetail).\n"
                  + " Expected:\n" + _infoGPADetail + "\n"
                  + " Found:\n" + _existingGPADetail);
        }
        // Three required TEXT columns after id, with no index expected.
        final HashMap<String, TableInfo.Column> _columnsTbTimeZoneAlternative = new HashMap<String, TableInfo.Column>(4);
        _columnsTbTimeZoneAlternative.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTimeZoneAlternative.put("oldTimeZone", new TableInfo.Column("oldTimeZone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTimeZoneAlternative.put("newTimeZone", new TableInfo.Column("newTimeZone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTimeZoneAlternative.put("rootCity", new TableInfo.Column("rootCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTimeZoneAlternative = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbTimeZoneAlternative = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbTimeZoneAlternative = new TableInfo("tb_time_zone_alternative", _columnsTbTimeZoneAlternative, _foreignKeysTbTimeZoneAlternative, _indicesTbTimeZoneAlternative);
        final TableInfo _existingTbTimeZoneAlternative = TableInfo.read(_db, "tb_time_zone_alternative");
        if (! _infoTbTimeZoneAlternative.equals(_existingTbTimeZoneAlternative)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_time_zone_alternative(com.obralix.calculator.data.models.TimeZoneAlternative).\n"
                  + " Expected:\n" + _infoTbTimeZoneAlternative + "\n"
                  + " Found:\n" + _existingTbTimeZoneAlternative);
        }
        // Every table matched, so the open goes ahead. room_master_table is not checked here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94de46a5e5d498d97514fadec67ec2ba", "9eca812e2ec454363e5a1b20fb75d880");
    // Passes the context, the file name and the callback above to the SQLite layer. With a null
    // name the Android SQLite helper opens an in-memory database that disappears when it is
    // closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so a different SQLite binding can be plugged
    // in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row from each entity table in one transaction, then checkpoints and compacts the
  // file. Table structure, indices and room_master_table stay. AUTOINCREMENT counters are not
  // reset by DELETE, so if the highest id ever used in tb_history was 57, the next insert after
  // clearing gets 58.
  @Override
  public void clearAllTables() {
    // Fails fast if called on the main thread, because the deletes, the checkpoint and VACUUM can
    // take noticeable time.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not already open, which can trigger creation,
    // migration and validation first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the database object's transaction methods also lets Room's invalidation
      // tracker notice the emptied tables when the transaction ends.
      super.beginTransaction();
      // No foreign keys join these tables, so the DELETE order is free.
      _db.execSQL("DELETE FROM `event_data`");
      _db.execSQL("DELETE FROM `event_type`");
      _db.execSQL("DELETE FROM `event_data_action`");
      _db.execSQL("DELETE FROM `tb_history`");
      _db.execSQL("DELETE FROM `Currency`");
      _db.execSQL("DELETE FROM `tb_world_time`");
      _db.execSQL("DELETE FROM `UnitConvertHistory`");
      _db.execSQL("DELETE FROM `CurrencyConvertHistory`");
      _db.execSQL("DELETE FROM `DiscountHistory`");
      _db.execSQL("DELETE FROM `SalesTaxHistory`");
      _db.execSQL("DELETE FROM `PercentageHistory`");
      _db.execSQL("DELETE FROM `AlbeTix`");
      _db.execSQL("DELETE FROM `UnitPriceHistory`");
      _db.execSQL("DELETE FROM `HealthHistory`");
      _db.execSQL("DELETE FROM `LoanHistory`");
      _db.execSQL("DELETE FROM `SavingHistory`");
      _db.execSQL("DELETE FROM `FuelCostHistory`");
      _db.execSQL("DELETE FROM `tb_photo`");
      _db.execSQL("DELETE FROM `tblElneTroHistory`");
      _db.execSQL("DELETE FROM `TimeHistory`");
      _db.execSQL("DELETE FROM `DateHistory`");
      _db.execSQL("DELETE FROM `MelveLin`");
      _db.execSQL("DELETE FROM `GPADetail`");
      _db.execSQL("DELETE FROM `tb_time_zone_alternative`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back every delete,
      // leaving all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether it succeeded or failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // the endTransaction above only closed the inner one, so inTransaction is true and VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room uses this tracker to tell observers which tables changed after a write.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views, so a change in a table is reported
    // only under that table's own name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table missing from this list would still be written to, but observers of queries on it
    // would never be told about changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event_data","event_type","event_data_action","tb_history","Currency","tb_world_time","UnitConvertHistory","CurrencyConvertHistory","DiscountHistory","SalesTaxHistory","PercentageHistory","AlbeTix","UnitPriceHistory","HealthHistory","LoanHistory","SavingHistory","FuelCostHistory","tb_photo","tblElneTroHistory","TimeHistory","DateHistory","MelveLin","GPADetail","tb_time_zone_alternative");
  }

  // Maps each DAO interface to the type converter classes its implementation needs. Room checks
  // this against the converters supplied when the database is built and fails at build time if a
  // required one is missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventTypeDao.class, EventTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventDataActionDao.class, EventDataActionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CurrencyDao.class, CurrencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorldTimeDao.class, WorldTimeDao_Impl.getRequiredConverters());
    // The key is the interface UnitConvertHistoryQueries, and the converters come from the
    // concrete class UnitConvertHistoryDao, matching the getter below.
    _typeConvertersMap.put(UnitConvertHistoryQueries.class, UnitConvertHistoryDao.getRequiredConverters());
    _typeConvertersMap.put(LoanHistoryDao.class, LoanHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SavingHistoryDao.class, SavingHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CurrencyConvertHistoryDao.class, CurrencyConvertHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DiscountDao.class, DiscountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SalesTaxDao.class, SalesTaxDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PercentageDao.class, PercentageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AlbeTixDao.class, AlbeTixDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UnitPriceHistoryDao.class, UnitPriceHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HealthHistoryDao.class, HealthHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FuelCostDao.class, FuelCostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhotoDao.class, PhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TipMoneyHistoryQueries.class, TipMoneyHistoryDao.getRequiredConverters());
    _typeConvertersMap.put(TimeHistoryDao.class, TimeHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DateHistoryDao.class, DateHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MelveLinDao.class, MelveLinDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GPADetailDao.class, GPADetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeZoneAlternativeDao.class, TimeZoneAlternativeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so Room expects none to be supplied for this database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are provided. Moving from an older version therefore depends on
  // migrations added to the Room builder, or on the destructive path through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  // The first call finds the field null, takes the lock on this database object and builds
  // MelveLinDaoImpl. Later calls return the field without locking. If two threads call at once,
  // both may pass the outer check, but the inner check inside the lock lets only the first
  // construct the DAO, and the second returns that same instance.
  @Override
  public MelveLinDao melveLinDao() {
    if (melveLinDao != null) {
      return melveLinDao;
    } else {
      synchronized(this) {
        if(melveLinDao == null) {
          melveLinDao = new MelveLinDaoImpl(this);
        }
        return melveLinDao;
      }
    }
  }

  // Same double-checked creation as melveLinDao(); the instance lives as long as this database
  // object.
  @Override
  public CurrencyConvertHistoryDao currencyConvertHistoryDao() {
    if (currencyConvertHistoryDao != null) {
      return currencyConvertHistoryDao;
    } else {
      synchronized(this) {
        if(currencyConvertHistoryDao == null) {
          currencyConvertHistoryDao = new CurrencyConvertHistoryDaoImpl(this);
        }
        return currencyConvertHistoryDao;
      }
    }
  }

  // CurrencyDaoImpl is built once with this database. Because every getter locks the same object,
  // a thread building this DAO briefly waits if another thread is building a different one.
  @Override
  public CurrencyDao currencyDao() {
    if (currencyDao != null) {
      return currencyDao;
    } else {
      synchronized(this) {
        if(currencyDao == null) {
          currencyDao = new CurrencyDaoImpl(this);
        }
        return currencyDao;
      }
    }
  }

  // Returns the same DateHistoryDaoImpl on every call once it has been built.
  @Override
  public DateHistoryDao dateHistoryDao() {
    if (dateHistoryDao != null) {
      return dateHistoryDao;
    } else {
      synchronized(this) {
        if(dateHistoryDao == null) {
          dateHistoryDao = new DateHistoryDaoImpl(this);
        }
        return dateHistoryDao;
      }
    }
  }

  // The implementation class here is DiscountDao_Impl, with an underscore, unlike the *DaoImpl
  // classes most other getters build.
  @Override
  public DiscountDao discountDao() {
    if (discountDao != null) {
      return discountDao;
    } else {
      synchronized(this) {
        if(discountDao == null) {
          discountDao = new DiscountDao_Impl(this);
        }
        return discountDao;
      }
    }
  }

  // Built on first use as EventDataActionDaoImpl, and shared by all callers afterwards.
  @Override
  public EventDataActionDao eventDataActionDao() {
    if (eventDataActionDao != null) {
      return eventDataActionDao;
    } else {
      synchronized(this) {
        if(eventDataActionDao == null) {
          eventDataActionDao = new EventDataActionDaoImpl(this);
        }
        return eventDataActionDao;
      }
    }
  }

  // The accessor is named eventDataDao but returns EventDao, built as EventDaoImpl.
  @Override
  public EventDao eventDataDao() {
    if (eventDataDao != null) {
      return eventDataDao;
    } else {
      synchronized(this) {
        if(eventDataDao == null) {
          eventDataDao = new EventDaoImpl(this);
        }
        return eventDataDao;
      }
    }
  }

  // Returns the cached EventTypeDaoImpl once one exists; only its first call takes the lock.
  @Override
  public EventTypeDao eventTypeDao() {
    if (eventTypeDao != null) {
      return eventTypeDao;
    } else {
      synchronized(this) {
        if(eventTypeDao == null) {
          eventTypeDao = new EventTypeDaoImpl(this);
        }
        return eventTypeDao;
      }
    }
  }

  // FuelCostDao_Impl is built once and passed this database, as every implementation here is.
  @Override
  public FuelCostDao fuelCostDao() {
    if (fuelCostDao != null) {
      return fuelCostDao;
    } else {
      synchronized(this) {
        if(fuelCostDao == null) {
          fuelCostDao = new FuelCostDao_Impl(this);
        }
        return fuelCostDao;
      }
    }
  }

  // Same one-time creation, with the GPADetailDao_Impl class.
  @Override
  public GPADetailDao gpaDetailDao() {
    if (gpaDetailDao != null) {
      return gpaDetailDao;
    } else {
      synchronized(this) {
        if(gpaDetailDao == null) {
          gpaDetailDao = new GPADetailDao_Impl(this);
        }
        return gpaDetailDao;
      }
    }
  }

  // Returns HealthHistoryDao under the accessor name healthDao.
  @Override
  public HealthHistoryDao healthDao() {
    if (healthDao != null) {
      return healthDao;
    } else {
      synchronized(this) {
        if(healthDao == null) {
          healthDao = new HealthHistoryDaoImpl(this);
        }
        return healthDao;
      }
    }
  }

  // The accessor hexDao returns an AlbeTixDao, built as AlbeTixDaoImpl.
  @Override
  public AlbeTixDao hexDao() {
    if (hexDao != null) {
      return hexDao;
    } else {
      synchronized(this) {
        if(hexDao == null) {
          hexDao = new AlbeTixDaoImpl(this);
        }
        return hexDao;
      }
    }
  }

  // HistoryDao_Impl comes from the historydao package, not from app.database.dao.
  @Override
  public HistoryDao historyDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDao_Impl(this);
        }
        return historyDao;
      }
    }
  }

  // One LoanHistoryDaoImpl per database instance; a second AppDatabase_Impl gets its own.
  @Override
  public LoanHistoryDao loanHistoryDao() {
    if (loanHistoryDao != null) {
      return loanHistoryDao;
    } else {
      synchronized(this) {
        if(loanHistoryDao == null) {
          loanHistoryDao = new LoanHistoryDaoImpl(this);
        }
        return loanHistoryDao;
      }
    }
  }

  // Built once as PercentageDaoImpl and cached in the volatile field.
  @Override
  public PercentageDao percentageDao() {
    if (percentageDao != null) {
      return percentageDao;
    } else {
      synchronized(this) {
        if(percentageDao == null) {
          percentageDao = new PercentageDaoImpl(this);
        }
        return percentageDao;
      }
    }
  }

  // PhotoDaoImpl is created on first call; until then photoDao stays null.
  @Override
  public PhotoDao photoDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDaoImpl(this);
        }
        return photoDao;
      }
    }
  }

  // SalesTaxDaoImpl is built once and handed to every later caller.
  @Override
  public SalesTaxDao salesTaxDao() {
    if (salesTaxDao != null) {
      return salesTaxDao;
    } else {
      synchronized(this) {
        if(salesTaxDao == null) {
          salesTaxDao = new SalesTaxDaoImpl(this);
        }
        return salesTaxDao;
      }
    }
  }

  // Same one-time creation, with SavingHistoryDaoImpl.
  @Override
  public SavingHistoryDao savingHistoryDao() {
    if (savingHistoryDao != null) {
      return savingHistoryDao;
    } else {
      synchronized(this) {
        if(savingHistoryDao == null) {
          savingHistoryDao = new SavingHistoryDaoImpl(this);
        }
        return savingHistoryDao;
      }
    }
  }

  // Returns the cached TimeHistoryDaoImpl once the first call has built it.
  @Override
  public TimeHistoryDao timeHistoryDao() {
    if (timeHistoryDao != null) {
      return timeHistoryDao;
    } else {
      synchronized(this) {
        if(timeHistoryDao == null) {
          timeHistoryDao = new TimeHistoryDaoImpl(this);
        }
        return timeHistoryDao;
      }
    }
  }

  // TimeZoneAlternativeDaoImpl is created lazily under the shared lock.
  @Override
  public TimeZoneAlternativeDao timeZoneAlternativeDao() {
    if (timeZoneAlternativeDao != null) {
      return timeZoneAlternativeDao;
    } else {
      synchronized(this) {
        if(timeZoneAlternativeDao == null) {
          timeZoneAlternativeDao = new TimeZoneAlternativeDaoImpl(this);
        }
        return timeZoneAlternativeDao;
      }
    }
  }

  // Returns the interface type TipMoneyHistoryQueries, backed by the concrete class
  // TipMoneyHistoryDao.
  @Override
  public TipMoneyHistoryQueries tipMoneyHistoryDao() {
    if (tipMoneyHistoryDao != null) {
      return tipMoneyHistoryDao;
    } else {
      synchronized(this) {
        if(tipMoneyHistoryDao == null) {
          tipMoneyHistoryDao = new TipMoneyHistoryDao(this);
        }
        return tipMoneyHistoryDao;
      }
    }
  }

  // Returns UnitConvertHistoryQueries, backed by the concrete class UnitConvertHistoryDao, as the
  // converter map also records.
  @Override
  public UnitConvertHistoryQueries unitConvertHistoryDao() {
    if (unitConvertHistoryDao != null) {
      return unitConvertHistoryDao;
    } else {
      synchronized(this) {
        if(unitConvertHistoryDao == null) {
          unitConvertHistoryDao = new UnitConvertHistoryDao(this);
        }
        return unitConvertHistoryDao;
      }
    }
  }

  // UnitPriceHistoryDaoImpl is built once and reused.
  @Override
  public UnitPriceHistoryDao unitPriceHistoryDao() {
    if (unitPriceHistoryDao != null) {
      return unitPriceHistoryDao;
    } else {
      synchronized(this) {
        if(unitPriceHistoryDao == null) {
          unitPriceHistoryDao = new UnitPriceHistoryDaoImpl(this);
        }
        return unitPriceHistoryDao;
      }
    }
  }

  // The last accessor follows the same pattern and builds WorldTimeDao_Impl, with an underscore,
  // on first call.
  @Override
  public WorldTimeDao worldTimeDao() {
    if (worldTimeDao != null) {
      return worldTimeDao;
    } else {
      synchronized(this) {
        if(worldTimeDao == null) {
          worldTimeDao = new WorldTimeDao_Impl(this);
        }
        return worldTimeDao;
      }
    }
  }
}
