/*
 * Builds and shows the app's modal dialogs and full-screen input panels from view bindings. Each
 * button press is routed to analytics logging, preference writes and caller callbacks. Most
 * methods inflate a layout, wrap it in the app's AlertDialog with a transparent window background,
 * show it, and then attach click listeners that dismiss and call back. Radio-choice dialogs keep
 * the pending choice in a local variable captured by the listeners and commit it only from the
 * done button. Calculator inputs are added as fragments into R.id.main_content, tagged by class
 * simple name, so removeDialogFragments can find and remove them.
 */
package app.calc.ui

import app.dialog.AlertDialog
import app.autostart.AutoStartHelper
import analytics.CurrencyUnitHelper.MeasureUnit
import analytics.FirebaseEventLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import app.base.BaseActivity
import app.binding.BorderedItemBinding2
import app.binding.BorderedItemBinding3
import app.binding.CalculatorPanelBinding
import app.binding.FramedTextBinding
import app.binding.ListPanelBinding
import app.binding.NumberFormatDialogBinding
import app.binding.RadioOptionsBinding
import app.binding.RadioSettingsBinding
import app.binding.ScrollableFormBinding
import app.binding.SettingsPanelBinding
import app.calc.LocaleSymbols
import app.calculator.popup.CalculatorContainerFragment
import app.calculator.popup.CalculatorWithMultipleUnitFragmentDialog
import app.calculator.popup.CurrencyInputDialog
import app.calculator.popup.DismissDialog
import app.calculator.popup.InputDialogFragment
import app.health.viewmodel.ActionCallback
import app.health.viewmodel.HealthCalculatorFragment
import app.history.HistoryFragment
import calc.fragment.CalculatorFragment2
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.util.Locale

/**
 * Holds no fields of its own; each call's state lives in the listeners it creates. The private
 * constructor means the only instance is the one SingletonHolder builds, reached through Factory.
 */
class DialogHelper private constructor() {
    /**
     * selectedIndex is the position of the initially checked radio button and must be below the
     * button count, or the list lookup throws. The pick is held in newNumberFormat until Done,
     * which passes it to actionDone, while Cancel discards it. Example: with buttons 0 to 4,
     * checking the fourth one logs the _2 event and reports 3 on Done.
     */
    fun showNumberFormatDialog(activity: Activity, selectedIndex: Int, actionDone: ((numberFormat: Int) -> Unit)) {
        var newNumberFormat = selectedIndex
        val rButtonList = ArrayList<RadioButton>()

        val binding = NumberFormatDialogBinding.inflate(activity.layoutInflater)
        // Collects only the RadioButton children, in layout order, so a list index equals the
        // number format value the caller receives.
        CalculatorViewHelpers.getChildViews(binding.rgNumberFormat).filterIsInstance<RadioButton>().mapTo(rButtonList)
        { rb ->
            rb
        }
        // The starting button is checked before the listener is attached, so the initial selection
        // logs no event.
        binding.rgNumberFormat.check(rButtonList[newNumberFormat].id)
        binding.rgNumberFormat.setOnCheckedChangeListener { _, checkedId ->
            val numF = rButtonList.indexOfFirst { it.id == checkedId }
            when (numF) {
                0 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormatDlg_Auto)
                1 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormatDlg_0)
                2 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormatDlg_1)
                3 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormatDlg_2)
                4 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormatDlg_3)
            }
            newNumberFormat = numF
        }

        // The builder's second setView argument and the transparent window background recur in
        // every dialog here; the inflated layout supplies the visible frame.
        val dialog = AlertDialog.AlertDialogBuilder(activity)
            .setView(binding.root, false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.footer.cancelButton.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormatDlg_Cancel)
            dialog.dismiss()
        }
        binding.footer.doneButton.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_NumberFormatDlg_Done)
            // Dismisses before the callback, so the callback can open another dialog without this
            // one still on screen.
            dialog.dismiss()
            actionDone.invoke(newNumberFormat)
        }
    }

    //show resource message dialog
    fun showResourceMessageDialog(activity: Activity,
                                   @StringRes titleResId: Int,
                                   @StringRes contentResId: Int,
                                   onOkClick: (() -> Unit),
                                   onCancelClick: (() -> Unit)) {
        // Resolves the body string here and delegates, with the OK label fixed to the standard OK
        // resource.
        val contentText = activity.getString(contentResId)
        showMessageDialogWithButtons(activity, titleResId, contentText, R.string.screen_button_ok, onOkClick, onCancelClick)
    }

    //gender dialog
    fun showGenderDialog(activity: Activity, listener: HealthCalculatorFragment.GenderPickListener) {
        val binding = CalculatorPanelBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.AlertDialogBuilder(activity)
            .setView(binding.root, false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.text3.setOnClickListener {
            listener.onGenderPicked(1)
            dialog.dismiss()
        }
        binding.text2.setOnClickListener {
            listener.onGenderPicked(2)
            dialog.dismiss()
        }
        binding.text1.setOnClickListener {//cancel
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_GenderDialog_Cancel)
            dialog.dismiss()
        }
    }


    /**
     * Removes any of the listed fragments currently attached, looking each up by the class simple
     * name that the show methods below use as its tag. Any exception ends the loop and is ignored,
     * so tags not yet reached stay attached.
     */
    @SuppressLint("CommitTransaction")
    fun removeDialogFragments(activity: BaseActivity) {
        try {
            val dialogNames = arrayOf(
                CalculatorContainerFragment::class.java.simpleName,
                CalculatorWithMultipleUnitFragmentDialog::class.java.simpleName,
                CurrencyInputDialog::class.java.simpleName,
                DismissDialog::class.java.simpleName,
                InputDialogFragment::class.java.simpleName,
                HistoryFragment::class.java.simpleName
            )
            for (name in dialogNames) {
                val dialog = activity.supportFragmentManager.findFragmentByTag(name)
                if (dialog != null) {
                    // commit() only schedules the removal; the executePendingTransactions that
                    // follows applies it before the next tag is looked up.
                    activity.supportFragmentManager.beginTransaction().remove(dialog).commit()
                    activity.supportFragmentManager.executePendingTransactions()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Clears the current focus, then adds a CalculatorContainerFragment over R.id.main_content.
     * The tag is the class simple name, matching removeDialogFragments, and the back-stack entry
     * lets Back pop the panel. Length limits and the optional max and min bounds go to
     * CalculatorContainerFragment.create unchanged.
     */
    @SuppressLint("CommitTransaction")
    fun showFormulaInputDialog(
        activity: BaseActivity,
        titleDialog: String,
        _formulaInitialized: String,
        naturalMaxLength: Int,
        decimalMaxLength: Int,
        max: Double?,
        min: Double?,
        listener: CalculatorFragment2.CalculatorListener?
    ) {
        activity.currentFocus?.clearFocus()
        val dialog =
            CalculatorContainerFragment.create(
                titleDialog,
                _formulaInitialized,
                naturalMaxLength,
                decimalMaxLength,
                max,
                min,
                listener
            )

        // Uses add rather than replace, so whatever already occupies main_content stays underneath
        // the calculator panel.
        activity.supportFragmentManager
            .beginTransaction()
            .add(
                R.id.main_content,
                dialog,
                CalculatorContainerFragment::class.java.simpleName
            )
            .addToBackStack("ok")
            .commit()

    }


    /**
     * Same container, tag and back-stack entry as showFormulaInputDialog, but built through
     * newInstance with the radian flag; the title is set on the instance after creation instead of
     * through the factory.
     */
    @SuppressLint("CommitTransaction")
    fun showFormulaInputDialogWithAngle(
        titleDialog: String,
        activity: BaseActivity,
        useRadian: Boolean,
        _formulaInitialized: String,
        listener: CalculatorFragment2.CalculatorListener?
    ) {
        activity.currentFocus?.clearFocus()
        val dialog = CalculatorContainerFragment.newInstance(useRadian, _formulaInitialized, listener)
        dialog.title = titleDialog
        activity.supportFragmentManager
            .beginTransaction()
            .add(
                R.id.main_content,
                dialog,
                CalculatorContainerFragment::class.java.simpleName
            )
            .addToBackStack("ok")
            .commit()
    }

    /**
     * Reports MeasureUnit.CENTIMETER.unit for the subtitle row and MeasureUnit.FEET.unit for the
     * value row, while the title row acts as cancel. Each row logs its own event and dismisses.
     */
    fun showHeightDialog(activity: Activity, listener: HealthCalculatorFragment.UnitPickListener) {
        val binding = BorderedItemBinding3.inflate(activity.layoutInflater)
        val dialog = AlertDialog.AlertDialogBuilder(activity)
            .setView(binding.root, false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.subtitle.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_HeightDlg_Cm)
            listener.onUnitPicked(MeasureUnit.CENTIMETER.unit)
            dialog.dismiss()
        }
        binding.value.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_HeightDlg_Ft)
            listener.onUnitPicked(MeasureUnit.FEET.unit)
            dialog.dismiss()
        }
        binding.title.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_HeightDlg_Cancel)
            dialog.dismiss()
        }
    }

    /**
     * Adds a multi-unit calculator fragment over main_content; unitArr supplies the unit choices
     * and selectedIndex the starting one. The defaults allow 15 integer digits and 10 decimal
     * digits with no bounds. The entered value reaches the caller through onResultCallback, not as
     * a return value.
     */
    @SuppressLint("CommitTransaction")
    fun showNumericInputDialog(
        title: String,
        type: Int,
        activity: BaseActivity,
        onResultCallback: CalculatorWithMultipleUnitFragmentDialog.InputCalculatorCallback,
        unitArr: Array<String>,
        selectedIndex: Int,
        valueDefault: Double?,
        showPlaceDecimalButton: Boolean = true,
        naturalMaxLength: Int = 15,
        decimalMaxLength: Int = 10,
        max: Double? = null,
        min: Double? = null,
        parentName: String? = null,
        dialogName: String? = null
    ) {
        activity.currentFocus?.clearFocus()
        val dialog =
            CalculatorWithMultipleUnitFragmentDialog.newInstance(
                title,
                type,
                unitArr,
                selectedIndex,
                valueDefault,
                showPlaceDecimalButton,
                naturalMaxLength,
                decimalMaxLength,
                max,
                min,
                onResultCallback
            )
        // Event names are set only when both parts are given; passing just one of them has no
        // effect.
        if (parentName != null && dialogName != null) {
            dialog.setEventNames(parentName, dialogName)
        }
        activity.supportFragmentManager
            .beginTransaction()
            .add(
                R.id.main_content,
                dialog,
                CalculatorWithMultipleUnitFragmentDialog::class.java.simpleName
            )
            .addToBackStack("ok")
            .commit()
    }

    /**
     * Single-unit form of showNumericInputDialog. The unit becomes a one-element array with index
     * 0 selected, and every other argument is forwarded in the same order.
     */
    fun showSingleUnitInputDialog(
        title: String,
        type: Int,
        activity: BaseActivity,
        onResultCallback: CalculatorWithMultipleUnitFragmentDialog.InputCalculatorCallback,
        unit: String,
        valueDefault: Double?,
        showPlaceDecimalButton: Boolean,
        naturalMaxLength: Int,
        decimalMaxLength: Int,
        max: Double?,
        min: Double?,
        parentName: String?,
        dialogName: String?
    ) {
        showNumericInputDialog(
            title,
            type,
            activity,
            onResultCallback,
            arrayOf(unit),
            0,
            valueDefault,
            showPlaceDecimalButton,
            naturalMaxLength,
            decimalMaxLength,
            max,
            min,
            parentName,
            dialogName
        )
    }

    /**
     * Fills the BMI category table from the thresholds 18.5, 25 and 30. This gives four ranges:
     * below 18.5, 18.5 up to but not including 25, 25 up to 30, and 30 or more. Each bound is
     * formatted by FormatHelper with one decimal digit, so the separator follows the app's number
     * formatting.
     */
    fun showBmiDialog(activity: Activity, listener: ActionCallback) {
        val binding = SettingsPanelBinding.inflate(activity.layoutInflater)
        binding.textF.text = "<" + FormatHelper.formatNumberDigits(18.5, 1)
        binding.textD.text = FormatHelper.formatNumberMinDigits(18.5, 1, 1) + " - <" + FormatHelper.formatNumberMinDigits(25.0, 1, 1)
        binding.textC.text = FormatHelper.formatNumberMinDigits(25.0, 1, 1) + " - <" + FormatHelper.formatNumberMinDigits(30.0, 1, 1)
        binding.textB.text = ">=" + FormatHelper.formatNumberMinDigits(30.0, 1, 1)

        val dialog = AlertDialog.AlertDialogBuilder(activity)
            .setView(binding.root, false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // Row clicks only forward to the listener and leave the dialog open; textA is the only
        // view that closes it.
        binding.rowD.setOnClickListener { listener.onComplete() }
        binding.rowC.setOnClickListener {listener.onError()  }
        binding.rowB.setOnClickListener {  listener.onStart() }
        binding.rowA.setOnClickListener {  listener.onStop() }
        binding.textA.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Health_BmiResultDlg_Cancel)
            dialog.dismiss()
        }
    }

    /**
     * Loads the string array resource and hands it to showSelectionDialog, leaving onDismiss at
     * its no-op default.
     */
    fun showListDialogFromResource(
        activity: Activity,
        @StringRes titleResId: Int,
        @ArrayRes arrayResId: Int,
        listener: AdapterView.OnItemClickListener?,
        clickBtnEvName: click_btn_ev_name?
    ) {
        val items = activity.resources.getStringArray(arrayResId)
        showSelectionDialog(
            activity,
            titleResId,
            items,
            listener,
            clickBtnEvName = clickBtnEvName
        )
    }

    /**
     * List items keep the order of arrays, so the position the listener receives is the array
     * index. titleText is the close button: it logs clickBtnEvName when one is given and then
     * calls onDismiss. Picking an item dismisses without calling onDismiss and then forwards
     * parent, view, position and id to itemClickListener, which may be null.
     */
    fun showSelectionDialog(
        activity: Activity,
        @StringRes titleResId: Int,
        arrays: Array<String>,
        itemClickListener: AdapterView.OnItemClickListener?,
        onDismiss: (() -> Unit) = {},
        clickBtnEvName: click_btn_ev_name? = null
    ) {
        val binding = ListPanelBinding.inflate(activity.layoutInflater)
        binding.subtitleText.setText(titleResId)
        val listAdapter = ArrayAdapter<String>(
            activity, android.R.layout.simple_list_item_1, arrays
        )
        binding.listView.adapter = listAdapter
        val dialog = AlertDialog.AlertDialogBuilder(activity).setView(binding.root, false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.titleText.setOnClickListener {
            clickBtnEvName?.let {
                FirebaseEventLogger.logClickButton(it)
            }
            dialog.dismiss()
            onDismiss.invoke()
        }
        binding.listView.setOnItemClickListener { parent, view, position, id ->
            dialog.dismiss()
            itemClickListener?.onItemClick(parent, view, position, id)
        }
    }

    /**
     * Resolves the body text and forwards it to showOkDialog with the standard OK label.
     */
    fun showOkDialogFromResource(
        activity: Activity,
        @StringRes titleResId: Int,
        @StringRes contentResId: Int,
        okCallback: () -> Unit = { },
        eventNameOk: click_btn_ev_name? = null,
        eventNameCancel: click_btn_ev_name? = null
    ) {
        val message = activity.getString(contentResId)
        showOkDialog(
            activity,
            titleResId,
            message,
            R.string.screen_button_ok,
            okCallback,
            eventNameOk,
            eventNameCancel
        )
    }

    /**
     * In ScrollableFormBinding, textLabel4 is the title, textLabel3 the body, textLabel2 the
     * confirm button and textLabel1 the cancel button. Confirm logs eventNameOk, dismisses and
     * runs okCallback; cancel logs eventNameCancel and only dismisses. Null event names are passed
     * to FormatHelper.logFirebaseEvent as they are.
     */
    fun showOkDialog(
        activity: Activity,
        @StringRes titleResId: Int,
        content: String,
        @StringRes confirmResId: Int = R.string.screen_button_ok,
        okCallback: () -> Unit = { },
        eventNameOk: click_btn_ev_name? = null,
        eventNameCancel: click_btn_ev_name? = null
    ) {
        val binding = ScrollableFormBinding.inflate(activity.layoutInflater)
        binding.textLabel4.setText(titleResId)
        binding.textLabel3.text = content
        binding.textLabel2.setText(confirmResId)
        val dialog = AlertDialog.AlertDialogBuilder(activity).setView(binding.root, false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.textLabel2.setOnClickListener {
            FormatHelper.logFirebaseEvent(eventNameOk)
            dialog.dismiss()
            okCallback.invoke()
        }
        binding.textLabel1.setOnClickListener {
            FormatHelper.logFirebaseEvent(eventNameCancel)
            dialog.dismiss()

        }
    }

    /**
     * Returns without showing anything when message is null or blank after trimming every
     * character up to and including space, so a message of "  \n" shows nothing. A null title
     * leaves the layout's own title text. With isShowBtnCancel false, the cancel button is GONE
     * and OK is the only button.
     */
    fun showMessageAlert(
        activity: Activity,
        title: String?,
        message: String?,
        okCallback: () -> Unit = {},
        isShowBtnCancel: Boolean = true,
        eventNameOk: click_btn_ev_name? = null,
        eventNameCancel: click_btn_ev_name? = null
    ) {
        if (message == null || message.trim { it <= ' ' }.isEmpty()) return
        val binding = ScrollableFormBinding.inflate(activity.layoutInflater)
        title?.let {
            binding.textLabel4.text = it
        }
        binding.textLabel3.text = message
        binding.textLabel1.visibility = if (isShowBtnCancel) View.VISIBLE else View.GONE
        val dialog = AlertDialog.AlertDialogBuilder(activity)
            .setView(binding.root, false)
            .setGravity(Gravity.NO_GRAVITY)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.textLabel1.setOnClickListener {
            FormatHelper.logFirebaseEvent(eventNameCancel)
            dialog.dismiss()
        }
        // Dismisses first, then logs and runs okCallback.
        binding.textLabel2.setOnClickListener {
            dialog.dismiss()
            FormatHelper.logFirebaseEvent(eventNameOk)
            okCallback.invoke()
        }
    }

    /**
     * The stored decimal digit count doubles as the index of the initially checked button, so it
     * must be below the button count. The chosen index is written back to preferences only on Done
     * and then passed to the listener; Cancel leaves the preference unchanged.
     */
    fun showDecimalPlacesDialog(activity: Activity, listener: BaseActivity.DecimalPlacesListener?) {
        var newDecimalPlaces = BaseApplication.preferencesHelper.getDecimalDigitCount()
        val binding = RadioSettingsBinding.inflate(activity.layoutInflater)
        val radioButtons = ArrayList<RadioButton>()
        val decimalSeparator = LocaleSymbols.decimalSeparator
        val decimalPlaces = activity.resources.getStringArray(R.array.decimal_places_names)
        var i = 0
        // Casts every child to RadioButton and labels the buttons in order from
        // decimal_places_names. The group must therefore hold only radio buttons, and the array
        // must have at least as many entries. Each "." in a label becomes the locale separator, so
        // "0.00" reads "0,00" where the separator is a comma.
        CalculatorViewHelpers.getChildViews(binding.rgDecimalPlaces)
            .forEach { view ->
                val rb = view as RadioButton
                radioButtons.add(rb)
                rb.text = decimalPlaces[i++].replace(".", decimalSeparator.toString())
            }
        // Checked before the listener is attached, so the starting value logs no event.
        binding.rgDecimalPlaces.check(radioButtons[newDecimalPlaces].id)
        binding.rgDecimalPlaces.setOnCheckedChangeListener { _, checkedId ->
            val p = radioButtons.indexOfFirst { it.id == checkedId }
            // The event name is built from the index: index 2 logs "General_DecimalDlg2". The
            // first argument is null, so this string alone names the event.
            FormatHelper.logFirebaseEvent(null, "General_DecimalDlg" + p)
            newDecimalPlaces = p
        }
        val dialog = AlertDialog.AlertDialogBuilder(activity)
            .setView(binding.root, false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.panel.doneButton.setOnClickListener {
            FormatHelper.logFirebaseEvent(click_btn_ev_name.General_DecimalDlg_Ok)
            BaseApplication.preferencesHelper.setDecimalDigitCount(
                newDecimalPlaces)
            dialog.dismiss()
            listener?.onPrecisionChanged(newDecimalPlaces)
        }
        binding.panel.cancelButton.setOnClickListener {
            FormatHelper.logFirebaseEvent(click_btn_ev_name.General_DecimalDlg_Cancel)
            dialog.dismiss()
        }
    }


    /**
     * Takes a Context rather than an Activity and inflates from it. Build.MANUFACTURER is
     * lower-cased with Locale.US, so the match does not depend on the device language. Devices
     * whose manufacturer contains the checked string get different instruction text and no
     * listener on textLabel2. All other devices get a button that opens the auto-start settings.
     */
    fun showAutoStartWarningDialog(context: Context, okCallback: () -> Unit) {
        val binding = ScrollableFormBinding.inflate(LayoutInflater.from(context))
        binding.textLabel4.setText(R.string.app_auto_start_warning)
        binding.textLabel3.setText(R.string.app_cannot_launch_notification_instruction)
        // The same manufacturer test is repeated after show() to decide whether textLabel2
        // receives a click listener.
        if (!Build.MANUFACTURER.lowercase(Locale.US).contains("oppo")) {
            binding.textLabel2.setText(R.string.auto_start_instruction)
        } else {//for oppo
            binding.textLabel2.setText(R.string.auto_start_instruction_1)
        }
        binding.textLabel1.setText(R.string.aboutus_screen_button_later)

        val dialog = AlertDialog
            .AlertDialogBuilder(context)
            .setView(binding.root, false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        if (!Build.MANUFACTURER.lowercase(Locale.US).contains("oppo")) {
            // Opens the settings, stores 3 under "count_show_warning_icon" and marks the warning
            // as shown. It then runs okCallback before dismissing, the reverse of the order most
            // dialogs here use.
            binding.textLabel2.setOnClickListener {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_AutoStartDlg_Done)
                AutoStartHelper.openAutoStartSettings(context)
                BaseApplication.preferencesHelper.putInt("count_show_warning_icon", 3)
                AutoStartHelper.markAutoStartShown(context)
                okCallback.invoke()
                dialog.dismiss()
            }
        }
        binding.textLabel1.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_AutoStartDlg_Cancel)
            dialog.dismiss()
        }
    }

    /**
     * footerText carries the title, subtitleText the scrollable body and titleText the only
     * button. That button passes both evName and eventNameCancel to FormatHelper.logFirebaseEvent,
     * then dismisses.
     */
    fun showTextDialog(activity: Activity, title: String, content: CharSequence, textConfirm: String, evName: click_btn_ev_name? = null, eventNameCancel:String="") {
        val binding = FramedTextBinding.inflate(activity.layoutInflater)
        binding.footerText.text = title
        binding.subtitleText.apply {
            movementMethod = ScrollingMovementMethod()
            text = content
        }
        binding.titleText.text = textConfirm
        val dialog = AlertDialog.AlertDialogBuilder(activity).setView(binding.root, false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.titleText.setOnClickListener {
            FormatHelper.logFirebaseEvent(evName, eventNameCancel)
            dialog.dismiss()
        }
    }

    /**
     * Joins the five paragraphs with blank lines, except that paragraphs 2 and 3 are joined
     * directly with no separator. The body scrolls inside its text view, and the OK button logs
     * and dismisses.
     */
    fun showDisclaimerDialog(activity: Activity) {
        val binding = BorderedItemBinding2.inflate(activity.layoutInflater)
        val paragraph1 = activity.getString(R.string.disclaimer_paragraph1)
        val paragraph2 = activity.getString(R.string.disclaimer_paragraph2)
        val paragraph3 = activity.getString(R.string.disclaimer_paragraph3)
        val paragraph4 = activity.getString(R.string.disclaimer_paragraph4)
        val paragraph5 = activity.getString(R.string.disclaimer_paragraph5)
        binding.subtitleText.apply {
            movementMethod = ScrollingMovementMethod()
            text = (paragraph1 + "\n\n" + paragraph2 + paragraph3 + "\n\n" + paragraph4 + "\n\n" + paragraph5)
        }
        binding.titleText.setText(R.string.screen_button_ok)
        val dialog = AlertDialog.AlertDialogBuilder(activity).setView(binding.root, false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.titleText.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_OptionPopup_DisclaimerDlg_Ok)
            dialog.dismiss()
        }
    }

    /**
     * The stored measurement unit is the initial radio index; positions 0, 1 and 2 log the
     * as-system, metric and imperial events. subtitleText is Done: it saves newMeasurement to
     * preferences, dismisses, then calls actionDone. titleText cancels without saving.
     */
    fun showMeasurementDialog(activity: Activity, actionDone: ((measurement: Int) -> Unit)) {
        var newMeasurement = BaseApplication.preferencesHelper.measurementUnit
        val binding = RadioOptionsBinding.inflate(activity.layoutInflater)

        val rButtonList = ArrayList<RadioButton>()
        CalculatorViewHelpers.getChildViews(binding.radioGroup).filterIsInstance<RadioButton>().mapTo(rButtonList)
        { rb ->
            rb
        }
        // Checked before the listener is attached, so the stored value logs no event.
        binding.radioGroup.check(rButtonList[newMeasurement].id)
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val numF = rButtonList.indexOfFirst { it.id == checkedId }
            when (numF) {
                0 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_MeasurementUnitDlg_AsSystem)
                1 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_MeasurementUnitDlg_Metric)
                2 -> FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_MeasurementUnitDlg_Imperial)
            }
            newMeasurement = numF
        }
        val dialog = AlertDialog.AlertDialogBuilder(activity).setView(binding.root, false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.titleText.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_MeasurementUnitDlg_Cancel)
            dialog.dismiss()
        }
        binding.subtitleText.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_MeasurementUnitDlg_Done)
            BaseApplication.preferencesHelper.measurementUnit = newMeasurement
            dialog.dismiss()
            actionDone.invoke(newMeasurement)
        }
    }

    /**
     * Uses the same layout roles as showTextDialog but sets no scrolling movement method on the
     * body. The button logs only when clickBtnEvName is non-null, then dismisses and runs
     * okCallback.
     */
    fun showOkTextDialog(
        activity: Activity,
        title: String,
        content: String,
        btnOk: String,
        okCallback: () -> Unit = {},
        clickBtnEvName: click_btn_ev_name? = null
    ) {
        val binding = FramedTextBinding.inflate(activity.layoutInflater)
        binding.footerText.text = title
        binding.subtitleText.text = content
        binding.titleText.text = btnOk
        val dialog = AlertDialog.AlertDialogBuilder(activity).setView(binding.root, false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        binding.titleText.setOnClickListener {
            clickBtnEvName?.let {
                FirebaseEventLogger.logClickButton(it)
            }
            dialog.dismiss()
            okCallback.invoke()
        }
    }

    /**
     * A null okButtonResId keeps the label set in the layout. Both buttons dismiss before calling
     * back.
     */
    private fun showMessageDialogWithButtons(activity: Activity,
                                             @StringRes title: Int,
                                             message: String,
                                             @StringRes okButtonResId: Int?,
                                             onOkClick: () -> Unit,
                                             onCancelClick: () -> Unit) {
        val binding = ScrollableFormBinding.inflate(activity.layoutInflater)

        binding.textLabel4.setText(title)
        binding.textLabel3.text = message
        okButtonResId?.let {
            binding.textLabel2.setText(it)
        }

        val dialog = AlertDialog.AlertDialogBuilder(activity)
            .setView(binding.root, false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        binding.textLabel2.setOnClickListener {
            dialog.dismiss()
            onOkClick()
        }

        binding.textLabel1.setOnClickListener {
            dialog.dismiss()
            onCancelClick()
        }

        // Also runs onCancelClick when the dialog is cancelled without either button, so that way
        // of closing reaches the caller's cancel handler too.
        dialog.setOnCancelListener { _ -> onCancelClick() }
    }


    /**
     * dialogHelper and getInstance both return the single instance held by SingletonHolder.
     */
    companion object Factory {
        val dialogHelper: DialogHelper
            get() = SingletonHolder.getDialogHelper()

        fun getInstance(): DialogHelper = dialogHelper
    }

    /**
     * The holder object is initialised on first access, which creates the instance lazily. JVM
     * class initialisation runs that creation once, even if several threads make the first call at
     * the same time.
     */
    private object SingletonHolder {
        private val dialogHelper = DialogHelper()

        fun getDialogHelper(): DialogHelper {
            return dialogHelper
        }
    }

}
