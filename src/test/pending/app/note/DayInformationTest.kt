package app.note

import android.os.Bundle
import android.os.Looper
import app.calc.ui.FormatHelper
import com.obralix.calculator.data.models.period.PeriodItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class DayInformationTest {
    private fun statusFor(item: PeriodItem, dayStatus: Int): Pair<Int, Int>? {
        val viewModel = InformationViewModel()
        viewModel.loadArguments(Bundle().apply {
            putSerializable("information_data_day", item)
            putSerializable("status_day", dayStatus)
        }, RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.status.value
    }

    @Test
    fun aBleedingDayReadsPeriodAndTheOvulationDayReadsOvulation() {
        val start = LocalDate.now().minusDays(9)
        val bleeding = PeriodItem().apply { date = FormatHelper.toMillis(start.plusDays(2)); positionOfCycle = 3; positionMenstruation = 3; isPeriodMode = true }
        val ovulation = PeriodItem().apply { date = FormatHelper.toMillis(start.plusDays(14)); positionOfCycle = 15; isOvulationDay = true; isPeriodMode = true }

        assertEquals(1, statusFor(bleeding, 1)!!.first)
        assertEquals(4, statusFor(ovulation, 3)!!.first)
    }
}
