/*
 * Holds one ApiService that the builder chain below creates lazily on the first getApiService
 * call, so every later call returns that same instance.
 */
package app.network

import J8.z_2
import java.util.concurrent.TimeUnit
import p9.M_2
import q9.g_2

private val apiService: Lazy<ApiService> = lazy {
    val logging = W8.a_2().apply {
        c(W8.a_2.a_3.BODY)
    }
    val httpClient = z_2.a_2()
      .a(logging)
      .c(3, TimeUnit.SECONDS)
      .I(3, TimeUnit.SECONDS)
      .b()

    M_2.b_2()
      .d("https://service.example/")
      .g(httpClient)
      .b(r9.a_2.f())
      .a(g_2.d())
      .e()
      .b(ApiService::class.java)
}

fun getApiService() = apiService.value
