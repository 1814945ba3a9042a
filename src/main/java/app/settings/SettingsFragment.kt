/*
 * Runs the calculator's settings screen: switches for vibration, sound, keeping the screen on and
 * keeping records, plus rows that open dialogs for language, startup calculator, measurement unit
 * and number format. onCreate loads the number-format list and finds the entry matching the stored
 * separators. onCreateView inflates the binding, and onViewCreated wires listeners, fills
 * subtitles and switch states, then sets ad-related visibility. Switch changes are written
 * straight to preferences, while a new number format or language is saved and the activity
 * restarts to the splash screen. Clicks are logged as analytics events, and a screen-view event is
 * sent when the view is destroyed.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.autostart.AutoStartHelper
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding.RecyclerScreenBinding
import app.binding.SettingsScreenBinding4
import calc.fragment.CalculatorFragment2.BorderStyle
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.dialog.AlertDialog
import app.language.LanguageAdapter
import app.locale.LanguageManager
import app.locale.LocaleManager
import app.navigation.AppNavigator
import app.resources2.BuildFlags
import app.settings.startup.StartupCalDialog
import settings.SettingsStore
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.ui.settings.testing.TestingActivity
import com.obralix.calculator.widget.TohSetting
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import analytics.FirebaseEventLogger
import feedback.ui.FeedbackFragment

/**
 * Acts as its own click, switch, startup-dialog and network listener, so every row and switch
 * routes into the shared handlers below by comparing view ids.
 */
class SettingsFragment : BaseFragment2(), View.OnClickListener, TohSetting.CheckedChangeListener,
    StartupCalDialog.OnListener, NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Sample strings from R.array.number_format, loaded in onCreate; the separator and decimal
     * characters are read from fixed positions 1 and 5 of each entry.
     */
    private lateinit var listFormats: Array<String>
    /**
     * Stays -1 until onCreate computes it; refreshSettingValues indexes listFormats with it, so
     * that call must come after onCreate.
     */
    private var selectedFormatIndex = -1
    /**
     * Set in onCreateView; every handler reads it, so none may run before the view exists.
     */
    private lateinit var binding: SettingsScreenBinding4

    init {
        // Runs at construction, before any lifecycle callback.
        borderType = BorderStyle.WITH_BORDER
    }

    @SuppressLint("IntentWithNullActionLaunch")
    private fun updateAdVisibility() {
        // With ads on, the content section is shown and its settingFifteen row opens
        // TestingActivity with request code 6. The result goes to the activity rather than to this
        // fragment, because the activity starts it.
        if (BuildFlags.adsEnabled) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.settingFifteen.setOnClickListener { v: View? ->
                (requireActivity() as MainActivity).isNetworkFlag = true
                requireActivity().startActivityForResult(
                    Intent(
                        requireActivity(),
                        TestingActivity::class.java
                    ), 6
                )
            }
        } else {
            binding.contentLayout.visibility = View.GONE
        }
    }

    private fun updatePromoVisibility() {
        // The settingTwo row appears only on devices where auto-start is supported; its click
        // handler can hide it again later.
        if (AutoStartHelper.isAutoStartSupported(requireContext())) {
            binding.settingTwo.visibility = View.VISIBLE
        } else {
            binding.settingTwo.visibility = View.GONE
        }
    }

    private fun loadFormatName(index: Int): String {
        // Reads the array on every call; an index outside the array throws rather than returning a
        // default.
        val listFormatsName =
            resources.getStringArray(R.array.calculator_setting_items)
        return listFormatsName[index]
    }

    private fun buildVersionLabel(): String {
        // Joins the localized version label and the app's version name with one space.
        return String.format(
            "%s %s",
            getString(R.string.version),
            AppUtils.getAppVersionName()
        )
    }

    private fun findSelectedFormatIndex(): Int {
        // Defaults to the first entry, so an unset or unmatched preference reports index 0; an
        // empty array would throw here.
        var selectedFormatString = listFormats[0]
        val preferences = BaseApplication.preferencesHelper
        if (preferences.decimalPoint != null && preferences.decimalSeparator != null) {
            // Builds a sample in the same shape as the array entries. For example, separator ','
            // and point '.' give "1,234.5", which is compared with each entry by value.
            val tempFormat = "1" + preferences.decimalSeparator
                .toString() + "234" + preferences.decimalPoint
                .toString() + "5"
            for (format in listFormats) {
                if (tempFormat == format) {
                    selectedFormatString = format
                    break
                }
            }
        }
        // selectedFormatString is always an element of listFormats, so indexOf finds it and never
        // returns -1.
        return listFormats.indexOf(selectedFormatString)
    }

    private fun sendReport() {
        val screenName = UIName.SETTINGS.descriptor
        // Passes this screen's descriptor so the feedback view knows which screen it was opened
        // from.
        FeedbackFragment.newInstance(screenName, requireActivity() as MainActivity)
    }

    private fun initViews() {
        binding.toolbar.setTitle(R.string.settings)
        binding.toolbar.setNavigationOnClickListener { v: View? -> navigateBack() }
        binding.footerText.text = buildVersionLabel()
        // Switches and rows are given listeners before refreshSettingValues sets their states. Any
        // callback that setChecked triggers therefore reaches onCheckedChanged2, where byUser
        // keeps it from being logged.
        binding.settingSixteen.setCheckedChangeListener(this)
        binding.settingFourteen.setCheckedChangeListener(this)
        binding.settingOne.setCheckedChangeListener(this)
        binding.settingThree.setCheckedChangeListener(this)
        binding.settingFive.setOnClickListener(this)
        binding.settingSeven.setOnClickListener(this)
        binding.settingTwelve.setOnClickListener(this)
        binding.settingFour.setOnClickListener(this)
        binding.settingEleven.setOnClickListener(this)
        binding.settingTen.setOnClickListener(this)
        binding.settingSix.setOnClickListener(this)
        binding.settingThirteen.setOnClickListener(this)
        binding.settingNine.setOnClickListener(this)
        binding.settingTwo.setOnClickListener(this)
        binding.settingEight.setOnClickListener(this)
        // Shows the "auto" label when the saved language is the default marker; otherwise it shows
        // the display name of the current locale's language.
        binding.settingFour.setSubTitle(if (LocaleManager.getSavedLanguage(requireContext()) == LocaleManager.DEFAULT_LANGUAGE)
            getString(R.string.auto_by_default)
        else
            LocaleManager.parseLocale(
                requireContext(),
                LocaleManager.getCurrentLocale(resources).language
            )
                .displayName)
        // The !! throws if the stored startup screen has no matching calculator item.
        binding.settingTwelve.setSubTitle(
            getString(
                UIData.getCalculatorItemInSetting(BaseApplication.preferencesHelper.getStartupScreen())!!
                    .displayNameId
            ))
        updatePromoVisibility()
        // Registered here and unregistered in onDestroyView, keeping the pair tied to the view's
        // life.
        NetworkUtils.registerNetworkStatusChangedListener(this)

        // Load native ad
        loadNativeAd(
            AdPlaces.native_settings.name,
            binding.adTemplate,
            "NATIVE_SETTINGS"
        )
    }

    private fun navigateBack() {
        (requireActivity() as MainActivity).onBackPressed()
    }

    private fun refreshSettingValues() {
        // Loads stored values into the switches and subtitles; the number-format subtitle relies
        // on selectedFormatIndex from onCreate.
        binding.settingOne.setChecked(BaseApplication.preferencesHelper.isAlwaysOnScreen)
        binding.settingSixteen.setChecked(BaseApplication.preferencesHelper.isVibrationEnabled)
        binding.settingFourteen.setChecked(SettingsStore.isSoundEnabled(requireContext()))
        binding.settingThree.setChecked(BaseApplication.preferencesHelper.isKeepCalculatorRecord)
        binding.settingFive.setSubTitle(loadFormatName(BaseApplication.preferencesHelper.measurementUnit))
        binding.settingSeven.setSubTitle(listFormats[selectedFormatIndex])
    }

    private fun saveNumberFormat(newFormat: String?) {
        val preferences = BaseApplication.preferencesHelper
        if (newFormat != null) {
            // Positions 1 and 5 hold the separator and decimal characters: in "1,234.5", index 1
            // is ',' and index 5 is '.'.
            preferences.setDecimalSeparator(newFormat[1])
            preferences.setDecimalPoint(newFormat[5])
        } else {
            // A null format clears both characters; the number-format handler passes null when the
            // first entry is chosen.
            preferences.setDecimalPoint(null)
            preferences.setDecimalSeparator(null)
        }
        (requireActivity() as BaseActivity).restartToSplash(R.string.please_wait_calculator)
    }

    private fun showLanguageDialog() {
        val languageList = LanguageManager.getLanguages(requireActivity())
        // Yields -1 when no language is marked selected; the adapter receives that value as the
        // starting selection.
        val selectedPosition = languageList.indexOfFirst { it.isSelected }
        val languageAdapter = LanguageAdapter(languageList, selectedPosition)
        val dialogBinding =
            RecyclerScreenBinding.inflate(requireActivity().layoutInflater)
        dialogBinding.list.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL, false
        )
        dialogBinding.list.adapter = languageAdapter
        val dialog =
            AlertDialog.AlertDialogBuilder(requireActivity())
                .setView(dialogBinding.root, false)
                .create()
        // Clears the window background so only the inflated layout is drawn.
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val onCurrentSelectedPos = selectedPosition
        // subtitleText serves as the confirm action. It changes the language and restarts to the
        // splash screen only when the adapter's selection differs from the starting one; otherwise
        // the dialog stays open.
        dialogBinding.subtitleText.setOnClickListener { v: View? ->
            SnackbarUtils.dismiss() // dismiss current snack bar (if exist)
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_LanguageDlg_Done)
            val newSelectedPos = languageAdapter.selectedPosition
            if (newSelectedPos != onCurrentSelectedPos) {
                LanguageManager.setLanguage(
                    requireContext(),
                    languageList[newSelectedPos].languageCode
                )
                // Dismissed before the restart, so the dialog is not left attached to an activity
                // being torn down.
                dialog.dismiss()
                (requireActivity() as MainActivity).restartToSplash(R.string.please_wait_language)
            }
        }
        // titleText serves as the cancel action and closes the dialog without changing anything.
        dialogBinding.titleText.setOnClickListener { v: View? ->
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_LanguageDlg_Cancel)
            dialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listFormats = resources.getStringArray(R.array.number_format)
        // Computed once per fragment instance; a later change is not reread here because saving a
        // format restarts the activity.
        selectedFormatIndex = findSelectedFormatIndex()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsScreenBinding4.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregistered before super so no network callback reaches a fragment whose view is being
        // destroyed.
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroyView()
        // The screen-view event is sent only while the activity is still open.
        if (isActivityOpen()) onContentReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        refreshSettingValues()
        updateAdVisibility()
    }

    override fun onContentReady() {
        // Reports the settings screen with the seconds counted by the base fragment.
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.Settings,
            getElapsedSeconds()
        )
    }

    override fun onClick(v: View) {
        // Drops rapid repeat clicks before any dialog opens or any event is logged.
        if (!FormatHelper.isNotDoubleClick()) return
        val viewID = v.id
        if (viewID == binding.settingFour.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_Language)
            showLanguageDialog()
        } else if (viewID == binding.settingTwelve.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_StartupCalc)
            // Shown on childFragmentManager so the dialog can call back through onStartupChanged.
            StartupCalDialog.newInstance().show(
                childFragmentManager,
                StartupCalDialog::class.java.simpleName
            )
        } else if (viewID == binding.settingFive.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_MeasurementUnit)
            // The dialog returns only the chosen index; this screen updates the subtitle from it.
            DialogHelper.getInstance()
                .showMeasurementDialog(requireActivity()) { newIndex: Int ->
                    binding.settingFive.setSubTitle(loadFormatName(
                        newIndex)
                    )
                }
        } else if (viewID == binding.settingSeven.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormat)
            DialogHelper.getInstance()
                .showNumberFormatDialog(
                    requireActivity(),
                    selectedFormatIndex
                ) { newIndex: Int ->
                    binding.settingSeven.setSubTitle(listFormats[newIndex])
                    if (newIndex != selectedFormatIndex) {
                        // Index 0 is saved as null, which clears the stored characters;
                        // findSelectedFormatIndex maps that back to index 0.
                        saveNumberFormat(if (newIndex != 0) listFormats[newIndex] else null)
                    }
                }
        } else if (viewID == binding.settingEleven.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_Report)
            sendReport()
        } else if (viewID == binding.settingTen.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_Rate)
            AppNavigator.rateApp(requireContext())
        } else if (viewID == binding.settingSix.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_MoreApp)
            // These navigation calls use mContext from the base fragment rather than
            // requireContext().
            AppNavigator.moreApps(mContext)
        } else if (viewID == binding.settingThirteen.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_Share)
            AppNavigator.shareApp(mContext)
        } else if (viewID == binding.settingNine.id) {
            // This item has no action
        } else if (viewID == binding.settingTwo.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_AutoStart)
            DialogHelper.getInstance().showAutoStartWarningDialog(
                requireContext()
            ) {
                // The row is hidden only from the dialog's callback, not when the click itself
                // happens.
                binding.settingTwo.setVisibility(
                    View.GONE
                )
            }
        } else if (viewID == binding.settingEight.id) {
            // Unlike the other rows, this one logs no analytics event.
            AppNavigator.openPage(mContext)
        }
    }

    /**
     * Both network callbacks are empty; registering the listener has no visible effect on this
     * screen.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {}

    override fun onDisconnected() {}
    override fun onCheckedChanged2(view: View, checkState: Boolean, byUser: Boolean) {
        val viewID = view?.id
        // Each branch logs only when byUser is true but always saves, and it reads the state back
        // from the switch instead of using checkState.
        if (viewID == binding.settingSixteen.id) { // Vibration enabled
            if (byUser) {
                if (checkState) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_VibrationOn)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_VibrationOff)
                }
            }
            BaseApplication.preferencesHelper.isVibrationEnabled = binding.settingSixteen.getChecked()
        } else if (viewID == binding.settingFourteen.id) { // Sound enable
            if (byUser) {
                if (checkState) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_SoundOn)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_SoundOff)
                }
            }
            // Sound is stored through SettingsStore rather than preferencesHelper, matching how
            // refreshSettingValues reads it.
            SettingsStore.setSoundEnabled(requireContext(), binding.settingFourteen.getChecked())
        } else if (viewID == binding.settingOne.id) { // Always on screen
            val isFlagOn = binding.settingOne.getChecked()
            if (byUser) {
                if (checkState) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_AlwaysOnScreenOn)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_AlwaysOnScreenOff)
                }
            }
            BaseApplication.preferencesHelper.isAlwaysOnScreen = isFlagOn
            // Applies the choice to the current window right away, besides storing it.
            if (isFlagOn) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else if (viewID == binding.settingThree.id) { // Keep Calculator Records
            if (byUser) {
                if (checkState) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_KeepLastRecordOn)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_KeepLastRecordOff)
                }
            }
            BaseApplication.preferencesHelper.isKeepCalculatorRecord = binding.settingThree.getChecked()
        }
    }

    /**
     * Called by StartupCalDialog after a pick; this handler only refreshes the subtitle from the
     * new item's display name.
     */
    override fun onStartupChanged(newStartupScreenInfo: UIDetail) {
        // change setting selected value
        binding.settingTwelve.setSubTitle(
            getString(newStartupScreenInfo.displayNameId))
    }
}
