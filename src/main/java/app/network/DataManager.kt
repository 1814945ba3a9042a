/*
 * Fetches MoreApps data through ApiService with a fixed app_id query parameter, and returns null
 * on a failed or empty response through BaseRepository.safeApiCall.
 */
package app.network

import com.obralix.calculator.data.models.MoreApps
import java.util.HashMap

class DataManager(private val mRemoteApiService: ApiService) : BaseRepository() {
    /**
     * More app API
     */
    suspend fun getMoreApp(): MoreApps? {
        val params = HashMap<String, String>()
        params["app_id"] = "YOUR_APP_ID"

        return safeApiCall(
          call = { mRemoteApiService.fetchMoreApps(params) },
          errorMessage = "Error fetching more app from internet..."
        )
    }
}
