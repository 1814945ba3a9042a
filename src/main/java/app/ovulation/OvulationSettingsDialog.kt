/*
 * Lets the user edit the cycle, period and luteal phase lengths and a period-start reminder,
 * holding the edits as drafts until the update action saves them. setupViews copies the stored
 * lengths into both the stored and the draft fields. Day pickers report back through
 * onNumberSelected and the reminder dialog through onReminderSaved, and each change reruns
 * updateSaveButton. That method enables update only when a draft differs from its stored value or
 * the reminder differs from the one captured at setup. Saving writes the user details and the
 * reminder, invalidates cached period data and posts a recalculation event before dismissing.
 */
package app.ovulation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics.FirebaseEventLogger
import analytics.PeriodHelper
import analytics.UserManager
import app.binding.SettingsScreenBinding
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.period.ReminderPeriod
import app.base.BaseActivity
import app.base.BaseFragment
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import org.greenrobot.eventbus.EventBus

class OvulationSettingsDialog : BaseFragment(), View.OnClickListener,
    CycleDayAdapter.OnDaySelectedListener, ReminderDialog.OnListener {

    companion object {
        fun create() = OvulationSettingsDialog()
    }

    private lateinit var mBinding: SettingsScreenBinding
    private lateinit var mReminderPeriod: ReminderPeriod
    private lateinit var lastReminderPeriod: ReminderPeriod
    private lateinit var requestNotification: ActivityResultLauncher<String>
    /**
     * Stored values as loaded from user details. The defaults only last until setupViews
     * overwrites them.
     */
    private var cycleLength: Int = 28
    private var periodLength: Int = 4
    private var lutealLength: Int = 14
    /**
     * Values shown on screen and changed by the pickers. They reach user details only through
     * saveSettings, so Cancel discards them.
     */
    private var draftCycleLength: Int = 28
    private var draftPeriodLength: Int = 4
    private var draftLutealLength: Int = 14
    private var reminderTimeText: String = ""

    /**
     * Compares each draft with its stored value. For example, picking 30 and then 28 again for a
     * stored 28-day cycle turns the button off again. The reminder check uses ReminderPeriod's
     * equality against the object captured in setupViews.
     */
    private fun updateSaveButton() {
        val ovulationChanged = cycleLength != draftCycleLength ||
            periodLength != draftPeriodLength ||
            lutealLength != draftLutealLength
        val reminderChanged = lastReminderPeriod != mReminderPeriod
        val enabled = ovulationChanged || reminderChanged
        FormatHelper.setEnabledWithAlpha075(mBinding.headerBlock.tvLabelTwo, enabled)
    }

    private fun updateReminderText(reminder: ReminderPeriod?) {
        // With no reminder passed, it falls back to the stored start-reminder flag and time.
        // setupViews passes null, so the first text comes from preferences.
        val isEnable = reminder?.isEnable ?: BaseApplication.preferencesHelper.isReminderPeriodStartEnabled
        if (isEnable) {
            val time = reminder?.timeReminder ?: BaseApplication.preferencesHelper.hourMinuteReminderStart
            mBinding.unitText.text = FormatHelper.formatTimeWithPattern(requireContext(), time, "HH:mm")
        } else {
            mBinding.unitText.text = getString(R.string.tv_off)
        }
    }

    private fun formatDefaultReminderTime(): String =
        FormatHelper.formatDateWithPattern(
            requireContext(),
            BaseApplication.preferencesHelper.hourMinuteReminderStart,
            "HH:mm"
        )

    private fun setupViews() {
        mBinding.headerBlock.tvLabelTwo.text = getString(R.string.tv_update_caps)
        mBinding.headerBlock.tvLabelOne.setOnClickListener(this)
        mBinding.headerBlock.tvLabelTwo.setOnClickListener(this)

        mBinding.titleText.setOnClickListener(this)
        mBinding.subtitleText.setOnClickListener(this)
        mBinding.valueText.setOnClickListener(this)
        mBinding.unitText.setOnClickListener(this)

        // The drafts start equal to the stored values, so the update button begins disabled.
        periodLength = UserManager.userDetail.periodLength
        cycleLength = UserManager.userDetail.cycleLength
        lutealLength = UserManager.userDetail.lutealLength
        draftCycleLength = cycleLength
        draftPeriodLength = periodLength
        draftLutealLength = lutealLength
        // Both reminder fields hold the same initial object, so the reminder counts as unchanged
        // until onReminderSaved replaces mReminderPeriod.
        lastReminderPeriod = ReminderPeriod.initial()
        mReminderPeriod = lastReminderPeriod
        reminderTimeText = formatDefaultReminderTime()

        mBinding.footerText.text = getString(R.string.ovulation_reminder_note)
        mBinding.subtitleText.text = "$draftPeriodLength ${getString(R.string.tv_day)}"
        mBinding.titleText.text = "$draftCycleLength ${getString(R.string.tv_day)}"
        updateReminderText(null)
        mBinding.valueText.text = "$draftLutealLength ${getString(R.string.tv_day)}"
        updateSaveButton()
    }

    private fun registerPermissionLauncher() {
        // This runs from onViewCreated, before the fragment starts, as the Activity Result API
        // requires. The launcher must exist before requestReminderOrPermission can launch it.
        requestNotification = registerForActivityResult(RequestPermission()) { isGranted ->
            handlePermissionResult(isGranted)
        }
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        // On grant the reminder dialog opens at once with the current reminder. Otherwise the user
        // is pointed to the notification settings.
        if (isGranted) {
            ReminderDialog.newInstance(mReminderPeriod).show(
                childFragmentManager,
                ReminderDialog::class.java.simpleName
            )
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            // Both denial cases lead to the system notification settings
            openNotificationSettings()
        } else {
            openNotificationSettings()
        }
    }

    private fun showCycleLengthPicker() {
        // The first argument is the code that comes back as typeDialog in onNumberSelected: 0 for
        // cycle, 1 for period, 2 for luteal. The current draft is passed along with it.
        DaysDialog.newInstance(0, draftCycleLength)
            .show(childFragmentManager, DaysDialog::class.java.simpleName)
    }

    private fun showPeriodLengthPicker() {
        DaysDialog.newInstance(1, draftPeriodLength)
            .show(childFragmentManager, DaysDialog::class.java.simpleName)
    }

    private fun showLutealLengthPicker() {
        DaysDialog.newInstance(2, draftLutealLength)
            .show(childFragmentManager, DaysDialog::class.java.simpleName)
    }

    private fun requestReminderOrPermission() {
        // Runtime notification permission is requested only above Android 12L, that is API 33 and
        // up. On older versions, or when permission is already granted, the reminder dialog opens
        // directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            (activity as? MainActivity)?.setNetworkFlag(true)
            // The answer arrives in handlePermissionResult through the launcher registered in
            // onViewCreated.
            requestNotification.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            ReminderDialog.newInstance(mReminderPeriod).show(
                childFragmentManager,
                ReminderDialog::class.java.simpleName
            )
        }
    }

    private fun saveSettings() {
        // The lengths are written only here, so Cancel, or closing without update, leaves user
        // details unchanged.
        UserManager.userDetail.cycleLength = draftCycleLength
        UserManager.userDetail.periodLength = draftPeriodLength
        UserManager.userDetail.lutealLength = draftLutealLength
        UserManager.userDetail.saveUserToAppData()

        // The reminder is saved on every update, even if only the lengths changed.
        mReminderPeriod.saveReminder(requireContext())

        // The cache is cleared before the recalculation event is posted. Reversing the order could
        // let a subscriber run against the old cached data.
        PeriodHelper.invalidate()
        EventBus.getDefault().post(Event.RECALCULATE_OVULATION)

        dismiss()
    }

    @SuppressLint("InlinedApi")
    private fun openNotificationSettings() {
        // Shows an explanation first. Only the alert's action opens the app's notification
        // settings, identified by this package name.
        DialogHelper.getInstance().showMessageAlert(
            requireActivity(),
            null,
            getString(R.string.message_alert_reminder_allow_notification),
            {
                val settingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                (requireActivity() as BaseActivity).setNetworkFlag(true)
                startActivity(settingsIntent)
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must come before the dialog's content is set, so it runs here before the
        // view is inflated and returned. The transparent window lets the layout's own background
        // show.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding = SettingsScreenBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists. It stretches the window to full width,
        // with the height fitting the content.
        if (dialog != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        registerPermissionLauncher()
    }

    override fun onReminderSaved(reminderPeriod: ReminderPeriod) {
        mReminderPeriod = reminderPeriod
        updateReminderText(reminderPeriod)
        updateSaveButton()
    }

    override fun onClick(view: View?) {
        // Returns early when FormatHelper.isNotDoubleClick reports false, filtering rapid repeated
        // taps before any logging or action.
        if (!FormatHelper.isNotDoubleClick()) return

        // Ids are matched against this binding's own views. A null or unknown view matches no
        // branch and nothing happens.
        when (view?.id) {
            mBinding.headerBlock.tvLabelOne.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_Cancel)
                dismiss()
            }

            mBinding.headerBlock.tvLabelTwo.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_Update)
                saveSettings()
            }

            mBinding.titleText.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_AverageCycle)
                showCycleLengthPicker()
            }

            mBinding.subtitleText.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_AveragePeriod)
                showPeriodLengthPicker()
            }

            mBinding.unitText.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_Reminder)
                requestReminderOrPermission()
            }

            mBinding.valueText.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.OvulationCalculator_SettingsDlg_LutealPhaseLength)
                showLutealLengthPicker()
            }
        }
    }

    override fun onNumberSelected(typeDialog: Int, numberDay: Int) {
        // The codes match those passed to DaysDialog, and an unknown code changes nothing. For
        // example, choosing 30 for a stored 28 sets draftCycleLength to 30, enables update and
        // shows 30 followed by the day string.
        when (typeDialog) {
            0 -> {
                draftCycleLength = numberDay
                updateSaveButton()
                mBinding.titleText.text = "$draftCycleLength ${getString(R.string.tv_day)}"
            }

            1 -> {
                draftPeriodLength = numberDay
                updateSaveButton()
                mBinding.subtitleText.text = "$draftPeriodLength ${getString(R.string.tv_day)}"
            }

            2 -> {
                draftLutealLength = numberDay
                updateSaveButton()
                mBinding.valueText.text = "$draftLutealLength ${getString(R.string.tv_day)}"
            }
        }
    }
}
