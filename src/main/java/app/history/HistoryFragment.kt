/*
 * Shows the saved calculation history as a list and lets the user send an expression or result
 * back to the calculator, edit a note or formula, protect, delete, copy or share an entry. Data
 * flows from HistoryViewModel.historyList through observeHistory, which formats every item with
 * tokenizer and evaluator before HistoryAdapter receives it. Row callbacks from the adapter open
 * dialogs, and the `dialog` field holds whichever one is showing, so each show method dismisses
 * the previous one first. Edits are made on copies held in copyHistory and are saved only when
 * they differ from currentHistory. Picks go to a host Listener resolved in onAttach.
 */
package app.history

import app.dialog.AlertDialog
import com.google.android.ads.nativetemplates.StyleConfig
import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding.NativeAdItemBinding
import app.calc2.ExpressionEvaluator
import app.calc2.SymbolConverter
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import calc.fragment.CalculatorFragment2
import com.blankj.utilcode.util.IntentUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.R
import com.obralix.calculator.data.models.history.History
import consent.AdManager
import java.math.BigDecimal
import logging.Logger

/**
 * Adapter row callbacks land here: long press and protect both open the same detail dialog, edit
 * opens the note editor, and taps on expression or result leave the screen.
 */
class HistoryFragment : BaseFragment2(), HistoryAdapter.HistoryActionListener {
    private lateinit var binding: NativeAdItemBinding
    /**
     * Set in onAttach and cleared in onDetach; it stays null when neither the parent fragment nor
     * the activity implements Listener, and picks are then dropped.
     */
    private var listener: Listener? = null
    /**
     * The single dialog currently on screen; every show method dismisses and replaces it, and
     * onDestroyView dismisses it with the view.
     */
    private var dialog: AlertDialog? = null
    private val viewModel: HistoryViewModel by viewModels()
    private var adapter: HistoryAdapter? = null
    /**
     * Entry that a note edit started from; saving compares copyHistory against it, and no update
     * is sent while it is null.
     */
    private var currentHistory: History? = null
    /**
     * Working copy taken each time a note dialog shows; note and formula edits go into it, and
     * only this class can set it.
     */
    var copyHistory: History? = null
        private set
    /**
     * Both are created in onViewCreated and must exist before the first history emission, because
     * every item's calculate call uses them.
     */
    private lateinit var tokenizer: SymbolConverter
    private lateinit var evaluator: ExpressionEvaluator

    /**
     * Main-looper handler for the delayed scroll; its queued callbacks are removed in
     * onDestroyView so none touches the binding after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True until the first delayed scroll callback runs; later list emissions leave the scroll
     * position alone.
     */
    private var scrollToTopPending = true

    /* ---------------- FRAGMENT LIFECYCLE ---------------- */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements Listener wins over the activity.
        listener = parentFragment as? Listener ?: context as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NativeAdItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending runnable, including a scroll posted by the last
        // emission.
        handler.removeCallbacksAndMessages(null)
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    /* ---------------- HISTORY ACTIONS ---------------- */
    // click vào expression
    override fun onExpressionClick(expr: String, isRad: Boolean) {
        // The screen is popped first, then the expression and its angle mode go to the host; with
        // no listener only the pop happens.
        popBackStack()
        if (listener != null) listener!!.onExpressionPicked(expr, isRad)
    }

    override fun onItemEdit(history: History) {
        showNoteEditor(history)
    }

    /**
     * Protection is not toggled here; the detail dialog holds the protect and unprotect buttons.
     */
    override fun onItemProtect(history: History) {
        showDetailDialog(history)
    }

    // click vào result
    override fun onResultClick(result: String) {
        // Same order as expression clicks: leave the screen, then hand the result string to the
        // host.
        popBackStack()
        if (listener != null) listener!!.onResultPicked(result)
    }

    override fun onItemLongPress(history: History) {
        showDetailDialog(history)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The evaluator wraps the tokenizer, so the tokenizer is built first; the adapter below
        // also takes evaluator.evaluator.
        tokenizer = SymbolConverter(activity)
        evaluator = ExpressionEvaluator(tokenizer)

        // ===== Header buttons =====
        binding.imageTwo.setOnClickListener { confirmClearAll() }
        binding.caption.setOnClickListener { popBackStack() }
        // The guide button is made visible here; its handler casts the activity to BaseActivity,
        // so the host activity must be one.
        binding.imageThree.visibility = View.VISIBLE
        binding.imageThree.setOnClickListener {
            (requireActivity() as BaseActivity).replaceFragment(HistoryGuideFragment.create(), R.id.layoutRoot, HistoryGuideFragment::class.java.simpleName)
        }

        // ===== Adapter & RecyclerView =====
        adapter = HistoryAdapter(requireContext(), evaluator.evaluator).apply {
            listener = this@HistoryFragment
        }
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.adapter = adapter

        /* ================= OBSERVE HISTORY ================= */
        observeHistory()
    }

    private fun observeHistory() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and
        // restarts with a new view.
        viewModel.historyList.observe(viewLifecycleOwner) { list ->
            binding.imageTwo.visibility = if (list.isNotEmpty() && list.any { !it.is_protected}) View.VISIBLE else View.GONE
            if (adapter == null) return@observe
            // An empty list swaps the recycler for the placeholder and the native ad.
            updateEmptyState(list.isEmpty())

            // Format each item before submitting the list
            for (history in list) {
                // calculate mutates each entry in place, filling the localized fields the rows and
                // dialogs display.
                history.calculate(tokenizer, evaluator.evaluator)
            }

            // The adapter receives the result of CalculatorViewHelpers.duplicateKeys applied to a
            // mutable copy of the emitted list.
            adapter!!.submitList(CalculatorViewHelpers.duplicateKeys(list.toMutableList()))

            // Scroll to top after a delay, only on the first load
            handler.postDelayed({
                if (scrollToTopPending) binding.recycler.scrollToPosition(0)
                scrollToTopPending = false
            }, 500)
        }
    }

    /* ---------------- ACTIONS ---------------- */
    private fun confirmClearAll() {
        val ac = requireActivity()
        DialogHelper.getInstance()
            .showMessageAlert(ac, getString(R.string.du_lieu), getString(R.string.dialog_clear_msg), {
                // All entries are deleted only after the user confirms; the observer then receives
                // the new list.
                viewModel.deleteAll()
            })
    }

    /* ---------------- UI ---------------- */
    @SuppressLint("SetTextI18n")
    private fun showHistoryItemMenu(history: History) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_history_copy, binding.root, false)
        // Views are looked up when the dialog shows, reading the custom view back from the
        // `dialog` field; if it is gone by then, nothing is wired.
        dialog = AlertDialog.AlertDialogBuilder(requireActivity()).customView(view, false).showListener { di ->
            val dialogView = dialog?.customView ?: return@showListener

            val headerTv: TextView = dialogView.findViewById<TextView>(R.id.export_text)
            val tvInsert1: TextView = dialogView.findViewById<TextView>(R.id.et_one)
            // The result goes into et_three and the combined text into et_two.
            val tvInsert2: TextView = dialogView.findViewById<TextView>(R.id.et_three)
            val tvInsert3: TextView = dialogView.findViewById<TextView>(R.id.et_two)
            val tvCancel = dialogView.findViewById<View>(R.id.cancel)

            headerTv.text = getString(R.string.copy_format)

            tvInsert1.text = history.localizerExpression
            tvInsert1.setOnClickListener {
                di.dismiss()
                // Each option closes the dialog, then copies exactly the text shown in its row.
                FormatHelper.copyToClipboard(requireActivity(), tvInsert1.text.toString())
            }

            tvInsert2.text = history.localizerResult
            tvInsert2.setOnClickListener {
                di.dismiss()
                FormatHelper.copyToClipboard(requireActivity(), tvInsert2.text.toString())
            }

            tvInsert3.text = history.localizerExpression + "\n=" + history.localizerResult
            tvInsert3.setOnClickListener {
                di.dismiss()
                FormatHelper.copyToClipboard(requireActivity(), tvInsert3.text.toString())
            }

            tvCancel?.setOnClickListener { di.dismiss() }
        }.create()

        // A transparent window background lets only the custom layout's own background show.
        if (dialog!!.getWindow() != null) dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.show()
    }

    /**
     * Replaces the detail dialog with a confirmation; the entry is deleted only on the positive
     * button, and the negative one does nothing.
     */
    private fun confirmDeleteHistory(history: History) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        val ac = requireActivity()
        DialogHelper.getInstance()
            .showResourceMessageDialog(ac, R.string.du_lieu, R.string.remove_history_item, {
                viewModel.delete(history)
            }, {})
    }

    /* ---------------- IMPORTANT DIALOG ---------------- */
    private fun showNoteDialog(history: History, noteContent: String) {
        // Entries not yet formatted are calculated first so the localized expression and result
        // are filled before display.
        if (!history.isFormat()) {
            history.calculate(tokenizer, evaluator.evaluator)
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        // The note is passed separately from the entry so that reopening after a formula edit or
        // cancel keeps text the user typed but has not saved.
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_history_note, binding.root, false)
        dialog = AlertDialog.AlertDialogBuilder(requireActivity()).customView(view, false).showListener { di ->
            val dialogView = dialog?.customView ?: return@showListener

            val dateTimeTv: TextView = dialogView.findViewById<TextView>(R.id.export_text_header)
            val expressionTv: TextView = dialogView.findViewById<TextView>(R.id.tv_expression)
            val resultTv: TextView = dialogView.findViewById<TextView>(R.id.tv_result)
            val noteEdt: AppCompatEditText = dialogView.findViewById<AppCompatEditText>(R.id.noteEdt)

            dateTimeTv.text = FormatHelper.formatDateTime(requireActivity(), history.createdTime)
            expressionTv.text = history.localizerExpression
            resultTv.text = history.localizerResult
            noteEdt.setText(noteContent)
            noteEdt.setSelection(noteContent.length)
            // copyHistory is replaced on every show from the entry passed in, which after a
            // formula edit is the already edited copy.
            copyHistory = history.copy()

            // While the note field has focus, the parent is asked not to intercept touches so the
            // field can scroll its own text; returning false leaves normal editing to the
            // EditText.
            noteEdt.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (noteEdt.hasFocus()) {
                        v?.performClick()
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                        // ACTION_MASK strips the pointer index bits so the action compares against
                        // the plain constant.
                        when (event?.action?.and(MotionEvent.ACTION_MASK)) {
                            MotionEvent.ACTION_SCROLL -> {
                                v?.parent?.requestDisallowInterceptTouchEvent(false)
                                return true
                            }
                        }
                    }
                    return false
                }
            })

            // Closes this dialog and opens the formula input prefilled with the entry's expression
            // and angle mode; both result paths reopen the note dialog.
            dialogView.findViewById<View>(R.id.card_btn_observe).setOnClickListener {
                di.dismiss()
                Logger.debug("Show basic Calculator Dialog to edit expression!")
                val title = getString(R.string.enter_your_formula)
                DialogHelper.getInstance()
                    .showFormulaInputDialogWithAngle(title, requireActivity() as BaseActivity, history.useRadian, history.localizerExpression, object : CalculatorFragment2.CalculatorListener {
                        override fun onResult(resultExpression: String, resultValue: BigDecimal?) {
                            // An empty expression or missing value only shows a toast; the note
                            // dialog is not reopened.
                            if (resultExpression.isEmpty() || resultValue == null) {
                                Toast
                                    .makeText(requireContext(), getString(R.string.invalid_formula), Toast.LENGTH_SHORT)
                                    .show()
                                return
                            }

                            val copy = copyHistory
                            // The working copy gets the new expression and plain-string result, is
                            // recalculated, and the note dialog reopens on a further copy with the
                            // current note text; currentHistory is unchanged, so saving compares
                            // against the entry the edit began from.
                            if (copy != null) {
                                copy.normalizeExpression = resultExpression
                                copy.result = resultValue.toPlainString()
                                copy.calculate(tokenizer, evaluator.evaluator)
                                showNoteDialog(copy.copy(), noteEdt.getText().toString())
                            }
                        }

                        override fun onDismiss() {
                            // Reopens with the entry this dialog was shown for, keeping the typed
                            // note but dropping nothing else.
                            showNoteDialog(history, noteEdt.getText().toString())
                        }
                    })
            }

            dialogView.findViewById<View?>(R.id.observe)?.setOnClickListener(View.OnClickListener { v: View? ->
                di.dismiss()
                // The trimmed note goes into the copy; an update is sent only when both entries
                // are set and equals reports them different.
                copyHistory?.note = noteEdt.getText().toString().trim()
                // Both entries are logged as JSON before the comparison.
                Logger.debug("currentHistory " + Gson().toJson(this.currentHistory))
                Logger.debug("copyHistory " + Gson().toJson(this.copyHistory))
                if (this.currentHistory != null && this.copyHistory != null && this.copyHistory != this.currentHistory) viewModel.update(this.copyHistory!!)
            })

            val cancel = dialogView.findViewById<View?>(R.id.cancel)
            cancel?.setOnClickListener(View.OnClickListener { v: View? -> di.dismiss() })
        }.create()

        if (dialog!!.getWindow() != null) dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.show()
    }

    /* ---------------- NOTE EDITOR ---------------- */
    private fun showNoteEditor(history: History) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_history_important, binding.root, false)
        // Set before the dialog is built so the save handler below has the original to compare
        // against.
        currentHistory = history
        dialog = AlertDialog.AlertDialogBuilder(requireActivity()).customView(view, false).showListener { di ->
            val dialogView = dialog?.customView ?: return@showListener

            val noteEdt: AppCompatEditText = dialogView.findViewById<AppCompatEditText>(R.id.noteEdt)
            noteEdt.setText(history.note)
            noteEdt.setSelection(history.note.length)
            // A fresh copy per show; the save handler writes the note into it, not into the listed
            // entry.
            copyHistory = history.copy()

            dialogView.findViewById<View?>(R.id.observe)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    di.dismiss()
                    copyHistory?.note = noteEdt.text.toString().trim()
                    // Same rule as the note dialog: both set and not equal, otherwise nothing is
                    // written.
                    if (currentHistory != null && copyHistory != null && copyHistory != currentHistory) {
                        viewModel.update(copyHistory!!)
                    }
                }
            })

            val cancel = dialogView.findViewById<View?>(R.id.cancel)
            cancel?.setOnClickListener { di.dismiss() }
        }.create()

        if (dialog!!.window != null) dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.show()
    }

    /* ---------------- EMPTY STATE ---------------- */
    private fun updateEmptyState(isShow: Boolean) {
        binding.recycler.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.bodyOne.visibility = if (isShow) View.VISIBLE else View.GONE

        if (isShow) {
            // The ad view starts invisible and becomes visible only in onNativeAdLoaded.
            CalculatorViewHelpers.makeInvisible(binding.adView)

            // Colors come from the current theme's attributes so the ad template matches the
            // screen.
            val templateStyle = StyleConfig.TemplateStyleBuilder()
                .setBackgroundColor(FormatHelper.getThemeAttrColor(R.attr.background, requireContext()))
                .setButtonColor(FormatHelper.getThemeAttrColor(R.attr.bgBtnAction, requireContext()))
                .setTextColor(FormatHelper.getThemeAttrColor(R.attr.primaryTextColor, requireContext()))
                .build()
            binding.adView.setStyles(templateStyle)
            val adPlaces = AdPlaces.native_empty_screen.name
            val ad =
                AdManager.getInstance().getAd(adPlaces) as NativeAdLoader?
            ad?.showAd(requireContext(), requireActivity() as AppCompatActivity, object : NativeAdListener {
                override fun onAdFailed() {
                    CalculatorViewHelpers.hideView(binding.adView)
                }

                override fun onAdImpression() {
                    CalculatorViewHelpers.hideView(binding.adView)
                }

                override fun onAdClosed() {
                }

                override fun onNativeAdLoaded(mNativeAd: NativeAd) {
                    binding.adView.setNativeAd(mNativeAd)
                    CalculatorViewHelpers.showView(binding.adView)
                }
            })
            // With no ad registered for this place, the ad view is hidden at once.
            if (ad == null) CalculatorViewHelpers.hideView(binding.adView)
        }
    }

    /**
     * Central per-entry dialog: date header, expression with result, and buttons for pick, copy,
     * share, note, protect, unprotect and delete.
     */
    private fun showDetailDialog(history: History) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_history_detail, binding.root, false)

        dialog = AlertDialog.AlertDialogBuilder(requireActivity()).customView(view, false).showListener { di ->
            val v = dialog?.customView ?: return@showListener

            // Views
            val tvTopTitle: TextView = v.findViewById<TextView>(R.id.export_text_header)
            val tvExpressionResult: TextView = v.findViewById<TextView>(R.id.export_text)


            tvExpressionResult.text = history.localizerExpression + "=" + history.localizerResult
            // If the fragment is detached when the dialog shows, only the expression line is
            // filled and no button is wired.
            if (activity == null) return@showListener

            // Set header ngày giờ
            tvTopTitle.text = FormatHelper.formatDateTime(requireActivity(), history.createdTime)
            // btnObserve is card_btn_edit and opens the note dialog, btnEdit is card_btn_highLight
            // and protects.
            val btnObserve: View? = v.findViewById<View?>(R.id.card_btn_edit)
            val btnEdit: View = v.findViewById<View>(R.id.card_btn_highLight)
            val btnCaution: View = v.findViewById<View>(R.id.card_btn_caution)
            // Exactly one of protect or unprotect is visible, chosen by the entry's current flag.
            if (history.is_protected) {
                CalculatorViewHelpers.hideView(btnEdit)
                CalculatorViewHelpers.showView(btnCaution)
            } else {
                CalculatorViewHelpers.showView(btnEdit)
                CalculatorViewHelpers.hideView(btnCaution)
            }
            // --- Observe ---
            v.findViewById<View>(R.id.card_btn_observe).setOnClickListener(View.OnClickListener { view: View? ->
                listener?.onResultPicked(history.result)
                di.dismiss()
                popBackStack()
            })

            // --- Copy format (dialog con) ---
            v.findViewById<View?>(R.id.card_btn_copy_format)?.setOnClickListener(View.OnClickListener { view: View? ->
                showHistoryItemMenu(history)
            })

            // --- Share ---
            v.findViewById<View?>(R.id.card_btn_share)?.setOnClickListener(View.OnClickListener { view: View? ->
                shareHistory(history)
            })

            // --- Edit note ---
            btnObserve?.setOnClickListener {
                // Marks the entry as the comparison base before the note dialog takes its own
                // copy.
                currentHistory = history
                showNoteDialog(history, history.note)
            }

            // --- Protect / unprotect ---
            btnEdit.setOnClickListener(View.OnClickListener { view: View? ->
                val copy = history.copy()
                copy.is_protected = true
                viewModel.update(copy)
                di.dismiss()
            })
            btnCaution.setOnClickListener(View.OnClickListener { view: View? ->
                val copy = history.copy()
                copy.is_protected = false
                viewModel.update(copy)
                di.dismiss()
            })
            // --- Delete ---
            v.findViewById<View?>(R.id.card_btn_delete)?.setOnClickListener(View.OnClickListener { view: View? ->
                confirmDeleteHistory(history)
            })

            // --- Cancel ---
            val cancel = v.findViewById<View?>(R.id.cancel)
            cancel?.setOnClickListener(View.OnClickListener { view: View? -> di.dismiss() })
        }.create()

        if (dialog!!.window != null) dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.show()
    }

    /**
     * Replaces the detail dialog with a preview of the share text; confirming starts the system
     * share sheet.
     */
    private fun shareHistory(history: History) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        val text = history.localizerExpression + "\n=" + history.localizerResult

        val ac = requireActivity()
        DialogHelper.getInstance()
            .showOkDialog(ac, R.string.share, text + "\n\n" + FormatHelper.getShareText(requireContext()), 2131951668, {
                // isNetworkFlag is set on the host only when it is a BaseActivity, before the
                // share intent starts.
                if (ac is BaseActivity) ac.isNetworkFlag = true

                // Line breaks are removed, so "2+3\n=5" is shared as "2+3=5", while the preview
                // above keeps the break.
                val shareText: String = text.replace("\n", "")
                ac.startActivity(IntentUtils.getShareTextIntent("$shareText\n\n${FormatHelper.getShareText(requireContext())}"))
            })
    }

    /* ---------------- LISTENER ---------------- */
    interface Listener {
        /**
         * Receives the localized expression and whether it was computed in radians.
         */
        fun onExpressionPicked(localizeExpression: String, useRadian: Boolean)
        /**
         * Receives the unformatted result string from a row tap or the detail dialog.
         */
        fun onResultPicked(result: String)
    }

    companion object
}
