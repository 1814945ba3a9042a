package app.health.viewmodel

import com.obralix.calculator.data.models.health.Health
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HealthCalculationTest {

    private fun calculate(viewModel: HealthViewModel, health: Health): Health {
        viewModel.calculate(health)
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.selectedHealth.value !== health && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return viewModel.selectedHealth.value!!
    }

    @Test
    fun bmiAndBmrInMetricAndImperialUnits() {
        val viewModel = HealthViewModel()
        viewModel.setHeightUnit(UnitDefaults.centimeterUnit)
        viewModel.setWeightUnit(UnitDefaults.kilogramUnit)
        val metric = calculate(viewModel, Health(height = 175.0, weight = 70.0, age = 30, gender = 1))
        assertEquals(22.86, metric.BMI!!, 0.005)
        // 13.75·70 + 5.003·175 − 6.755·30 + 66.5
        assertEquals(1701.875, metric.BMR!!, 0.001)

        // Same person in feet (5 ft 8.898 in as a fraction of a foot) and pounds.
        viewModel.setHeightUnit(UnitDefaults.feetUnit)
        viewModel.setWeightUnit(UnitDefaults.poundUnit)
        val imperial = calculate(viewModel, Health(unitHeight = "ft", height = 175.0 / 30.48, unitWeight = "lb", weight = 70.0 / 0.45359237, age = 30, gender = 1))
        assertEquals(22.86, imperial.BMI!!, 0.005)
        assertEquals(1701.875, imperial.BMR!!, 0.001)
    }
}
