/*
 * Hosts the app's two paged screens and every other screen stacked over them, and keeps the
 * toolbar, tabs and menu matched to whichever screen is showing. Navigation goes through
 * openFragment, which either switches the page (clearing the back stack) or puts a screen in
 * R.id.container tagged with its descriptor. The back-stack listener then calls onScreenChanged,
 * which picks the UIDetail that showUiDetail applies. Menu taps become Event posts on the EventBus
 * or local actions. Ads start only after consent succeeds, and onRestart shows the open ad unless
 * the network flag was set.
 */
package com.obralix.calculator.ui.main

import ads.loader.InterstitialLoader
import ads.loader.OpenAdListener
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.binding.MainActivityBinding
import app.calculator.popup.UiDetailViewModel
import app.calc.order.OrderFragment
import app.converter.ui.AllConvertersFragment
import app.history.HistoryDialog
import app.onboarding.OnboardingFragment
import app.tools.HelpFragment
import app.ui.rate.RateDialogFragment
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.calculator.CalculatorFragment
import com.obralix.calculator.ui.purchase.RemoveAdsActivity
import consent.AdManager
import consent.AdsConfig
import consent.ConsentManager
import feedback.ui.FeedbackFragment
import com.google.android.ump.UserMessagingPlatform
import logging.Logger
import org.greenrobot.eventbus.EventBus

/**
 * The launcher. Two pages under the toolbar (all converters at page 0, the general calculator at
 * page 1); every other screen opens over them in R.id.container. The toolbar shows the current
 * screen's title and its menu (UIDetail.menuId), whose items are posted to the screens as Event
 * values.
 */
class MainActivity : BaseActivity() {

    /**
     * Inflated in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding

    /**
     * Holds the current screen's UIDetail, which the menu callbacks read, and the selected page
     * index that the all-converters grid reloads on.
     */
    val viewModel: UiDetailViewModel by viewModels()

    /**
     * Handles the rate dialog's outcomes; as an inner class it can start the store page and finish
     * this activity.
     */
    val rateManager: RateManager? = RateManager()

    /** The open-ad flow at start and on return only logs; the screens are already shown. */
    val const_openAd_listener: OpenAdListener = object : OpenAdListener {
        override fun onCompleted() = Logger.log("open ad flow completed")
        override fun onAdStarted() = Logger.log("open ad started")
        override fun onAdEnded() = Logger.log("open ad ended")
        override fun onAdFailedToShow(error: String?) = Logger.log("open ad failed: $error")
        override fun onAdShown() = Logger.log("open ad shown")
    }

    /**
     * Stays off until a screen calls setExitDialogEnabled(true); only then does onBackPressed ask
     * before leaving.
     */
    private var exitDialogEnabled = false
    /**
     * Kept so that onActivityResult can reset the consent state later.
     */
    private var consentManager: ConsentManager? = null
    private val timeoutTimer = TimeoutTimer(this)
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts. The result itself is ignored.
     */
    private val removeAdsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * The bottom banner is placed in this layout, and setBannerVisible shows or hides the same
     * view.
     */
    override fun getBannerContainer(): ViewGroup? = binding.constraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The up arrow behaves like the back key, so it pops the screen in the container.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Position 0 gives all converters and any other position gives the calculator. These
        // positions must stay in line with the PAGE_ constants and pageDetail.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == PAGE_ALL_CONVERTERS) AllConvertersFragment() else CalculatorFragment()
        }
        // Tab labels use the same UIDetail names as the toolbar title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(pageDetail(position).displayNameId)
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // While a screen covers the pages, swiping must not take over the toolbar from
                // that screen.
                if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                    showUiDetail(pageDetail(position))
                }
            }
        })
        // Every push or pop on the back stack re-derives the toolbar, tabs and menu.
        supportFragmentManager.addOnBackStackChangedListener { onScreenChanged() }

        // Consent is settled first, and only a successful result goes on to start ads.
        consentManager = ConsentManager(this, false) { result ->
            Logger.log("consent: $result")
            // posted: the application's own remote-config fetch completes first (a fetch made while it is pending is dropped)
            if (result.success) binding.root.post { startAds() }
        }

        // On a fresh start the startup screen opens, with the onboarding over it on the first run.
        // After recreation the restored back stack decides the toolbar instead.
        if (savedInstanceState == null) {
            openStartupScreen()
            if (BaseApplication.preferencesHelper.isShowIntroFirstTime) {
                addFragment(OnboardingFragment(), "Onboarding")
            }
        } else {
            onScreenChanged()
        }
        // Paired with the pause in onDestroy.
        timeoutTimer.start()
    }

    /** Ads start once consent allows them: remote config, the ad places, then the open ad (not on the first run's onboarding). */
    private fun startAds() = AdsRemoteConfig.getInstance().fetchConfig(this) {
        // Runs inside the fetch callback, so the fetched ad settings are applied before any place
        // loads.
        AdsRemoteConfig.getInstance().applyAdsConfig()
        AdManager.getInstance().setAdConfig(AdPlaces.inter_open_ads.name, AdPlaces.app_open_ads.name)
        AdManager.getInstance().adConfig?.loadAllAds()
        // On the first run the onboarding is showing, so the open ad is skipped.
        if (!BaseApplication.preferencesHelper.isShowIntroFirstTime) AdManager.getInstance().adConfig?.showOpenAd(this, const_openAd_listener)
        loadBottomBanner()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground asks for the bottom banner again.
        loadBottomBanner()
    }

    /** Back from another app: the open ad shows unless the app was left on purpose (picker, ad click...). */
    override fun onRestart() {
        super.onRestart()
        // setNetworkFlag(true) is called before leaving for the store and after the switcher
        // interstitial. The flag is consumed once, so the following return shows the open ad
        // again.
        if (isNetworkFlag) {
            isNetworkFlag = false
        } else {
            AdManager.getInstance().adConfig?.showOpenAd(this, const_openAd_listener)
        }
    }

    override fun onDestroy() {
        timeoutTimer.pause()
        super.onDestroy()
    }

    // ── Navigation ───────────────────────────────────────────────────────────

    /** The startup setting: all converters, the general calculator, or the last screen used. */
    private fun openStartupScreen() {
        val prefs = BaseApplication.preferencesHelper
        // An unknown or missing stored value falls back to the general calculator through
        // forDescriptor.
        var startup = UIName.forDescriptor(prefs.getStartupScreen())
        // LAST_USED_CALCULATOR redirects to the descriptor that openFragment last stored; for
        // example, "loan_calculator" reopens the loan calculator.
        if (startup == UIName.LAST_USED_CALCULATOR) {
            startup = UIName.forDescriptor(prefs.getLastScreen())
        }
        openFragment(startup)
    }

    fun openFragment(uiName: UIName) {
        when (uiName) {
            // Pages are not container screens; showPage first clears any screens stacked above
            // them.
            UIName.ALL_CONVERTS -> showPage(PAGE_ALL_CONVERTERS)
            UIName.GENERAL_CALCULATOR -> showPage(PAGE_GENERAL_CALCULATOR)
            // Remove ads is a separate activity, so nothing is placed in the container.
            UIName.REMOVE_ADS -> RemoveAdsActivity.launch(this, removeAdsLauncher)
            // FAQ is built here rather than through UIData. It gets the current screen's event
            // name, or the FAQ detail's name when no screen is set.
            UIName.FAQ -> replaceFragmentInMainContainer(
                HelpFragment.newInstance(1, viewModel.uiDetail?.eventName ?: UIDetail.FAQ.eventName),
                uiName.descriptor
            )
            else -> {
                // A name that UIData cannot map to a fragment returns here, before any ad,
                // last-screen save or logging.
                val fragment = UIData.mappingFragmentByName(uiName) ?: return
                // The switcher interstitial is counted, and possibly shown, before the new screen
                // is placed.
                showSwitcherAd()
                replaceFragmentInMainContainer(fragment, uiName.descriptor)
            }
        }
        // Names without a UIDetail stop here. Screens in LIST_SETTINGS are neither stored as the
        // last screen nor logged.
        val detail = UIData.findCalculatorItemByName(uiName) ?: return
        if (detail !in UIData.LIST_SETTINGS) {
            BaseApplication.preferencesHelper.setLastScreenOpened(uiName.descriptor)
            FirebaseEventLogger.logScreenEvent(detail.eventName)
        }
    }

    private fun showPage(page: Int) {
        // The pop is queued rather than run at once. When it runs, the back-stack listener calls
        // onScreenChanged, which applies the page's toolbar again.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.viewPager.currentItem = page
        showUiDetail(pageDetail(page))
    }

    /**
     * Any page other than 0 maps to the general calculator.
     */
    private fun pageDetail(page: Int): UIDetail =
        if (page == PAGE_ALL_CONVERTERS) UIDetail.ALL_CONVERTERS else UIDetail.GENERAL_CALCULATOR

    /**
     * The screen in the container (tagged with its descriptor), else the page, decides the toolbar.
     * Screens of their own (feedback, onboarding, theme preview...) bring their own toolbar.
     */
    private fun onScreenChanged() {
        val top = supportFragmentManager.findFragmentById(R.id.container)
        // The container screen's tag is matched against every descriptor. A tag such as "Order"
        // matches none, which leaves name null.
        val name = UIName.values().firstOrNull { top != null && it.descriptor == top.tag }
        // With no container screen, the current page decides the toolbar.
        val detail = if (top == null) pageDetail(binding.viewPager.currentItem)
        else name?.let { UIData.findCalculatorItemByName(it) }
        if (detail != null) showUiDetail(detail) else {
            // A screen with no UIDetail (order, theme preview) brings its own toolbar over the hidden pages.
            binding.appBar.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the pages measured and laid out behind the screen.
            binding.viewPager.visibility = View.INVISIBLE
        }
    }

    private fun showUiDetail(detail: UIDetail) {
        // Set first, because the menu callbacks triggered by invalidateOptionsMenu below read it.
        viewModel.uiDetail = detail
        // Whether a container screen is up decides the tabs, the page visibility and the up arrow.
        val inContainer = supportFragmentManager.findFragmentById(R.id.container) != null
        // A page shown (selected, or back on it): the all-converters grid reloads the favourites.
        if (!inContainer) viewModel.selectedIndexLiveData.value = binding.viewPager.currentItem
        // Settings, themes and help bring their own toolbar.
        binding.appBar.visibility = if (detail in UIData.LIST_SETTINGS) View.GONE else View.VISIBLE
        binding.tabLayout.visibility = if (inContainer) View.GONE else View.VISIBLE
        binding.viewPager.visibility = if (inContainer) View.INVISIBLE else View.VISIBLE
        supportActionBar?.setTitle(detail.displayNameId)
        // The up arrow shows only over a container screen; on a page, back means leaving the app.
        supportActionBar?.setDisplayHomeAsUpEnabled(inContainer)
        // Rebuilds the menu from detail.menuId and the visibility rules in onPrepareOptionsMenu.
        invalidateOptionsMenu()
    }

    /**
     * Returns the container screen first, otherwise the current page. "f" plus the position is the
     * tag FragmentStateAdapter gives its fragments; for example, "f1" is the calculator.
     */
    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.container)
            ?: supportFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)

    /**
     * Over the whole window (the onboarding), so the pages under it keep their size: the calculator measures its
     * keypad for every other pad on its first layout.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        // The fragment is added rather than replacing anything, and it goes on the back stack, so
        // back removes it and the listener then restores the toolbar.
        supportFragmentManager.beginTransaction()
            .add(R.id.main_content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun onBackPressed() {
        // Any screen on the back stack is popped first, so the rating and exit prompts only apply
        // on a page.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }
        val prefs = BaseApplication.preferencesHelper
        when {
            // The rating prompt comes before the exit dialog; if neither applies, the activity
            // finishes at once.
            prefs.shouldShowRateDialog() && FormatHelper.shouldShowRating() -> openRateDialog(true)
            exitDialogEnabled && prefs.shouldShowExitDialog() -> showExitDialog()
            else -> finish()
        }
    }

    private fun showExitDialog() {
        // OK finishes the activity; Cancel only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.main_exit_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun setExitDialogEnabled(enabled: Boolean) {
        exitDialogEnabled = enabled
    }

    // ── Toolbar menu ─────────────────────────────────────────────────────────

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // -1 means the screen has no menu, and the menu then stays empty.
        val menuId = viewModel.uiDetail?.menuId ?: -1
        if (menuId != -1) menuInflater.inflate(menuId, menu)
        // Returning true keeps the menu shown, so a later invalidateOptionsMenu can fill it for
        // the next screen.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val detail = viewModel.uiDetail
        // Favourite state comes from the stored calculator list, matched by descriptor.
        val favorite = detail != null &&
            BaseApplication.preferencesHelper.calcList.favorite.contains(detail.uiName.descriptor)
        // Only screens in a group (groupId not -1) can be starred. The two items swap, so a
        // starred loan calculator shows only unfavourite.
        val canFavorite = detail != null && detail.groupId != -1
        menu.findItem(R.id.action_favorite)?.isVisible = canFavorite && !favorite
        menu.findItem(R.id.action_unfavorite)?.isVisible = canFavorite && favorite
        // the unit and currency converters offer the mode they are not in (0 is simple mode)
        val mode = when (detail?.uiName) {
            UIName.UNIT_CONVERTER -> BaseApplication.preferencesHelper.unitConvertMode
            UIName.CURRENCY_CONVERTER -> BaseApplication.preferencesHelper.currencyConvertMode
            else -> -1
        }
        // With mode -1, meaning any screen but the two converters, both mode items stay hidden.
        menu.findItem(R.id.action_simple_mode)?.isVisible = mode == 1
        menu.findItem(R.id.action_advanced_mode)?.isVisible = mode == 0
        menu.findItem(R.id.action_decimal_places)?.isVisible = detail?.uiName == UIName.GENERAL_CALCULATOR
        menu.findItem(R.id.action_order)?.isVisible = detail?.uiName == UIName.ALL_CONVERTS
        // All converters shares the calculator's menu but keeps no history
        menu.findItem(R.id.action_history)?.isVisible = detail?.uiName != UIName.ALL_CONVERTS
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without a current screen, every item goes to the default handling.
        val detail = viewModel.uiDetail ?: return super.onOptionsItemSelected(item)
        // Items that the screens handle become an Event posted on the EventBus. Settings is an
        // Event only on the ovulation calendar; elsewhere it opens the settings screen below.
        val event: Event? = when (item.itemId) {
            R.id.action_share -> Event.ACTION_SHARE
            R.id.action_history ->
                if (detail.uiName == UIName.GENERAL_CALCULATOR) Event.ACTION_SHOW_GENERAL_HISTORY
                else Event.ACTION_SHOW_HISTORY
            R.id.action_formula -> Event.ACTION_SHOW_CALCULATION_FORMULA
            // Delete means a reset on the GPA, loan and savings screens, and clears the inputs on
            // every other screen.
            R.id.action_delete -> when (detail.uiName) {
                UIName.GPA_CALCULATOR -> Event.GPA_RESET
                UIName.LOAN_CALCULATOR -> Event.LOAN_RESET
                UIName.SAVINGS_CALCULATOR -> Event.SAVINGS_RESET
                else -> Event.CLEAR_ALL_EDITTEXT
            }
            // Sort goes to the world-time screen there and to GPA everywhere else.
            R.id.action_sort ->
                if (detail.uiName == UIName.WORLD_TIME_CONVERTER) Event.WORLD_TIME_SORT else Event.GPA_SORT
            R.id.action_edit -> Event.WORLD_TIME_EDIT
            R.id.action_refresh -> Event.REFRESH_CURRENCY
            R.id.action_simple_mode, R.id.action_advanced_mode -> Event.CHANGE_MODE_CONVERT_UNIT
            R.id.action_search -> Event.ACTION_SEARCH_NOTE
            R.id.action_settings ->
                if (detail.uiName == UIName.OVULATION_CALCULATOR) Event.ACTION_OVULATION_SETTINGS else null
            else -> null
        }
        // A posted event ends the handling here, before the local actions are tried.
        if (event != null) {
            EventBus.getDefault().post(event)
            return true
        }
        when (item.itemId) {
            R.id.action_favorite, R.id.action_unfavorite -> {
                val prefs = BaseApplication.preferencesHelper
                val calcList = prefs.calcList
                // Removing first keeps the list free of duplicates; favouriting then appends the
                // descriptor at the end.
                calcList.favorite.remove(detail.uiName.descriptor)
                if (item.itemId == R.id.action_favorite) calcList.favorite.add(detail.uiName.descriptor)
                // Saved at once, then the menu is rebuilt so the star items swap.
                prefs.saveCalcList(calcList)
                invalidateOptionsMenu()
            }
            R.id.action_feedback -> FeedbackFragment.newInstance(detail.uiName.descriptor, this)
            // Help gets 0 and the screen's event name, where the FAQ entry passes 1. It is tagged
            // with the FAQ descriptor, so onScreenChanged shows the FAQ detail for it.
            R.id.action_help -> replaceFragmentInMainContainer(
                HelpFragment.newInstance(0, detail.eventName), UIName.FAQ.descriptor
            )
            R.id.action_settings -> openFragment(UIName.SETTINGS)
            // Tagged "Order", which matches no descriptor, so onScreenChanged hides the app bar
            // and leaves the screen's own toolbar.
            R.id.action_order -> replaceFragmentInMainContainer(OrderFragment(), "Order")
            R.id.action_theme -> openFragment(UIName.CHOOSE_THEME)
            R.id.action_remove_ads -> openFragment(UIName.REMOVE_ADS)
            R.id.action_decimal_places -> DialogHelper.getInstance().showDecimalPlacesDialog(this, DecimalPlacesListener())
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // ── Dialogs, banner, ads ─────────────────────────────────────────────────

    fun openRateDialog(showExitDialog: Boolean) {
        val prefs = BaseApplication.preferencesHelper
        // Checked again because callers other than onBackPressed use this method. When no rating
        // is due and an exit was asked for, the app simply closes.
        if (prefs.shouldShowRateDialog() && FormatHelper.shouldShowRating()) {
            // The dialog is capped at four fifths of the screen height, for example 1600 px on a
            // 2000 px display.
            val maxHeight = resources.displayMetrics.heightPixels * 4 / 5
            RateDialogFragment.newInstance(showExitDialog, maxHeight, false)
                .showRateDialog(supportFragmentManager)
        } else if (showExitDialog) {
            finish()
        }
    }

    /** The general calculator's history. */
    fun showFeedbackDialog(fragment: CalculatorFragment) {
        // Hides the bottom banner while the history dialog shows.
        setBannerRequested(true)
        val maxHeight = resources.displayMetrics.heightPixels * 4 / 5
        HistoryDialog.create(maxHeight, false).apply {
            // The calculator fragment receives whatever is picked in the history.
            setResultListener(fragment)
        }.show(supportFragmentManager)
    }

    fun showConsentForm() {
        // The form shows only when the consent SDK reports that one is required; any error is only
        // logged.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
            Logger.log("consent form closed, error: ${formError != null}")
        }
    }

    fun setBannerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the layout reclaims the banner's space.
        binding.constraintLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A dialog with its own ad is up: the bottom banner steps aside until it closes. */
    fun setBannerRequested(requested: Boolean) {
        setBannerVisible(!requested)
    }

    /** Every third switch between screens may show the switcher interstitial. */
    private fun showSwitcherAd() {
        val prefs = BaseApplication.preferencesHelper
        // Counted on every switch, whether an ad shows or not; isInterstitialAdsDue decides when
        // the count is high enough.
        prefs.incrementInterstitialAdsPeriod()
        // Both the count and the config's own check must allow the ad, and a missing loader also
        // skips it.
        if (!prefs.isInterstitialAdsDue || !AdsConfig.getInstance().canShowSwitcherAd()) return
        val loader = AdManager.getInstance().getAd<InterstitialLoader>(AdPlaces.interstitial_switcher.name) ?: return
        loader.show(this, object : InterstitialLoader.ShowListener {
            override fun onShowStart() {}
            override fun onShowSuccess() {}
            override fun onShowFailed() {
                // (the loader's names are swapped: this one means shown)
                AdsConfig.getInstance().saveSwitcherShowTime()
                // The count starts over only after an ad was actually shown.
                prefs.resetInterstitialAdsPeriod()
                // The interstitial took the app away and back, so the next onRestart must not put
                // an open ad on top.
                setNetworkFlag(true)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The debug screen's "Reset EEA" asks for the consent state to be asked again.
        if (requestCode == REQUEST_TESTING && resultCode == Activity.RESULT_OK) {
            // Clears the stored consent so that the consent flow asks again.
            consentManager?.resetConsentState()
        }
    }

    /** The rate dialog's answers: Good opens the store page; either way the app may then close. */
    inner class RateManager {
        fun onRated(showExitDialog: Boolean) {
            // Once the user chooses to rate, the rate dialog is not offered again.
            BaseApplication.preferencesHelper.setShouldShowRateDialog(false)
            val uri = Uri.parse("market://details?id=$packageName")
            // Tries the Play Store app's market link first; if no app can handle it, the store web
            // page opens instead.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            // Leaving for the store must not show the open ad on the way back.
            setNetworkFlag(true)
            if (showExitDialog) finish()
        }

        fun onDismissed() {
            // Dismissing the rate dialog also closes the app.
            finish()
        }
    }

    companion object {
        /**
         * Page indices must match the adapter positions used in onCreate.
         */
        const val PAGE_ALL_CONVERTERS = 0
        const val PAGE_GENERAL_CALCULATOR = 1
        /**
         * The request code the debug screen's result returns with, checked in onActivityResult.
         */
        const val REQUEST_TESTING = 6
    }
}
