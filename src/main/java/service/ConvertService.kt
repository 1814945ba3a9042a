package service

import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * The currency-rate endpoint: a currencylayer-style body
 * `{success, timestamp, source, quotes{"USDXXX": rate}}`.
 */
interface ConvertService {
    @GET("live")
    suspend fun getCurrencyRates(): ResponseBody
}
