/*
 * Defines the app's Room database, with one abstract DAO accessor per table group and a
 * process-wide singleton built by getDatabase with four schema migrations. Building the database
 * starts importData on an IO coroutine, which seeds event types and currencies only when their
 * tables are empty. Time zone alternatives and world times are seeded on demand by
 * populateTimeZones and populateWorldTimes. Both share the worldTimes list, which is parsed from a
 * bundled JSON asset on first need. populateWorldTimes also sets localCity if it is still empty.
 * The companion also holds ensureDefaultCalcList, which fills an empty CalcList with default
 * calculator lists and saves it to preferences.
 */
package com.obralix.calculator.data.local.db

import app.calc.ui.FormatHelper
import app.calc.ui.TimeZoneNameResolver
import app.database.dao.MelveLinDao
import app.database.dao.CurrencyConvertHistoryDao
import app.database.dao.CurrencyDao
import app.database.dao.DateHistoryDao
import app.database.dao.DiscountDao
import app.database.dao.FuelCostDao
import app.database.dao.GPADetailDao
import app.database.dao.HealthHistoryDao
import app.database.dao.AlbeTixDao
import app.database.dao.LoanHistoryDao
import app.database.dao.PercentageDao
import app.database.dao.PhotoDao
import app.database.dao.SalesTaxDao
import app.database.dao.SavingHistoryDao
import app.database.dao.TimeHistoryDao
import app.database.dao.TimeZoneAlternativeDao
import app.database.dao.TipMoneyHistoryQueries
import app.database.dao.UnitConvertHistoryQueries
import app.database.dao.UnitPriceHistoryDao
import app.database.dao.WorldTimeDao
import app.event.data.EventDao
import app.event.data.EventDataActionDao
import app.event.data.EventTypeDao
import historydao.HistoryDao
import analytics.CurrencyUnitHelper
import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.CalcList
import com.obralix.calculator.data.models.TimeZoneAlternative
import com.obralix.calculator.data.models.WorldTime
import com.obralix.calculator.data.models.period.EventType
import com.obralix.calculator.data.models.settings.UIData
import java.io.IOException
import java.nio.charset.Charset

/**
 * Room supplies the implementations of the abstract DAO accessors below; callers reach them only
 * through the instance returned by getDatabase.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun melveLinDao(): MelveLinDao
    abstract fun currencyConvertHistoryDao(): CurrencyConvertHistoryDao
    abstract fun currencyDao(): CurrencyDao
    abstract fun dateHistoryDao(): DateHistoryDao
    abstract fun discountDao(): DiscountDao
    abstract fun eventDataActionDao(): EventDataActionDao
    abstract fun eventDataDao(): EventDao
    abstract fun eventTypeDao(): EventTypeDao
    abstract fun fuelCostDao(): FuelCostDao
    abstract fun gpaDetailDao(): GPADetailDao
    abstract fun healthDao(): HealthHistoryDao
    abstract fun hexDao(): AlbeTixDao
    abstract fun historyDao(): HistoryDao
    abstract fun loanHistoryDao(): LoanHistoryDao
    abstract fun percentageDao(): PercentageDao
    abstract fun photoDao(): PhotoDao
    abstract fun salesTaxDao(): SalesTaxDao
    abstract fun savingHistoryDao(): SavingHistoryDao
    abstract fun timeHistoryDao(): TimeHistoryDao
    abstract fun timeZoneAlternativeDao(): TimeZoneAlternativeDao
    abstract fun tipMoneyHistoryDao(): TipMoneyHistoryQueries
    abstract fun unitConvertHistoryDao(): UnitConvertHistoryQueries
    abstract fun unitPriceHistoryDao(): UnitPriceHistoryDao
    abstract fun worldTimeDao(): WorldTimeDao
    /**
     * Starts empty and changes only through initLocalCity, which populateWorldTimes calls when the
     * value is still empty.
     */
    var localCity = ""
        private set

    /**
     * Each insert runs only when its table has no rows, so later builds do not re-seed a populated
     * table. The call returns before seeding finishes, and failures go to
     * BaseApplication.exceptionHandler rather than to the caller.
     */
    fun importData() {
        MainScope().launch(Dispatchers.IO + BaseApplication.exceptionHandler) {
            // Default event types: period date and user note
            if (eventTypeDao().countTypes() == 0) {
                // The spread passes the two event types, with ids 100 and 901, as separate vararg
                // arguments.
                eventTypeDao().insert(
                    *arrayOf(
                        EventType(100, "menstrual", "period_date", ""),
                        EventType(901, "note", "user_note", "")
                    )
                )
            }

            if (currencyDao().getCount() == 0) {
                // Builds one currency entry per CurrencyCode value from its currency field, then
                // inserts them all in a single vararg call.
                val json = FormatHelper.getCurrencyList(
                    CurrencyUnitHelper.CurrencyCode.values().map { it.currency }
                )
                currencyDao().insert(*json.toTypedArray())
            }
        }
    }

    /**
     * Stays null until a load succeeds, so each populate method retries the asset read if an
     * earlier attempt failed.
     */
    private var worldTimes: List<WorldTime.WorldTimeRaw>? = null

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and parses it
     * with Gson into an array of raw entries. On IOException it prints the stack trace and leaves
     * worldTimes unchanged.
     */
    private fun loadWorldTimes() {
        val jsonStr = try {
            val inputStream = Utils.getApp().assets.open("database/world_time.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.forName("UTF-8"))

        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
        if (jsonStr != null) {
            val getWorldTimes = GsonUtils.fromJson(
                jsonStr,
                Array<WorldTime.WorldTimeRaw>::class.java
            )

            worldTimes = getWorldTimes.toList()
        }
    }


    /**
     * Fills the table only when it has no rows. If the asset could not be loaded, zoneList is null
     * and nothing is inserted.
     */
    fun populateTimeZones() {
        if (!isTimeZoneTableEmpty()) {
            return
        }
        if (worldTimes == null) {
            loadWorldTimes()
        }

        // Each old zone name in an entry's group becomes one row that maps to the entry's name and
        // its first main city; an entry with a two-name group yields two rows sharing newTimeZone
        // and rootCity. Every entry needs at least one main city, since first() throws on an empty
        // list.
        val zoneList: List<TimeZoneAlternative>? = worldTimes?.run {
            ArrayList<TimeZoneAlternative>().apply {
                this@run.forEach { timezone ->
                    timezone.group.map {
                        TimeZoneAlternative(
                            oldTimeZone = it,
                            newTimeZone = timezone.name,
                            rootCity = timezone.mainCities.first()
                        )
                    }.also { addAll(it) }
                }
            }

        }

        zoneList?.let { timeZoneAlternativeDao().insertAll(it) }

    }

    /**
     * Fills the table only when it has no rows. Unlike populateTimeZones, it still calls insertAll
     * when the asset failed to load, passing an empty list.
     */
    fun populateWorldTimes() {
        if (!isWorldTimeTableEmpty()) {
            return
        }

        if (worldTimes == null) {
            loadWorldTimes()
        }

        // Declared as a read-only List but created as an ArrayList, which lets the cast below add
        // to it.
        val worldTimesList: List<WorldTime> = ArrayList()
        if (localCity.isEmpty()) {
            initLocalCity()
        }
        // The local city goes first, then New York City and London, each only if not already
        // present. For example, a local city of London gives two initial cities, not three.
        val initialCities: MutableList<String> = mutableListOf(localCity)
        val mainCity = "New York City"
        if (!initialCities.contains(mainCity)) {
            initialCities.add(mainCity)
        }

        val mainCity2 = "London"
        if (!initialCities.contains(mainCity2)) {
            initialCities.add(mainCity2)
        }

        // Each raw entry expands into its WorldTime rows through convertToWorldTimeList, which
        // receives the initial cities.
        worldTimes?.forEach { worldTimeFromList ->
            (worldTimesList as MutableList).addAll(
                worldTimeFromList.convertToWorldTimeList(initialCities)
            )
        }

        worldTimeDao().insertAll(worldTimesList)

    }


    fun isTimeZoneTableEmpty(): Boolean {
        return timeZoneAlternativeDao().getCount() == 0
    }

    fun isWorldTimeTableEmpty(): Boolean {
        return worldTimeDao().getCount() == 0
    }

    /**
     * This is the only writer of localCity; calling it again replaces the value with the
     * resolver's current answer.
     */
    fun initLocalCity() {
        localCity = TimeZoneNameResolver.getLocalRootCity()
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Room applies these migrations in sequence, so upgrading from version 1 to 5 runs all
         * four in order. CREATE … IF NOT EXISTS lets a step pass when the table already exists.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Column names, types and NOT NULL flags here must match the entity schema Room
                // expects at this version, or Room's validation after migration fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tblTipMoneyHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `HasAddATip` INTEGER NOT NULL, `DoNotTipOnTax` INTEGER NOT NULL, `BillAmount` REAL NOT NULL, `NumberOfPeople` INTEGER NOT NULL, `TipAmount` REAL NOT NULL, `TipPercent` REAL NOT NULL, `TaxAmount` REAL NOT NULL, `TaxRate` REAL NOT NULL, `FinalAmount` REAL NOT NULL, `AmountPerson` REAL NOT NULL, `currencyCode` TEXT NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_tblTipMoneyHistory_createdTime` ON `tblTipMoneyHistory` (`createdTime`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `TimeHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `timeJson` TEXT NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_TimeHistory_createdTime` ON `TimeHistory` (`createdTime`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DateHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `dateJson` TEXT NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DateHistory_createdTime` ON `DateHistory` (`createdTime`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `MelveLin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `ageJson` TEXT NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_MelveLin_createdTime` ON `MelveLin` (`createdTime`)")

                database.execSQL("CREATE TABLE IF NOT EXISTS `GPADetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subjectName` TEXT NOT NULL, `credit` REAL NOT NULL, `grade` REAL NOT NULL, `memo` TEXT NOT NULL)")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The money columns are TEXT here, while the tip table created in MIGRATION_1_2
                // uses REAL columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tblElneTroHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdTime` INTEGER NOT NULL, `DoNotTipOnTax` INTEGER NOT NULL, `BillAmount` TEXT NOT NULL, `NumberOfPeople` INTEGER NOT NULL, `TipAmount` TEXT NOT NULL, `TipPercent` TEXT NOT NULL, `TaxAmount` TEXT NOT NULL, `TaxRate` TEXT NOT NULL, `FinalAmount` TEXT NOT NULL, `AmountPerson` TEXT NOT NULL, `currencyCode` TEXT NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_tblElneTroHistory_createdTime` ON `tblElneTroHistory` (`createdTime`)")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `tb_time_zone_alternative` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `oldTimeZone` TEXT NOT NULL, `newTimeZone` TEXT NOT NULL, `rootCity` TEXT NOT NULL)")
            }
        }

        // add isAd column to the GPADetail table
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a default when it adds a NOT NULL column to a table that may
                // have rows, so every existing GPADetail row gets isAd = 1.
                database.execSQL("ALTER TABLE GPADetail ADD COLUMN isAd INTEGER NOT NULL DEFAULT 1 ")
            }
        }

        /**
         * The fast path returns the cached instance without locking. Inside the lock, instance is
         * checked again so that two threads racing past the first check build only one database.
         */
        fun getDatabase(context: Context): AppDatabase {
            val tempInstance = instance
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                return instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * The application context keeps the long-lived singleton from holding a shorter-lived
         * context. importData starts right after build, so the first getDatabase call in each
         * process runs the seeding check.
         */
        private fun buildDatabase(context: Context): AppDatabase {
            return Room
                .databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "toh_calculator.db"
                )
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5
                )
                .build()
                .apply {
                    importData()
                }
        }

        // Fills an empty CalcList with the default favorite and full lists and saves it
        fun ensureDefaultCalcList(calcList: CalcList): CalcList {
            // Both lists must be non-null, since the !! operators here and in the check below
            // throw NullPointerException otherwise.
            Log.d(
                "CalcList",
                "CalcList size before check : " + (calcList.all?.size!! + calcList.favorite?.size!!)
            )
            // Defaults apply only when both lists are empty. Sizes 0 and 0 sum to 0 and trigger
            // them, while sizes 3 and 0 sum to 3 and leave both lists as they are. The new all
            // list joins the convert, consume, money and health lists in that order, each item
            // stored as its uiName descriptor.
            if (calcList.all?.size!! + calcList.favorite?.size!! == 0) {
                // Set DefaultFavorite
                calcList.favorite =
                    ArrayList(
                        UIData.LIST_DEFAULT_FAVORITE
                            .map { it.uiName.descriptor }
                    )

                //set DefaultAll
                calcList.all =
                    ArrayList(
                        (UIData.LIST_CONVERTS
                                + UIData.LIST_CONSUMES
                                + UIData.LIST_MONEYS
                                + UIData.LIST_HEALTHS)
                            .map { it.uiName.descriptor }
                    )
                Log.d(
                    "CalcList",
                    "CalcList set new list : " + (calcList.all?.size!! + calcList.favorite?.size!!)
                )

                //save
                BaseApplication
                    .preferencesHelper
                    .saveCalcList(calcList)
            }
            // Returns the same object it received, changed in place when defaults were applied.
            return calcList
        }
    }
}
