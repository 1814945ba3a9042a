package startup

import android.content.Context
import com.orhanobut.hawk.Hawk

/** Starts the libraries the app reads at once (Hawk holds the tip and size calculators' state). */
object SdkInitializer {
    fun initialize(context: Context) {
        Hawk.init(context).build()
    }
}
