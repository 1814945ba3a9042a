/*
 * Supplies shared behaviour for the app's activities. It wraps the base context in the saved
 * locale and applies the theme and the keep-screen-on preference. It also registers a connectivity
 * callback that writes availability into NetworkState until onDestroy unregisters it. Screen
 * timing runs through two hooks: trackScreenStart stamps startTime on the visible fragment, or on
 * the calculator, converter or theme page shown inside it, and trackScreenStop calls
 * onContentReady or onKeypadAttached on the same targets. onPause/onResume, replaceFragment and
 * every back-stack change drive these hooks, with isPaused keeping a screen that onPause already
 * stopped from being stopped again. restartToSplash sets restartPending, which makes onDestroy
 * relaunch MainActivity in a fresh task one second later.
 */
package app.base

import analytics.AdsRemoteConfig
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import ads.loader.BannerCallback
import ads.loader.BottomBannerLoader
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.calc.LocaleSymbols
import app.converter.ui.AllConvertersFragment
import app.history.HistoryDialog
import app.locale.LocaleManager
import app.theme2.ThemeManager
import app.theme.ThemesFragment
import app.utils.FragmentFinder
import app.utils.NetworkState
import com.blankj.utilcode.util.FragmentUtils
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.calculator.CalculatorFragment
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.ui.main.SplashActivity
import consent.AdManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Base activity that handles:
 * - Dynamic locale context wrapping (attachBaseContext)
 * - Fragment back-stack tracking & screen analytics
 * - Network connectivity monitoring
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Context carrying the saved locale, assigned in onCreate; since it is lateinit, reading it
     * before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var localizedContext: Context

    // ── Progress dialog ──────────────────────────────────────────────────────
    private var progressDialog: Dialog? = null

    // ── Banner ───────────────────────────────────────────────────────────────
    abstract fun getBannerContainer(): ViewGroup?
    var isShowBanner: Boolean = true

    // ── Lifecycle flags ──────────────────────────────────────────────────────
    var isPaused: Boolean = false
    /**
     * Set only by restartToSplash and cleared by onDestroy, which reads it to decide whether to
     * relaunch MainActivity after this activity is gone.
     */
    private var restartPending: Boolean = false

    // ── Network monitoring ───────────────────────────────────────────────────
    private val networkCallback: NetworkStateCallback = NetworkStateCallback()
    /**
     * Assigned in onCreate and used again in onDestroy; the same networkCallback instance must be
     * passed to both the register and unregister calls.
     */
    private lateinit var mConnectivityManager: ConnectivityManager
    /**
     * Renames the generated setter on the JVM, because a property named isNetworkFlag would
     * otherwise get a setter setNetworkFlag(boolean) that clashes with the explicit function
     * below.
     */
    @set:JvmName("updateNetworkFlag")
    var isNetworkFlag: Boolean = false

    /**
     * Plain-named setter for Java callers; Kotlin code can also assign isNetworkFlag directly with
     * the same effect.
     */
    fun setNetworkFlag(flag: Boolean) {
        isNetworkFlag = flag
    }

    /**
     * Takes the first non-Glide entry of FragmentUtils.getAllFragments, so "visible" means
     * whatever that list orders first; no isVisible check is made here.
     */
    val visibleFragment: Fragment?
        get() {
            val allFragments = FragmentUtils.getAllFragments(supportFragmentManager)
            // Glide's headless request-manager fragments have no screen and are skipped. The result is null when
            // only those, or none, exist.
            val fragNode = allFragments.firstOrNull { it.fragment !is SupportRequestManagerFragment } ?: return null
            return fragNode.fragment
        }

    /**
     * Each back-stack change, whether a push or a pop, restarts timing for whatever fragment
     * visibleFragment then returns; the listener is added once per onCreate.
     */
    private fun registerBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener {
            trackScreenStart()
        }
    }

    /**
     * Only a showing dialog is dismissed and released; with no dialog this does nothing.
     */
    fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        }
    }

    // ── Analytics: end ───────────────────────────────────────────────────────

    /**
     * Intermediate implementation for tracking stop during fragment transactions.
     */
    open fun trackScreenStop() {
        // Returns without effect when no fragment besides the skipped request-manager ones exists.
        val fragment = visibleFragment ?: return
        // The first matching branch wins, and a fragment matching none of these types gets no stop
        // call.
        when (fragment) {
            is HistoryDialog, is CalculatorFragment, is AllConvertersFragment -> {
                // Precondition: only a MainActivity reaches this branch, since the cast throws
                // ClassCastException in any other subclass. Page 0 of the pager is the converters
                // page; any other page is the calculator page.
                val vp = (this as MainActivity).binding.viewPager
                if (vp.currentItem == 0) {
                    FragmentFinder.findConvertersFragment(this)?.onContentReady()
                } else {
                    FragmentFinder.findCalculatorFragment(this)?.onKeypadAttached()
                }
            }

            is ThemesFragment -> {
                // Tab 0 selects the basic themes page and tab 1 the special page; any other index,
                // e.g. 2, selects the photo page.
                when (fragment.getCurrentTab()) {
                    0 -> FragmentFinder.findBasicThemeFragment(this, fragment)?.onContentReady()
                    1 -> FragmentFinder.findSpecialThemeFragment(this, fragment)?.onContentReady()
                    else -> FragmentFinder.findPhotoThemeFragment(
                        this,
                        fragment
                    )?.onContentReady()
                }
            }

            is CalculatorKeypadFragment -> fragment.onKeypadAttached()
            is BaseFragment2 -> fragment.onContentReady()
        }
    }

    // ── Analytics: start ─────────────────────────────────────────────────────

    /**
     * Intermediate implementation for tracking start during fragment transactions.
     */
    open fun trackScreenStart() {
        // Mirrors trackScreenStop's dispatch but stamps startTime in epoch milliseconds instead; a
        // visible HistoryDialog matches no branch here, so nothing is stamped.
        val fragment = visibleFragment ?: return
        if (fragment is CalculatorFragment || fragment is AllConvertersFragment) {
            // Same page rule as in trackScreenStop: page 0 times the converters page and any other
            // page times the calculator page.
            val vp = (this as MainActivity).binding.viewPager
            if (vp.currentItem == 0) {
                FragmentFinder.findConvertersFragment(this)?.startTime =
                    System.currentTimeMillis()
            } else {
                FragmentFinder.findCalculatorFragment(this)?.startTime =
                    System.currentTimeMillis()
            }
        } else if (fragment is ThemesFragment) {
            when (fragment.getCurrentTab()) {
                0 -> FragmentFinder.findBasicThemeFragment(this, fragment)?.startTime =
                    System.currentTimeMillis()

                1 -> FragmentFinder.findSpecialThemeFragment(
                    this,
                    fragment
                )?.startTime = System.currentTimeMillis()

                else -> FragmentFinder.findPhotoThemeFragment(this, fragment)?.startTime =
                    System.currentTimeMillis()
            }
        } else if (fragment is CalculatorKeypadFragment) {
            fragment.startTime = System.currentTimeMillis()
            Logger.log("Debug startupTime setBeginTrackingEventScreen ${fragment.startTime}")
        } else if (fragment is BaseFragment2) {
            fragment.startTime = System.currentTimeMillis()
            Logger.log("Debug startupTime setBeginTrackingEventScreen ${fragment.startTime}")
        }
    }

    // ── Navigation ───────────────────────────────────────────────────────────

    /**
     * Restarts the app from SplashActivity and finishes this activity.
     * @param contentId optional id passed to the splash screen
     */
    fun restartToSplash(contentId: Int?) {
        // Set before finish() so that the onDestroy which follows sees it and schedules the
        // MainActivity relaunch.
        restartPending = true
        val intent = Intent(this, SplashActivity::class.java).also {
            // NO_ANIMATION suppresses the window transition when the splash screen starts.
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // The extra is added only for a non-null id, so in every other case the splash screen
            // receives no "contentId" key.
            contentId?.let { id -> it.putExtra("contentId", id) }
        }
        startActivity(intent)
        finish()
    }

    // ── Banner ───────────────────────────────────────────────────────────────

    fun loadBottomBanner() {
        // Every load is gated by this flag; once the close callback clears it, later calls do
        // nothing for this activity instance.
        if (isShowBanner) {
            // A missing ad yields null and takes the else branch; any ad stored under this place
            // must be a BottomBannerLoader for the cast to succeed.
            val bottomBannerLoader = AdManager.getInstance()
                .getAd(AdPlaces.small_banner_bottom.name) as BottomBannerLoader?
            if (bottomBannerLoader != null) {
                bottomBannerLoader.handleLoadAndShow(getBannerContainer())
                // When remote config enables the turn-off-on-click option, closing the ad sets
                // isShowBanner to false, which disables later loads in this activity.
                bottomBannerLoader.setCallback(object : BannerCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (AdsRemoteConfig.getInstance().isTurnOffAdClickEnabled()) {
                            isShowBanner = false
                        }
                    }
                })
            } else {
                // With no loader, leftover banner views are removed so the container shows
                // nothing.
                getBannerContainer()?.removeAllViews()
            }
        }
    }

    // ── Locale / Lifecycle ───────────────────────────────────────────────────

    override fun attachBaseContext(newBase: Context) {
        // Apply the saved locale before the activity context is created
        super.attachBaseContext(LocaleManager.applySavedLanguage(newBase))
        // Runs after super on every activity creation, once the locale-wrapped context is
        // attached.
        BaseApplication.getInstance().updateResources()
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that it is already in place when the
        // activity's views are created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        // The flag is set or cleared on each creation, so a changed preference takes effect when
        // the activity is recreated.
        if (BaseApplication.preferencesHelper.isAlwaysOnScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        mConnectivityManager = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        localizedContext = LocaleManager.applySavedLanguage(this)
        // The builder is used only below API level N; from N on, the default-network callback is
        // registered and this transport list has no effect.
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Follows whichever network is the system default, so onAvailable and onLost report
            // changes of that single network.
            mConnectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            mConnectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }
        overrideTransitionAnimation()
        registerBackStackListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, using the same callback instance.
        mConnectivityManager.unregisterNetworkCallback(networkCallback)
        dismissProgressDialog()
        if (restartPending) {
            restartPending = false
            // MainScope dispatches on the main thread and is not tied to this activity's
            // lifecycle, so the relaunch still runs after the activity is destroyed.
            MainScope().launch {
                // After one second, LocaleSymbols is reinitialized from the current locale and the
                // decimal preferences, and then MainActivity is started.
                delay(1000)
                LocaleSymbols.initialize(
                    BaseApplication.getInstance().getLocale(),
                    BaseApplication.preferencesHelper.decimalPoint,
                    BaseApplication.preferencesHelper.decimalSeparator
                )
                BaseApplication.getInstance().startActivity(
                    Intent(BaseApplication.getInstance(), MainActivity::class.java).apply {
                        // NEW_TASK is required to start an activity from the application context;
                        // combined with CLEAR_TASK, it removes the existing task so that
                        // MainActivity becomes its root.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("restart_activity", true)
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that onPause performed the stop; onResume restarts timing only when this flag is
        // set, and replaceFragment skips its own stop while it is set.
        isPaused = true
        trackScreenStop()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after creation the flag is still false, so no start is tracked here.
        if (isPaused) {
            trackScreenStart()
        }
        isPaused = false
    }

    // ── Fragment helpers ─────────────────────────────────────────────────────

    fun replaceFragment(fragment: Fragment, viewId: Int, tag: String?) {
        // While paused, onPause has already stopped the visible screen, so a second stop is
        // skipped.
        if (!isPaused) {
            trackScreenStop()
        }

        // Each replace is pushed onto the back stack under the name "ok"; commit schedules the
        // transaction, and the back-stack change it causes fires trackScreenStart.
        supportFragmentManager.beginTransaction().replace(
            viewId, fragment, tag
        ).addToBackStack("ok")
            .commit()
    }

    fun replaceFragmentInMainContainer(fragment: Fragment, tag: String?) {
        replaceFragment(fragment, R.id.container, tag)
    }

    // ── Transitions ──────────────────────────────────────────────────────────

    private fun overrideTransitionAnimation() {
        // anim_down_up animates the incoming window and anim_nothing the outgoing one, following
        // overridePendingTransition's (enter, exit) order.
        overridePendingTransition(R.anim.anim_down_up, R.anim.anim_nothing)
    }

    // ── Inner types ──────────────────────────────────────────────────────────

    fun interface DecimalPlacesListener {
        fun onPrecisionChanged(decimalPlaces: Int)
    }

    /**
     * Writes connectivity into the global NetworkState; it does not touch isNetworkFlag.
     */
    class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            NetworkState.setConnected(true)
        }

        override fun onLost(network: Network) {
            NetworkState.setConnected(false)
        }
    }
}
