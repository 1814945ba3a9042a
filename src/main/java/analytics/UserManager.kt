package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import com.obralix.calculator.data.models.UserDetail

object UserManager {
    /**
     * Reading userDetail before initialize throws, since the property is lateinit.
     */
    private lateinit var _user: UserDetail

    val userDetail: UserDetail
        get() = _user

    @SuppressLint("LogNotTimber")
    fun initialize(context: Context) {
        var context = context
        // If you access the default shared preferences, you should migrate the
        // shared preferences on the storage context to the default device protected
        // shared preferences.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Device protected storage is readable before the first unlock. A failed move is only
            // logged, and the device context is used regardless.
            val deviceContext = context.createDeviceProtectedStorageContext()
            if (!deviceContext
                    .moveSharedPreferencesFrom(context, "user_manager_period_tracker")
            ) {
                Log.w("UserManager", "Failed to migrate shared preferences.")
            }
            context = deviceContext
        }
        val userPrefs =
            context.getSharedPreferences("user_manager_period_tracker", Context.MODE_PRIVATE)
        _user = UserDetail(userPrefs)
        _user.initUserFromAppData()
    }
}
