package app.network

import com.obralix.calculator.data.models.MoreApps
import p9.L_2
import s9.f_2
import s9.u_2

 /**
  * An instance is created from this interface in RetrofitClient.kt's apiService.
  */
 interface ApiService {

    /**
     * More app response for the given query parameters.
     */
    @f_2("moreapp.php")
    suspend fun fetchMoreApps(@u_2 params: Map<String, String>)
      : L_2<MoreApps>

}
