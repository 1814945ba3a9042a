/*
 * Robolectric test that points ServiceProvider at a local CurrencyRateServer and fetches rates
 * through CurrencyConvertRepository into the app database. It converts 100 USD to EUR with
 * CurrencyUnitHelper, then stops the server and checks that the failed fetch leaves the stored
 * rates in use.
 */
package currencyconvert

import analytics.CurrencyUnitHelper
import com.obralix.calculator.BaseApplication
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ConvertService
import service.CurrencyRateServer
import service.ServiceProvider

@RunWith(RobolectricTestRunner::class)
class CurrencyRatesTest {

    /**
     * USD is made the current unit before converting. The result is fixed to six decimals so that
     * BigDecimal equality compares like scales: at 0.5 EUR per USD, 100 gives 50.000000.
     */
    private suspend fun hundredUsdIn(code: String): BigDecimal {
        CurrencyUnitHelper.setCurrentUnit(CurrencyUnitHelper.getUnitByCode("USD"))
        return CurrencyUnitHelper.convertValue(BigDecimal(100), CurrencyUnitHelper.getUnitByCode(code)).setScale(6, RoundingMode.HALF_UP)
    }

    @Test
    fun ratesComeFromTheServerAndStayWhenItIsDown() = runBlocking(Dispatchers.IO) {
        val server = CurrencyRateServer(0, mapOf("USD" to 1.0, "EUR" to 0.5))
        server.start()
        // The server's address is read only after start(), and every service created afterwards
        // uses it.
        ServiceProvider.baseUrl = server.baseUrl
        val repository = CurrencyConvertRepository(ServiceProvider.create(ConvertService::class.java))
        // The app seeds the Currency table in the background when the database opens.
        while (BaseApplication.database.currencyDao().getCount() == 0) Thread.sleep(50)
        try {
            assertTrue(repository.getCurrencyExchangeRateDataFromServer())
            assertEquals(BigDecimal("50.000000"), hundredUsdIn("EUR"))
        } finally {
            server.stop()
            // The default URL is restored in finally, so a failed assertion does not leave later
            // code pointed at the stopped server.
            ServiceProvider.baseUrl = ServiceProvider.DEFAULT_BASE_URL
        }
        // Server gone: the fetch fails and the stored rates are still the ones used.
        assertFalse(repository.getCurrencyExchangeRateDataFromServer())
        assertEquals(BigDecimal("50.000000"), hundredUsdIn("EUR"))
    }
}
