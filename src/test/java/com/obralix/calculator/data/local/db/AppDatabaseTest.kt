/*
 * Checks the app's Room database from a fresh build through each DAO. Each test gets a newly built
 * AppDatabase, checks the schema and seeded rows, then writes and reads rows back. Blocking
 * queries go through io, which runs them on one background thread and waits, because Room rejects
 * them on the main thread. LiveData queries are read with value(), which observes on the main
 * thread and turns the main looper until a result arrives. The private instance field is cleared
 * before each build and after each test, so every test starts with its own database.
 */
package com.obralix.calculator.data.local.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment
import com.obralix.calculator.data.models.TimeZoneAlternative
import com.obralix.calculator.data.models.WorldTime
import com.obralix.calculator.data.models.age.MelveLin
import com.obralix.calculator.data.models.date.DateHistory
import com.obralix.calculator.data.models.discount.Discount
import com.obralix.calculator.data.models.elnetro.TipMoneyHistory
import com.obralix.calculator.data.models.fuel_cost.FuelCost
import com.obralix.calculator.data.models.gpa.GPADetail
import com.obralix.calculator.data.models.health.Health
import com.obralix.calculator.data.models.hex.Hex
import com.obralix.calculator.data.models.history.History
import com.obralix.calculator.data.models.loan.LoanHistory
import com.obralix.calculator.data.models.percent.Percentage
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.EventDataAction
import com.obralix.calculator.data.models.photo.PhotoInfo
import com.obralix.calculator.data.models.sale_tax.SalesTax
import com.obralix.calculator.data.models.savings.SavingHistory
import com.obralix.calculator.data.models.time.TimeHistory
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory
import com.obralix.calculator.data.models.unit_convert.UnitConvertHistory
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone
import java.util.concurrent.Executors

/** The app's own database (AppDatabase's builder, migrations, seeding) and the DAO calls the screens make. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Assigned in init, and JUnit makes a new instance of the class for each test method, so every
     * test gets its own database.
     */
    private val db: AppDatabase
    /**
     * A single worker thread runs blocking DAO calls in the order they are submitted, and io waits
     * for each one before the test goes on.
     */
    private val io = Executors.newSingleThreadExecutor()

    /**
     * Order matters here: Utils must be ready before the build starts seeding from assets, and the
     * stale instance is cleared before getDatabase so a new database is built.
     */
    init {
        // the app's start runs Utils.init on the main thread (AdManager); the seeding reads assets through it
        Utils.init(RuntimeEnvironment.getApplication())
        closeDatabase()   // an earlier test class in this sandbox may have left its database as the instance
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    }

    /** Every test starts from a first open: drop the process-wide instance built for the previous one. */
    @After
    fun closeDatabase() {
        // The static instance field is read by reflection and made accessible because the test
        // cannot reach it directly; a null instance skips close().
        val instance = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        // A static field takes null as its receiver, so this clears the shared instance for the
        // next getDatabase call.
        instance.set(null, null)
    }

    /** Room refuses main-thread queries, as the view models' Dispatchers.IO do. */
    private fun <T> io(block: () -> T): T = io.submit(block).get()

    /**
     * Returns the first non-null value the LiveData delivers, using observeForever so no lifecycle
     * owner is needed. Each round idles the main looper so posted deliveries run, then sleeps 10
     * ms so Room's background query can finish. After 200 rounds, about two seconds, it fails, and
     * a LiveData that only ever emits null fails the same way.
     */
    private fun <T> LiveData<T>.value(): T {
        var seen: T? = null
        val observer = Observer<T> { seen = it }
        observeForever(observer)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The observer is removed before returning, so it does not stay registered for the
            // rest of the test.
            if (seen != null) return seen!!.also { removeObserver(observer) }
            Thread.sleep(10)
        }
        error("LiveData never emitted")
    }

    @Test
    fun opensWithEveryTableAndTheSeedRows() {
        // Table names come straight from sqlite_master, so a missing entity table fails by its
        // name rather than through a DAO error.
        val tables = io {
            db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            }
        }
        // Each of these 24 names must exist as a table, and the assertion message names the first
        // one that is missing.
        for (t in listOf("event_data", "event_type", "event_data_action", "tb_history", "Currency", "tb_world_time",
                "UnitConvertHistory", "CurrencyConvertHistory", "DiscountHistory", "SalesTaxHistory", "PercentageHistory",
                "AlbeTix", "UnitPriceHistory", "HealthHistory", "LoanHistory", "SavingHistory", "FuelCostHistory", "tb_photo",
                "tblElneTroHistory", "TimeHistory", "DateHistory", "MelveLin", "GPADetail", "tb_time_zone_alternative")) {
            assertTrue("table $t", t in tables)
        }
        // importData seeds on the IO dispatcher after the build
        repeat(200) { if (io { db.eventTypeDao().countTypes() } == 2 && io { db.currencyDao().getCount() } > 0) return@repeat; Thread.sleep(10) }
        // Seeding runs in the background, so the polling loop above waits up to about two seconds
        // for two event types and some currencies before these checks run.
        assertEquals(2, io { db.eventTypeDao().countTypes() })
        assertNotNull(io { db.currencyDao().getCurrencyByCode("USD") })
        // The count query and the full currency list must agree on the number of seeded rows.
        assertEquals(io { db.currencyDao().getCount() }, io { db.currencyDao().getAll() }.size)

        // world-time seeding, as WorldTimeViewModel starts it, from assets/database/world_time.json
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Saigon"))
        // Each populate step runs only when its table is empty. The default zone set just before
        // is Asia/Saigon, and the test expects initLocalCity to pick Ho Chi Minh City from it.
        io { if (db.isTimeZoneTableEmpty()) db.populateTimeZones(); db.initLocalCity(); if (db.isWorldTimeTableEmpty()) db.populateWorldTimes() }
        assertEquals("Ho Chi Minh City", db.localCity)
        val all = io { db.worldTimeDao().getWorldTimeList() }
        // The saved cities come back sorted by name through LiveData, so this read uses value()
        // instead of io.
        val saved = db.worldTimeDao().getWorldTimesByNameAsc().value().map { it.mainCity }
        assertEquals(listOf("Ho Chi Minh City", "London", "New York City"), saved)
        // The full list also holds unsaved cities, so it must be longer than the three saved ones.
        assertTrue(all.size > saved.size)
        val tokyo = all.first { it.mainCity == "Tokyo" }
        // Inserting a copy with saved set keeps Tokyo's id, so the lookup below finds that same
        // row.
        io { db.worldTimeDao().insertWorldTime(tokyo.copy().apply { this.saved = true }) }
        assertEquals(tokyo.id, io { db.worldTimeDao().getWorldTimeById(tokyo.id) }!!.id)
        // Deleting by id removes the whole row, not just its saved flag, so the lookup then
        // returns null.
        io { db.worldTimeDao().deleteWorldTimes(listOf(tokyo.id)) }
        assertNull(io { db.worldTimeDao().getWorldTimeById(tokyo.id) })
        // A partial name matches: the search for Lond lists only London.
        assertEquals(listOf("London"), db.worldTimeDao().searchWorldTimes("Lond").value().map { it.mainCity })
    }

    @Test
    fun periodEventsNotesAndPendingActions() {
        val dao = db.eventDataDao()
        // Two rows share date 2000, one of type 100 and one of type 901, so getEventByDate needs
        // both the date and the type to pick out the note.
        io { dao.insert(EventData(100, 1_000L, ""), EventData(100, 2_000L, ""), EventData(901, 2_000L, "Headache")) }
        // Only the two type-100 rows come back, as 1000 then 2000; the 901 note is left out.
        assertEquals(listOf(1_000L, 2_000L), io { dao.getSpecialEvents() }.map { it.date })
        val note = io { dao.getEventByDate(2_000L, 901) }!!
        // The lowercase term head finds Headache.
        assertEquals(listOf("Headache"), io { dao.search("head") }.map { it.value })
        note.value = "cramps"
        io { dao.update(note) }
        assertEquals("cramps", io { dao.getEventByDate(2_000L, 901) }!!.value)
        io { dao.delete(note) }
        assertNull(io { dao.getEventByDate(2_000L, 901) })
        // The type-100 list is spread into delete's vararg; once these and the note are gone,
        // getAll is empty.
        io { dao.delete(*dao.getEventsByType(100).toTypedArray()) }
        assertTrue(io { dao.getAll() }.isEmpty())

        val actions = db.eventDataActionDao()
        assertFalse(io { actions.hasActions() })
        // Two pending actions with JSON payloads and states 1 and 4 are stored, and all returns
        // them in that order.
        io { actions.insert(EventDataAction("{\"date\":1000}", 1), EventDataAction("{\"date\":2000}", 4)) }
        val stored = io { actions.all }
        assertEquals(listOf(1, 4), stored.map { it.state })
        io { stored.forEach { actions.delete(it) } }
        assertFalse(io { actions.hasActions() })
    }

    @Test
    fun everyCalculatorHistoryReadsBackWhatWasSaved() {
        // All inserts run in one blocking call. Each DAO gets one row carrying a marker value that
        // is checked below.
        io {
            db.melveLinDao().insert(MelveLin(createdTime = 1, ageJson = "{age}"))
            db.dateHistoryDao().insert(DateHistory(createdTime = 1, dateJson = "{date}"))
            db.timeHistoryDao().insert(TimeHistory(createdTime = 1, timeJson = "{time}"))
            // These are positional arguments, and the last one, 84, is what finalPrice reads back.
            db.discountDao().insert(Discount(0, 1, "5", "100", "20", "20", "84"))
            db.fuelCostDao().insert(FuelCost(createdTime = 1, distance = "120"))
            db.loanHistoryDao().insert(LoanHistory(createdTime = 1, loanJson = "{loan}", totalInterest = "10", totalPayments = "110"))
            db.savingHistoryDao().insert(SavingHistory(createdTime = 1, savingJson = "{s}", interestAfterTax = "3", lastAmount = "103"))
            db.unitPriceHistoryDao().insert(UnitPriceHistory(createdTime = 1, priceA = "2"))
            db.unitConvertHistoryDao().insert(UnitConvertHistory(0, 1, "m", "1", "cm", "100", null, null, null, null))
            db.currencyConvertHistoryDao().insert(CurrencyConvertHistory(0, 1, 5, "USD", "1", "1", "EUR", "0.9", "0.9"))
            db.hexDao().insert(Hex(createdTime = 1, v10_1 = 255, v16_1 = "FF"))
            db.healthDao().insert(Health(createdTime = 1, height = 180.0, weight = 80.0, BMI = 24.7))
            db.tipMoneyHistoryDao().insert(TipMoneyHistory(createdTime = 1, billAmount = "50"))
            db.percentageDao().insert(Percentage(createdTime = 1, initialValue = "40", percentValue = "25"))
            db.salesTaxDao().insert(SalesTax(createdTime = 1, taxRate = "8", originalPrice = "10"))
            db.photoDao().insert(PhotoInfo(path = "/photos/a.png"))
            db.historyDao().insert(History(normalizeExpression = "1+2", result = "3"))
        }
        // Reads use LiveData or blocking calls to match how each DAO exposes its query; single()
        // also fails if any extra row exists.
        assertEquals("{age}", db.melveLinDao().getAll().value().single().ageJson)
        assertEquals("{date}", io { db.dateHistoryDao().getLatest() }!!.dateJson)
        assertEquals("{time}", io { db.timeHistoryDao().getLast() }!!.timeJson)
        assertEquals("84", db.discountDao().getAll().value().single().finalPrice)
        assertEquals("120", io { db.fuelCostDao().getLast() }!!.distance)
        assertEquals("110", io { db.loanHistoryDao().getLastConvert() }!!.totalPayments)
        assertEquals("103", io { db.savingHistoryDao().latest }!!.lastAmount)
        assertEquals("2", db.unitPriceHistoryDao().getAll().value().single().priceA)
        assertEquals("100", io { db.unitConvertHistoryDao().getLatest() }!!.valueUnit2)
        assertEquals(5L, db.currencyConvertHistoryDao().getAll().value().single().rateTime)
        assertEquals("FF", db.hexDao().getAllLive().value().single().v16_1)
        // The comparison has zero tolerance, so the stored 24.7 must come back exactly.
        assertEquals(24.7, db.healthDao().getAll().value().single().BMI!!, 0.0)
        assertEquals("50", io { db.tipMoneyHistoryDao().getRecent(5) }.single().billAmount)
        assertEquals("25", io { db.percentageDao().latest }!!.percentValue)
        assertEquals("10", io { db.salesTaxDao().latest }!!.originalPrice)
        assertEquals("/photos/a.png", db.photoDao().getAllPhotos().value().single().path)
        assertEquals("3", db.historyDao().getLatest().value().result)

        // insert returns the new row id as a Long, and converting it to Int lets update target
        // that same row.
        val gpaId = io { db.gpaDetailDao().insert(GPADetail(subjectName = "Math", credit = 3.0, grade = 4.0)) }.toInt()
        // Using the same id with grade 3.5 replaces the stored 4.0.
        io { db.gpaDetailDao().update(GPADetail(gpaId, "Math", 3.0, 3.5)) }
        assertEquals(3.5, io { db.gpaDetailDao().getAll() }.single().grade, 0.0)
        io { db.gpaDetailDao().deleteById(gpaId) }
        assertTrue(io { db.gpaDetailDao().getAll() }.isEmpty())
    }

    @Test
    fun deletingAHexEntryRemovesOnlyThatRow() {
        // The second row is newer both by createdTime (2 against 1) and by insertion order.
        io { db.hexDao().insert(Hex(createdTime = 1, v10_1 = 10), Hex(createdTime = 2, v10_1 = 16)) }
        val latest = io { db.hexDao().latest }!!
        // Removing latest, the row with value 16, must leave only the row with value 10.
        io { db.hexDao().delete(latest) }
        assertEquals(listOf(10L), db.hexDao().getAllLive().value().map { it.v10_1 })
    }

    @Test
    fun clearingTheCalculatorHistoryKeepsProtectedRows() {
        io {
            // Only the first row is protected, and deleteUnprotected runs right after both inserts
            // in the same blocking call.
            db.historyDao().insert(History(normalizeExpression = "2*3", result = "6", is_protected = true))
            db.historyDao().insert(History(normalizeExpression = "1+1", result = "2"))
            db.historyDao().deleteUnprotected()
        }
        // Only the result 6, from 2*3, survives the delete.
        assertEquals(listOf("6"), db.historyDao().getAll().value().map { it.result })
    }
}
