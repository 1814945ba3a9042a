/*
 * Backs a health calculator screen by converting entered height and weight to meters and
 * kilograms, deriving BMI and a metabolic rate estimate off the main thread, and publishing the
 * updated Health through selectedHealth. The chosen units and the last Health live in
 * BaseApplication.preferencesHelper. Results that have a BMI go to the HealthHistoryDao table,
 * which history mirrors. getHeightUnit and getWeightUnit read the preferences on every call, so a
 * setter call affects the next calculate or getBmiRangeText. getBmiRangeText inverts the BMI
 * formula to show weight bounds for a given height.
 */
package app.health.viewmodel

import analytics.CurrencyUnitHelper
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calc.ui.FormatHelper
import app.database.dao.HealthHistoryDao
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.health.Health
import com.obralix.calculator.data.models.unit_convert.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import logging.Logger

class HealthViewModel : ViewModel() {

    /**
     * Receives each Health after calculate mutates it, and is written on the main dispatcher so
     * observers get it on the UI thread.
     */
    val selectedHealth = MutableLiveData<Health>()

    private val healthDao: HealthHistoryDao
    val history: LiveData<List<Health>>

    init {
        healthDao = AppDatabase.getDatabase(Utils.getApp()).healthDao()
        // The liveData builder forwards the DAO's LiveData, so history updates by itself after
        // insert, delete or deleteAll.
        history = liveData { emitSource(healthDao.all) }
    }

    fun setHeightUnit(unit: Unit) {
        // Throws if the unit's symbol is null; only the symbol string is stored, and getHeightUnit
        // maps it back to a unit.
        BaseApplication.preferencesHelper.setHeightUnit(unit.symbol!!)
    }

    fun setWeightUnit(unit: Unit) {
        BaseApplication.preferencesHelper.setWeightUnit(unit.symbol!!)
    }

    fun saveHealth(health: Health) {
        BaseApplication.preferencesHelper.health = health
    }

    fun getLastHealth(): Health {
        return BaseApplication.preferencesHelper.health
    }

    fun getHeightUnit(): Unit {
        // Only an exact centimeter symbol match gives centimeters; any other stored value,
        // including the inches symbol, falls back to feet.
        return if (BaseApplication.preferencesHelper.getHeightUnit() == UnitDefaults.centimeterUnit.symbol) {
            UnitDefaults.centimeterUnit
        } else {
            UnitDefaults.feetUnit
        }
    }

    fun getWeightUnit(): Unit {
        // Follows the same fallback rule as height: anything but the kilogram symbol is read as
        // pounds.
        return if (BaseApplication.preferencesHelper.getWeightUnit() == UnitDefaults.kilogramUnit.symbol) {
            UnitDefaults.kilogramUnit
        } else {
            UnitDefaults.poundUnit
        }
    }

    fun calculate(health: Health) {
        viewModelScope.launch(Dispatchers.IO) {
            val heightUnit = getHeightUnit()
            Logger.log("AlexunitHeight: ${heightUnit.symbol}")
            // A non-positive height is not converted and becomes 0.0; the BMI and BMR guards below
            // then yield null.
            val heightM = if (health.height > 0) {
                val heightBigDecimal = BigDecimal.valueOf(health.height)
                CurrencyUnitHelper.convert(getHeightUnit(), heightBigDecimal, CurrencyUnitHelper.MeasureUnit.METER.unit).toDouble()
            } else {
                0.0
            }

            val weightKg = if (health.weight > 0) {
                val weightBigDecimal = BigDecimal.valueOf(health.weight)
                CurrencyUnitHelper.convert(getWeightUnit(), weightBigDecimal, UnitDefaults.kilogramUnit).toDouble()
            } else {
                0.0
            }

            // BMI is kilograms divided by meters squared; for example, 70 kg at 1.75 m gives 70 /
            // 3.0625 ≈ 22.86.
            health.BMI = if (health.height > 0 && health.weight > 0) {
                weightKg / (heightM * heightM)
            } else {
                null
            }

            // Needs every input to be positive. Gender 1 picks the first coefficient set and any
            // other positive gender picks the second; the factor of 100 turns meters back into
            // centimeters.
            health.BMR = if (health.height > 0 && health.weight > 0 && health.age > 0 && health.gender > 0) {
                if (health.gender == 1) {
                    (13.75 * weightKg) + (5.003 * heightM * 100) - (6.755 * health.age) + 66.5
                } else {
                    (9.563 * weightKg) + (1.85 * heightM * 100) - (4.676 * health.age) + 655.1
                }
            } else {
                null
            }

            // Stores the whole object, including the BMI and BMR just set on it.
            if (BaseApplication.preferencesHelper.isKeepCalculatorRecord) {
                BaseApplication.preferencesHelper.health = health
            }
            // Only results with a BMI enter the history table, so entries lacking a height or
            // weight are never listed.
            if (health.BMI != null) {
                healthDao.insert(health)
            }
            withContext(Dispatchers.Main) {
                selectedHealth.value = health
            }
        }
    }

    /**
     * Returns before the row is removed; history reflects the removal once the DAO emits.
     */
    fun delete(history: Health) {
        viewModelScope.launch(Dispatchers.IO) {
            healthDao.delete(history)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            healthDao.deleteAll()
        }
    }

    fun getBmiCategory(index: Double): Int {
        return FormatHelper.getBmiCategoryRes(index)
    }

    /**
     * height is taken in the current height unit, not in meters. Each bound is a BMI times meters
     * squared, giving kilograms, which are then converted to the current weight unit for display.
     */
    fun getBmiRangeText(context: Context, height: Double, rangeIndex: Int): String {
        val heightUnit = getHeightUnit()
        val heightBigDecimal = BigDecimal.valueOf(height)
        val heightM = CurrencyUnitHelper.convert(heightUnit, heightBigDecimal, CurrencyUnitHelper.MeasureUnit.METER.unit).toDouble()

        val weightUnitRes = if (getWeightUnit() == UnitDefaults.kilogramUnit) {
            R.string.kg
        } else R.string.lbs
        val weightUnitString = context.getString(weightUnitRes)
        // At 1.75 m, index 1 gives 18.5 × 3.0625 ≈ 56.66 kg up to 25 × 3.0625 ≈ 76.56 kg, each
        // shown with two decimals.
        return when (rangeIndex) {
            0 -> {
                val underWeightRender = 18.5 * heightM * heightM
                val underWeightRenderValue = CurrencyUnitHelper.convert(UnitDefaults.kilogramUnit, BigDecimal.valueOf(underWeightRender), getWeightUnit()).toDouble()
                "< ${FormatHelper.formatNumberDigits(underWeightRenderValue, UnitDefaults.decimalPlaces)} $weightUnitString"
            }
            1 -> {
                val normalMinWeight = 18.5 * heightM * heightM
                val normalMinWeightValue = CurrencyUnitHelper.convert(UnitDefaults.kilogramUnit, BigDecimal.valueOf(normalMinWeight), getWeightUnit()).toDouble()
                val normalMaxWeight = 25.0 * heightM * heightM
                val normalMaxWeightValue = CurrencyUnitHelper.convert(UnitDefaults.kilogramUnit, BigDecimal.valueOf(normalMaxWeight), getWeightUnit()).toDouble()
                "${FormatHelper.formatNumberDigits(normalMinWeightValue, UnitDefaults.decimalPlaces)} $weightUnitString - " + "<${FormatHelper.formatNumberDigits(normalMaxWeightValue, UnitDefaults.decimalPlaces)} $weightUnitString"
            }
            2 -> {
                val overWeightRender = 25.0 * heightM * heightM
                val overWeightRenderValue = CurrencyUnitHelper.convert(UnitDefaults.kilogramUnit, BigDecimal.valueOf(overWeightRender), getWeightUnit()).toDouble()
                val overWeightRenderRender = 30.0 * heightM * heightM
                val overWeightRenderRenderValue = CurrencyUnitHelper.convert(UnitDefaults.kilogramUnit, BigDecimal.valueOf(overWeightRenderRender), getWeightUnit()).toDouble()
                "${FormatHelper.formatNumberDigits(overWeightRenderValue, UnitDefaults.decimalPlaces)} $weightUnitString  - " + "<${FormatHelper.formatNumberDigits(overWeightRenderRenderValue, UnitDefaults.decimalPlaces)} $weightUnitString"
            }
            else -> {
                // Any rangeIndex other than 0, 1 or 2 lands here, including negative values.
                val obesityMinWeight = 30.0 * heightM * heightM
                val obesityMinWeightValue = CurrencyUnitHelper.convert(UnitDefaults.kilogramUnit, BigDecimal.valueOf(obesityMinWeight), getWeightUnit()).toDouble()
                ">=${FormatHelper.formatNumberDigits(obesityMinWeightValue, UnitDefaults.decimalPlaces)} $weightUnitString"
            }
        }
    }
}
