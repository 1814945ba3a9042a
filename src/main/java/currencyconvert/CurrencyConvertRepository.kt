/*
 * Refreshes the stored currency rates from the server. The raw body goes through
 * ResponseUtils.toJson and is parsed into CurrencyResponse. When the server timestamp is not older
 * than the one saved last time, the code sets each stored Currency's rate to the inverse of its
 * USD quote. It then saves both timestamps and writes the rows back.
 */
package currencyconvert

import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.Currency
import com.obralix.calculator.data.models.currency.CurrencyResponse
import logging.Logger
import service.ConvertService
import utils.ResponseUtils

class CurrencyConvertRepository(
    private val api: ConvertService
) {
    /**
     * Returns true for any response whose success flag is true, including one skipped as older.
     * Network and parse failures are logged and yield false, but database exceptions are not
     * caught here.
     */
    suspend fun getCurrencyExchangeRateDataFromServer(): Boolean {
        val response: CurrencyResponse? = try {
            BaseApplication.gson.fromJson(ResponseUtils.toJson(api.getCurrencyRates().string()), CurrencyResponse::class.java)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
        Logger.d("ResultData: $response")
        if (response?.success == true) {
            // The server timestamp is in seconds
            val timestamp = response.timestamp * 1000L
            // Using >= means a response with the same timestamp as the saved one is processed
            // again.
            if (timestamp >= BaseApplication.preferencesHelper.serverExchangeRateTime) {
                val carts = BaseApplication.database.currencyDao().getAll()
                carts.forEach { rate ->
                    // USDVEF is looked up under the USDVES quote
                    val numb = if (rate.code == "USDVEF") response.quotes?.get("USDVES") else response.quotes?.get("USD${rate.code}")
                    if (numb != null) {
                        // Each quote is USD per unit: a USDX quote of 4.0 stores "0.25" as text. A
                        // missing quote leaves the old rate untouched.
                        rate.rate = (1.0.div(numb)).toString()
                    } else {
                        Logger.d("Alex Null: $rate")
                    }
                }
                BaseApplication.preferencesHelper.setServerExchangeRateTime(timestamp)
                BaseApplication.preferencesHelper.setUpdateExchangeRateTime(System.currentTimeMillis())
                BaseApplication.database.currencyDao().insert(*carts.toTypedArray<Currency>())
            }
            return true
        }
        return false
    }
}
