package service

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds Retrofit services against the rate server. The base URL is a setting: the system property
 * `currency.rate.url`, by default the local rate server on this machine (stubs: CurrencyRateServer).
 */
object ServiceProvider {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8765/"

    var baseUrl: String = System.getProperty("currency.rate.url", DEFAULT_BASE_URL)

    fun <T> create(service: Class<T>): T {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .build()
            .create(service)
    }
}
