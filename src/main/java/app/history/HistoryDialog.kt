/*
 * Shows the saved calculation history in a dialog fragment, lets the user act on one entry, and
 * hands picked expressions or results back through a HistoryFragment.Listener. HistoryViewModel's
 * LiveData drives the list: each emission recalculates the entries with the shared SymbolConverter
 * and ExpressionEvaluator, feeds HistoryAdapter, toggles the empty state and picks which native ad
 * slot to load. Adapter callbacks open one of several popups (options, note, edit, copy), all held
 * in the single dialog field, so opening one dismisses whichever is showing. The note and edit
 * popups work on a copy in currentHistory and save it through the view model only when it differs
 * from originalHistory.
 */
package app.history

import app.dialog.AlertDialog
import consent.AdManager
import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import app.ui.rate.BaseDialogFragment
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.R
import com.obralix.calculator.data.models.history.History
import app.base.BaseActivity
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import app.binding.NativeAdBinding3
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc2.ExpressionEvaluator
import app.calc2.SymbolConverter
import app.calculator.popup.CalculatorDialog
import logging.Logger
import com.google.android.ads.nativetemplates.BaseTemplateView
import com.google.android.ads.nativetemplates.StyleConfig

/**
 * Implements HistoryAdapter.HistoryActionListener so the adapter's row callbacks land here;
 * onViewCreated sets adapter.listener to this instance.
 */
class HistoryDialog : BaseDialogFragment(), HistoryAdapter.HistoryActionListener {
    companion object {
        /**
         * Puts both settings in the arguments Bundle so onCreate can read them back, including
         * after the framework recreates the fragment; the keys here must match the ones read in
         * onCreate.
         */
        fun create(maxHeight: Int, shouldHideDim: Boolean) = HistoryDialog().apply {
            arguments = Bundle().apply {
                putInt("max_height", maxHeight)
                putBoolean("should_hide_dim", shouldHideDim)
            }
        }
    }

    private val historyViewModel: HistoryViewModel by viewModels()
    private lateinit var adapter: HistoryAdapter
    private lateinit var binding: NativeAdBinding3
    /**
     * Receives picked expressions and results; it stays null until setResultListener is called,
     * and every call on it uses ?. so picks made before then go nowhere.
     */
    private var resultListener: HistoryFragment.Listener? = null
    private lateinit var tokenizer: SymbolConverter
    private lateinit var evaluator: ExpressionEvaluator
    /**
     * Note field of the note popup; bindNoteDialog sets it and that popup's dismiss listener
     * clears it, so the keyboard helpers do nothing when no note popup is bound.
     */
    private var noteEditText: AppCompatEditText? = null
    /**
     * Working copy edited by the note and edit popups, taken from item.copy() when they bind and
     * exposed through history.
     */
    private var currentHistory: History? = null
    /**
     * The entry as it was when the note or edit flow began; both save handlers compare
     * currentHistory against it and skip the update when the two are equal.
     */
    private var originalHistory: History? = null
    /**
     * True until the first delayed scroll runs, so only the first list emission scrolls the list
     * to the top.
     */
    private var shouldScrollToTop = true
    /**
     * Main-thread handler for the delayed scroll; onDestroy clears its queue so no pending
     * runnable reaches binding after the fragment is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The one popup this fragment owns at a time; every show method dismisses a showing one before
     * replacing it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Returns the working copy, which is null until a note or edit popup has been bound.
     */
    val history: History?
        get() = currentHistory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = NativeAdBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both must exist before the adapter and the observer, because each uses evaluator.evaluator
        // and the observer also uses tokenizer.
        tokenizer = SymbolConverter(activity)
        evaluator = ExpressionEvaluator(tokenizer)

        // The close button is shown only when the turn-off-ad-click setting is on; otherwise it
        // stays hidden.
        if (AdsRemoteConfig.instance2.isTurnOffAdClickEnabled()) {
            CalculatorViewHelpers.showView(binding.ivClose)
        } else {
            CalculatorViewHelpers.hideView(binding.ivClose)
        }
        binding.ivClose.setOnClickListener(::onCloseClick)
        binding.ivDeleteAll.setOnClickListener { onDeleteAllButtonClick(it) }

        binding.ivGuide.visibility = View.VISIBLE
        binding.ivGuide.setOnClickListener { onGuideClick(it) }

        adapter = HistoryAdapter(requireContext(), evaluator.evaluator)
        adapter.listener = this
        // rvHistory gets a vertical LinearLayoutManager here; its items arrive later from
        // observeHistory.
        binding.rvHistory.layoutManager = LinearLayoutManager(activity)
        binding.rvHistory.adapter = adapter

        // Started only after the adapter is attached, because the observer calls
        // adapter.submitList on every emission.
        observeHistory()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window setup is applied to the dialog that super creates, before that dialog is
        // returned.
        setupDialogWindow(dialog)

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending scroll runnables and closes an open popup so neither outlives the
        // fragment.
        handler.removeCallbacksAndMessages(null)
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }

    }

    override fun onExpressionClick(content: String, isRad: Boolean) {
        // The history dialog closes before the listener is told; onResultClick below follows the
        // same order.
        dismiss()
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemClickExpression)
        resultListener?.onExpressionPicked(content, isRad)

    }

    override fun onResultClick(result: String) {
        dismiss()
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemClickResult)
        resultListener?.onResultPicked(result)
    }

    fun setResultListener(listener: HistoryFragment.Listener?) {
        resultListener = listener
    }

    /**
     * Protect and long-press both log the same option event and open the options popup for the
     * row.
     */
    override fun onItemProtect(item: History) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOptionClick)
        showOptionsDialog(item)
    }

    override fun onItemLongPress(item: History) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOptionClick)
        showOptionsDialog(item)
    }

    override fun onItemEdit(item: History) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemEditClick)
        showNoteDialog(item)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal, whatever its path, clears the banner request on the host; the cast
        // requires the host to be a MainActivity.
        super.onDismiss(dialog)
        (requireActivity() as MainActivity).setBannerRequested(false)
    }

    fun show(manager: FragmentManager) {
        // Uses the class's canonical name as the fragment tag.
        show(manager, HistoryDialog::class.java.canonicalName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments neither setter runs; a missing key reads as 0 or false.
        arguments?.let {
            setMaxHeight(it.getInt("max_height"))
            setShouldHideDim(it.getBoolean("should_hide_dim"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard if the note field still has focus when the fragment pauses.
        hideKeyboard(noteEditText)
    }

    /**
     * isShow is true for an empty list: the content hides, the empty layout shows and an
     * empty-screen ad loads; otherwise the remote fetch-time value picks the bottom ad slot.
     */
    private fun setAdVisibility(isShow: Boolean) {
        binding.layoutContent.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.layoutEmpty.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            val displayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
            // Screen height in dp, e.g. 2400 px at density 3.0 gives 800 dp, which picks the big
            // empty template, while 1920 px at 3.0 gives 640 dp and picks the small one.
            val dpHeight = displayMetrics.heightPixels / displayMetrics.density

            val adLayout: TemplateViewCustom = if (dpHeight >= 720f) binding.emptyNativeTemplateBig else binding.emptyNativeTemplate
            CalculatorViewHelpers.showView(adLayout)

            loadNativeAd(AdPlaces.native_empty_screen.name, adLayout)
        } else {
            // Only fetch time 0 (small template) and 2 (big template) show a bottom ad; any other
            // value loads none and leaves both bottom templates untouched.
            when (AdsRemoteConfig.instance2.getFetchTime()) {
                0L -> {
                    CalculatorViewHelpers.showView(binding.bottomNativeTemplate)
                    loadNativeAd(AdPlaces.native_history_general.name, binding.bottomNativeTemplate)
                }

                2L -> {
                    CalculatorViewHelpers.showView(binding.bottomNativeTemplateBig)

                    loadNativeAd(AdPlaces.native_history_general.name, binding.bottomNativeTemplateBig)
                }
            }

        }
    }

    /**
     * Opens the per-row options popup; binding waits for the show listener because the content
     * view is read through the dialog field.
     */
    private fun showOptionsDialog(currentHistory: History) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }

        val contentView = requireActivity().layoutInflater.inflate(R.layout.dialog_history_options, binding.root, false)

        val builder = AlertDialog.AlertDialogBuilder(requireActivity())
        dialog = builder.setView(contentView, false)
            .setOnShowListener { dialog: DialogInterface -> bindOptionsDialog(currentHistory, dialog) }
            .create()
        // The transparent window background lets only the inflated layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    private fun bindOptionsDialog(currentHistory: History, dialog: DialogInterface) {
        // Reads the view through the dialog field, not the parameter; if the field has been
        // cleared, it returns without binding anything.
        val dialogView = this.dialog?.contentView ?: return

        val tvTime = dialogView.findViewById<TextView>(R.id.tvHeader)
        val tvFormula = dialogView.findViewById<TextView>(R.id.tvContent)
        // Joins expression and result, e.g. 2+3 and 5 give 2+3=5.
        tvFormula.text = currentHistory.localizerExpression + "=" + currentHistory.localizerResult

        // Everything below needs the activity; when the fragment is detached, only the formula
        // text is set.
        if (activity != null) {
            tvTime.text = FormatHelper.formatDateTime(requireActivity(), currentHistory.createdTime)
            val layoutEdit = dialogView.findViewById<View>(R.id.three_save)
            val layoutLock = dialogView.findViewById<View>(R.id.layout_locked)
            val layoutUnlock = dialogView.findViewById<View>(R.id.layout_unlock)
            val nativeAdLayout = dialogView.findViewById<BaseTemplateView>(R.id.native_ad)

            val displayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
            val dpHeight = displayMetrics.heightPixels / displayMetrics.density

            // On screens shorter than 720 dp the header that carries the time is hidden.
            if (dpHeight < 720) {
                CalculatorViewHelpers.hideView(dialogView.findViewById<View>(R.id.tvHeader))
            }

            nativeAdLayout.setStyles(StyleConfig.TemplateStyleBuilder().build())
            // The options ad shows only while this remote flag is set and AdManager has a loader
            // for the place; in every other case the slot is hidden.
            if (AdsRemoteConfig.instance2.isFlagSet("NATIVE_HISTORY_OPTIONS")) {
                val ad = AdManager.getInstance().getAd(
                    AdPlaces.native_history_options.name
                ) as NativeAdLoader?

                if (ad != null) {
                    ad.showAd(requireContext(), requireActivity() as AppCompatActivity, object : NativeAdListener {
                        // Once the ad records an impression, the slot is hidden; with
                        // turn-off-ad-click on, the flag is also cleared so later options popups
                        // skip the ad.
                        override fun onAdImpression() {
                            if (AdsRemoteConfig.instance2.isTurnOffAdClickEnabled()) {
                                AdsRemoteConfig.instance2.clearFlag("NATIVE_HISTORY_OPTIONS")
                            }
                            CalculatorViewHelpers.hideView(nativeAdLayout)
                        }

                        override fun onAdClosed() {}

                        override fun onAdFailed() {
                            CalculatorViewHelpers.hideView(nativeAdLayout)
                        }

                        override fun onNativeAdLoaded(mNativeAd: NativeAd) {
                            // The loaded ad is handed to the template, which is then made visible.
                            nativeAdLayout.setNativeAd(mNativeAd)
                            CalculatorViewHelpers.showView(nativeAdLayout)
                        }
                    })
                } else {
                    CalculatorViewHelpers.hideView(nativeAdLayout)
                }
            } else {
                CalculatorViewHelpers.hideView(nativeAdLayout)

            }

            // Lock and unlock are exclusive: a protected entry offers only unlock and an
            // unprotected one only lock.
            if (currentHistory.is_protected) {
                CalculatorViewHelpers.hideView(layoutLock)
                CalculatorViewHelpers.showView(layoutUnlock)
            } else {
                CalculatorViewHelpers.showView(layoutLock)
                CalculatorViewHelpers.hideView(layoutUnlock)
            }

            dialogView.findViewById<View>(R.id.icon_close).setOnClickListener { onCloseOptionsClick(dialog) }


            // Actions that close the popup receive the DialogInterface from the show listener,
            // together with the row's History.
            dialogView.findViewById<View>(R.id.two_use).setOnClickListener {
                onUseResultClickOption(
                    currentHistory, dialog
                )
            }

            // The ?. lookups let the layout leave these actions out; icon_close and two_use above
            // must be present.
            dialogView.findViewById<View>(R.id.two_recalculate)?.setOnClickListener {
                onRestoreCalculationClick(
                    currentHistory, dialog
                )
            }

            dialogView.findViewById<View>(R.id.two_restore_results)?.setOnClickListener {
                onRestoreResultClick(
                    currentHistory, dialog
                )
            }



            dialogView.findViewById<View>(R.id.two_copy)?.setOnClickListener { onCopyClick(currentHistory) }

            dialogView.findViewById<View>(R.id.two_share)?.setOnClickListener { onShareClick(currentHistory) }

            layoutEdit?.setOnClickListener { onEditClick(currentHistory) }


            layoutLock.setOnClickListener { onLockClick(currentHistory, dialog) }

            layoutUnlock.setOnClickListener { onUnlockClick(currentHistory, dialog) }

            dialogView.findViewById<View>(R.id.two_delete)?.setOnClickListener { onDeleteClick(currentHistory) }

            dialogView.findViewById<View>(R.id.btn_cancel)?.setOnClickListener { onOptionCancelClick(dialog) }
        }
    }

    /**
     * Opens the edit popup for item with content as its note text; an item that is not yet
     * formatted is calculated first, which changes the passed object itself.
     */
    private fun showNoteEditDialog(item: History, content: String) {
        if (!item.isFormat()) {
            item.calculate(tokenizer, evaluator.evaluator)
        }

        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }
        val contentView = requireActivity().layoutInflater.inflate(R.layout.dialog_history_item_edit, binding.root, false)

        val builder = AlertDialog.AlertDialogBuilder(requireActivity())
        dialog = builder.setView(contentView, false)
            .setOnShowListener { dialog: DialogInterface -> bindEditDialog(item, content, dialog) }.create()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }


    private fun bindEditDialog(item: History, content: String, dialog: DialogInterface) {
        val dialogView = this.dialog?.contentView ?: return
        val tvTime = dialogView.findViewById<TextView>(R.id.tvHeader)
        val tvFormula = dialogView.findViewById<TextView>(R.id.edit_tv_history_formula)
        val tvResult = dialogView.findViewById<TextView>(R.id.edit_tv_history_result)
        val edtNote = dialogView.findViewById<AppCompatEditText>(R.id.tv_note_edit)

        tvTime.text = FormatHelper.formatDateTime(requireActivity(), item.createdTime)
        tvFormula.text = item.localizerExpression
        tvResult.text = item.localizerResult

        edtNote.setText(content)
        edtNote.setSelection(content.length)
        // From here on the edit flow works on a copy, so originalHistory keeps the values the
        // change check compares against.
        currentHistory = item.copy()

        // Let the note field scroll inside the dialog while it has focus
        edtNote.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (edtNote.hasFocus()) {
                v?.performClick()
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                // Masks off the pointer bits; only ACTION_SCROLL hands interception back to the
                // parent and consumes the event, and every other action falls through to the
                // field's own handling.
                when (event?.action?.and(MotionEvent.ACTION_MASK)) {
                    MotionEvent.ACTION_SCROLL -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }

        // The formula row reopens the calculator to edit the expression and carries over the note
        // typed so far.
        dialogView.findViewById<View>(R.id.two_use).setOnClickListener {
            onEditFormulaClick(
                edtNote, dialog, item
            )
        }

        dialogView.findViewById<View>(R.id.tv_edit_ok)?.setOnClickListener { onEditOkClick(dialog, edtNote) }

        dialogView.findViewById<View>(R.id.btn_cancel)?.setOnClickListener { onEditCancelClick(dialog) }
    }


    /**
     * Closes the edit popup and opens CalculatorDialog on the entry's expression. Success with a
     * non-empty expression and a non-null number writes both into currentHistory, recalculates and
     * reopens the edit popup on a copy; otherwise an error toast shows. The second callback
     * reopens the popup with the entry unchanged.
     */
    private fun onEditFormulaClick(edtNote: AppCompatEditText, dialog: DialogInterface, item: History) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_EditDlg_Formula)
        // The keyboard is closed first so it does not stay up behind the calculator.
        if (edtNote.hasFocus()) {
            Logger.log("Nếu đang focus vào bàn phím, thì ẩn bàn phím đi trước khi mở Dialog Calcu")
            edtNote.clearFocus()
            KeyboardUtils.hideSoftInput(edtNote)
        }

        dialog.dismiss()

        Logger.log("Show basic Calculator Dialog to edit expression!")

        CalculatorDialog.create(getString(R.string.base_calculator),
            item.useRadian,
            item.localizerExpression,
            { expression, normalizedExpression ->
                if (expression.isEmpty() || normalizedExpression == null) {
                    Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT).show()
                } else {
                    currentHistory?.let {
                        it.normalizeExpression = expression
                        // With a BigDecimal, toPlainString writes no exponent, e.g. 1E+3 is stored
                        // as 1000.
                        it.result = normalizedExpression.toPlainString()
                        it.calculate(tokenizer, evaluator.evaluator)
                        // Passing a copy means bindEditDialog copies it again; originalHistory is
                        // untouched, so the final save still compares against the entry as it was
                        // first opened.
                        showNoteEditDialog(it.copy(), edtNote.text.toString())
                    }
                }
            },
            {
                showNoteEditDialog(currentHistory!!.copy(), edtNote.text.toString())
            }).show(childFragmentManager, CalculatorDialog::class.java.simpleName)


    }

    /**
     * Puts the trimmed note into the working copy and saves only when both copies exist and
     * History's equality finds them different, e.g. a note edited from a to " a " trims back to a
     * and, with nothing else changed, saves nothing.
     */
    private fun onEditOkClick(dialog: DialogInterface, edtNote: AppCompatEditText) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_EditDlg_Ok)
        dialog.dismiss()

        currentHistory?.note = edtNote.text.toString().trim()

        Logger.log("currentHistory " + Gson().toJson(originalHistory))
        Logger.log("copyHistory " + Gson().toJson(currentHistory))
        if (originalHistory != null && currentHistory != null) {
            if (currentHistory != originalHistory) {
                historyViewModel.update(currentHistory!!)

            }
        }

    }

    private fun onEditCancelClick(dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_EditDlg_Cancel)
        dialog.dismiss()
    }

    private fun onCloseOptionsClick(dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_Close)
        dialog.dismiss()
    }

    /**
     * Passes the raw result field, while restore-result below passes the localized one; the
     * listener runs before both dialogs close.
     */
    private fun onUseResultClickOption(currentHistory: History, dialog: DialogInterface) {
        resultListener?.onResultPicked(currentHistory.result)
        dialog.dismiss()
        dismiss()
    }

    /**
     * Sends the localized expression together with the entry's radian setting, then closes the
     * popup and this dialog.
     */
    private fun onRestoreCalculationClick(currentHistory: History, dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_RestoreCaculation)
        resultListener?.onExpressionPicked(
            currentHistory.localizerExpression,
            currentHistory.useRadian
        )
        dialog.dismiss()
        dismiss()
    }

    private fun onRestoreResultClick(currentHistory: History, dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_RestoreResult)
        resultListener?.onResultPicked(currentHistory.localizerResult)
        dialog.dismiss()
        dismiss()
    }

    private fun onCopyClick(currentHistory: History) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_Copy)
        showCopyDialog(currentHistory)
    }

    private fun onShareClick(currentHistory: History) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_Share)
        shareHistory(currentHistory)
    }

    private fun onEditClick(currentHistory: History) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_Edit)
        // The entry itself, not a copy, becomes the baseline for the change check.
        originalHistory = currentHistory
        showNoteEditDialog(currentHistory, currentHistory.note)
    }

    private fun onLockClick(currentHistory: History, dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_Lock)
        // Lock and unlock change a copy and save it; the row refreshes when the view model's list
        // emits again.
        val copy = currentHistory.copy()
        copy.is_protected = true
        historyViewModel.update(copy)
        dialog.dismiss()
    }

    private fun onUnlockClick(currentHistory: History, dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_UnLock)
        val copy = currentHistory.copy()
        copy.is_protected = false
        historyViewModel.update(copy)
        dialog.dismiss()
    }

    private fun onDeleteClick(currentHistory: History) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_Delete)
        // Deletion waits for the confirmation dialog.
        confirmDeleteOne(currentHistory)
    }

    private fun onOptionCancelClick(dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_Cancel)
        dialog.dismiss()

    }

    /**
     * Opens the note popup; item becomes the baseline, and bindNoteDialog makes the working copy.
     */
    private fun showNoteDialog(item: History) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }
        val contentView = requireActivity().layoutInflater.inflate(R.layout.dialog_history_note, binding.root, false)
        originalHistory = item
        val builder = AlertDialog.AlertDialogBuilder(requireActivity())
        dialog = builder.setView(contentView, false).setOnShowListener { dialog: DialogInterface ->
            bindNoteDialog(item, dialog)
        }.setOnDismissListener {
            // Clearing the reference on dismiss keeps onPause and the keyboard helpers from acting
            // on the field of a closed popup.
            noteEditText = null
        }.create()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    private fun bindNoteDialog(item: History, dialog: DialogInterface) {
        val dialogView = this.dialog?.contentView ?: return

        noteEditText = dialogView.findViewById<AppCompatEditText>(R.id.tv_note_edit)
        noteEditText?.setText(item.note)
        noteEditText?.selectAll()
        // Focus and the keyboard request run 200 ms after binding, through the field's own message
        // queue.
        noteEditText?.postDelayed({ focusNoteField() }, 200)
        currentHistory = item.copy()

        dialogView.findViewById<View>(R.id.tv_edit_ok)?.setOnClickListener { onNoteSaveClick(dialog, it) }

        dialogView.findViewById<View>(R.id.btn_cancel)?.setOnClickListener { onNoteCancelClick(dialog, it) }
    }

    @SuppressLint("SetTextI18n")
    private fun showCopyDialog(item: History) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }
        val contentView = requireActivity().layoutInflater.inflate(R.layout.dialog_history_copy, binding.root, false)

        val builder = AlertDialog.AlertDialogBuilder(requireActivity())
        dialog = builder.setView(contentView, false)
            .setOnShowListener { dialog: DialogInterface -> bindCopyDialog(item, dialog) }.create()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }


    /**
     * Each of the three texts copies exactly what it displays and closes the popup; copy-all gives
     * the two-line form, e.g. 2+3 on the first line and =5 on the second.
     */
    private fun bindCopyDialog(item: History, dialog: DialogInterface) {
        val dialogView = this.dialog?.contentView ?: return
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvContent)
        val tvFormula = dialogView.findViewById<TextView>(R.id.tv_cal_label)
        val tvFormulaValue = dialogView.findViewById<TextView>(R.id.tv_cal_expression)
        val tvResult = dialogView.findViewById<TextView>(R.id.tv_cal_result)


        tvTitle.text = getString(R.string.history_copy_history_title)
        // The label view shows the expression, so copy-formula copies the expression text.
        tvFormula.text = item.localizerExpression
        tvFormula.setOnClickListener {
            onCopyFormulaClick(
                dialog, tvFormula
            )
        }

        tvResult.text = item.localizerResult
        tvResult.setOnClickListener {
            onCopyResultClick(
                dialog, tvResult
            )
        }

        tvFormulaValue.text = item.localizerExpression + "\n=" + item.localizerResult
        tvFormulaValue.setOnClickListener {
            onCopyAllClick(
                dialog, tvFormulaValue
            )
        }

        dialogView.findViewById<View>(R.id.btn_cancel)?.setOnClickListener { onCopyCancelClick(dialog) }
    }

    /**
     * Closes the options popup and asks for confirmation through DialogHelper; only the OK action
     * deletes the entry.
     */
    private fun confirmDeleteOne(item: History) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }

        DialogHelper.getInstance().showOkDialogFromResource(requireActivity(), R.string.delete_confirm_title, R.string.delete_confirm_one, {
            historyViewModel.delete(item)
        }, click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_DeleteDlg_Ok, click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_DeleteDlg_Cancel)
    }

    /**
     * Only the confirm callback calls deleteAll; the two event names are logged for the dialog's
     * OK and cancel buttons.
     */
    private fun confirmDeleteAll() {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_DeleteAll)
        DialogHelper.getInstance().showMessageAlert(
            requireActivity(),
            getString(R.string.delete_confirm_title),
            getString(R.string.delete_confirm_all),
            { historyViewModel.deleteAll() },
            eventNameOk = click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_DeleteDlg_Ok,
            eventNameCancel = click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_DeleteDlg_Cancel
        )
    }

    private fun shareHistory(item: History) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }
        // The confirm dialog shows the two-line form, but the shared text strips every line break
        // from it, e.g. 2+3 and =5 on two lines is shared as 2+3=5, followed by a blank line and
        // the share text.
        val content = item.localizerExpression + "\n=" + item.localizerResult
        val fragmentActivity = requireActivity()
        DialogHelper.getInstance().showOkDialog(
            fragmentActivity,
            R.string.title_dialog_share,
            content + "\n\n" + FormatHelper.getShareText(requireContext()),
            R.string.share,
            {
                // isNetworkFlag is set only when the host is a BaseActivity, and always before the
                // share intent starts.
                if (fragmentActivity is BaseActivity) {
                    fragmentActivity.isNetworkFlag = true
                }
                fragmentActivity.startActivity(IntentUtils.getShareTextIntent(content.replace("\n", "") + "\n\n" + FormatHelper.getShareText(requireContext())))
            },
            click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_ShareDlg_Ok,
            click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_ShareDlg_Cancel
        )
    }

    private fun onDeleteAllButtonClick(v: View) {
        confirmDeleteAll()
    }

    private fun focusNoteField() {
        showKeyboard(noteEditText)
    }

    /**
     * Focuses the field, asks the input method to show with SHOW_IMPLICIT and selects all the
     * text, so typing replaces the whole note.
     */
    private fun showKeyboard(editText: AppCompatEditText?) {
        editText?.let {
            it.requestFocus()
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            it.selectAll()
        }
    }

    /**
     * Acts only when the field has focus; it clears focus, then hides the keyboard by the field's
     * window token.
     */
    private fun hideKeyboard(editText: AppCompatEditText?) {
        editText?.let {
            if (it.hasFocus()) {
                it.clearFocus()
                val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }

    private fun onCloseClick(v: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_Close)
        dismiss()
    }

    /**
     * Closes this dialog and swaps HistoryGuideFragment into bottom_sheet_history; the cast
     * requires a BaseActivity host.
     */
    private fun onGuideClick(v: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_HistoryDlg_HistoryGuide)
        dismiss()
        (requireActivity() as BaseActivity).replaceFragment(
            HistoryGuideFragment.create(),
            R.id.bottom_sheet_history,
            HistoryGuideFragment::class.java.simpleName
        )
    }

    /**
     * Hides the keyboard, closes the popup, then stores the trimmed note in the working copy and
     * updates only when it differs from the baseline.
     */
    private fun onNoteSaveClick(dialog: DialogInterface, v: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_EditNoteDlg_Ok)
        hideKeyboard(noteEditText)
        dialog.dismiss()

        currentHistory?.note = noteEditText?.text.toString().trim()

        if (originalHistory != null && currentHistory != null) {
            if (currentHistory != originalHistory) {
                historyViewModel.update(currentHistory!!)
            }
        }


    }

    private fun onNoteCancelClick(dialog: DialogInterface, v: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.GeneralCalculator_EditNoteDlg_Cancel)
        hideKeyboard(noteEditText)
        dialog.dismiss()
    }

    private fun onCopyFormulaClick(dialog: DialogInterface, tvFormula: TextView) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_CopyDlg_Formula)
        dialog.dismiss()
        FormatHelper.copyToClipboard(requireActivity(), tvFormula.text.toString())
    }

    private fun onCopyResultClick(dialog: DialogInterface, tvResult: TextView) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_CopyDlg_Result)
        dialog.dismiss()
        FormatHelper.copyToClipboard(requireActivity(), tvResult.text.toString())
    }

    private fun onCopyAllClick(dialog: DialogInterface, tvCopy: TextView) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_CopyDlg_CopyAll)
        dialog.dismiss()
        FormatHelper.copyToClipboard(requireActivity(), tvCopy.text.toString())


    }

    private fun onCopyCancelClick(dialog: DialogInterface) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryDlg_ItemOption_CopyDlg_Cancel)
        dialog.dismiss()

    }

    /**
     * The flag is cleared even when no scroll happened, so the scroll runs at most once per
     * fragment instance.
     */
    private fun scrollToTopIfNeeded() {
        if (shouldScrollToTop) {
            binding.rvHistory.smoothScrollToPosition(0)
        }
        shouldScrollToTop = false
    }

    /**
     * Runs on every emission while the view lifecycle is active; entries are calculated before
     * submitList so the adapter receives them already computed.
     */
    private fun observeHistory() {
        historyViewModel.historyList.observe(viewLifecycleOwner) { list ->
            binding.ivDeleteAll.visibility = if (list.isEmpty() || list.all { it.is_protected }) View.GONE else View.VISIBLE

            adapter.let { historyAdapter ->
                setAdVisibility(list.isEmpty())
                for (history in list) {
                    history.calculate(tokenizer, evaluator.evaluator)
                }
                // With fetch time 1 or 3, the list goes through duplicateKeys on a mutable copy;
                // any other value submits the list as it came.
                if (AdsRemoteConfig.instance2.getFetchTime() == 1L || AdsRemoteConfig.instance2.getFetchTime() == 3L) {
                    val items = list.toMutableList()
                    historyAdapter.submitList(CalculatorViewHelpers.duplicateKeys(items))
                } else {
                    historyAdapter.submitList(list)

                }
                val runnable = Runnable {
                    scrollToTopIfNeeded()
                }
                // The scroll runs 500 ms after submission; every emission posts one, but only the
                // first actually scrolls.
                handler.postDelayed(runnable, 500)

            }
        }
    }

    /**
     * Serves both the empty-screen and the bottom slots and is gated on NATIVE_HISTORY_GENERAL
     * whatever the place name; a missing flag or loader hides the template.
     */
    private fun loadNativeAd(adsPlaceName: String, myTemplate: BaseTemplateView) {
        if (AdsRemoteConfig.instance2.isFlagSet("NATIVE_HISTORY_GENERAL")) {
            val ad = AdManager.getInstance().getAd(
                adsPlaceName
            ) as NativeAdLoader?

            if (ad != null) {
                ad.showAd(requireContext(), requireActivity() as AppCompatActivity, object : NativeAdListener {
                    // An impression hides the template; with turn-off-ad-click on, it also clears
                    // the flag, so later loads in either slot hide at once.
                    override fun onAdImpression() {
                        if (AdsRemoteConfig.instance2.isTurnOffAdClickEnabled()) {
                            AdsRemoteConfig.instance2.clearFlag("NATIVE_HISTORY_GENERAL")
                        }
                        CalculatorViewHelpers.hideView(myTemplate)
                    }

                    override fun onAdClosed() {}

                    override fun onAdFailed() {
                        CalculatorViewHelpers.hideView(myTemplate)
                    }

                    override fun onNativeAdLoaded(mNativeAd: NativeAd) {
                        myTemplate.setNativeAd(mNativeAd)
                        CalculatorViewHelpers.showView(myTemplate)
                    }
                })
            } else {
                CalculatorViewHelpers.hideView(myTemplate)
            }
        } else {
            CalculatorViewHelpers.hideView(myTemplate)

        }
    }

}
