/*
 * Lists course entries with a credit and a grade, keeps two summary labels in step with the list,
 * and swaps in a placeholder when the list is empty. Data comes from GpaViewModel LiveData. Each
 * change (full fetch, add, update, delete, clear) first changes the adapter, then asks the view
 * model to recompute the summary from the adapter's items, and the summary observer renders the
 * result. Editing runs through a chain of dialogs: the edit dialog hands off to a credit or grade
 * input dialog, and each of those reopens the edit dialog with the same mutable GPADetail. Menu
 * actions (reset, share, formula, sort) arrive as EventBus events on the main thread, and all of
 * them read gpaAdapter, which exists only after the first full list has been delivered.
 */
package app.gpa.ui

import org.greenrobot.eventbus.Subscribe
import app.dialog.AlertDialog
import app.calc.DecimalRounder
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import app.base.BaseActivity
import app.base.CalculatorKeypadFragment
import app.binding.TemplateNativeBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calculator.popup.InputDialogFragment
import app.prefs.CourseField
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.IntentUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.gpa.GPADetail
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import org.greenrobot.eventbus.ThreadMode

class GpaFragment : CalculatorKeypadFragment() {
    /**
     * Assigned in onCreateView; the observers in onViewCreated rely on it already being set.
     */
    lateinit var viewModel: GpaViewModel
    lateinit var binding: TemplateNativeBinding
    /**
     * Set only inside the gpaList observer, so any use before the first list arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gpaAdapter: GpaAdapter
    /**
     * Kept in a field so the show listener and the dialog's buttons can reach the dialog that
     * create() returned.
     */
    private var sortDialog: AlertDialog? = null

    /**
     * A tap and a long press both open the edit dialog for the item at that position; only the tap
     * passes the double-click check.
     */
    private val listener2 = object : GpaItemClickListener {
        override fun onItemLongClick(position: Int) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Gpa_ItemSubjectLongClick)
            val gpa = gpaAdapter.getItem(position)
            showGpaEditDialog(gpa)
        }

        override fun onItemClick(position: Int) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Gpa_ItemSubject)
            // The click is logged before this check, so a rejected repeat tap is still counted.
            if (!FormatHelper.isNotDoubleClick()) return
            val gpa = gpaAdapter.getItem(position)
            showGpaEditDialog(gpa)
        }
    }

    companion object {
        /**
         * The arguments bundle is empty; nothing in this class reads it.
         */
        fun newInstance(): GpaFragment {
            val args = Bundle()
            val fragment = GpaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootView(): View = binding.root

    /**
     * The inherited calculator keypad is turned off here, so no edit texts are registered and
     * setEditText does nothing.
     */
    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType = CalculatorKeypadFragment.KeyboardType.NONE

    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> = ArrayList()

    override fun setEditText(calculatorEditText: EditText?, text: String?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TemplateNativeBinding.inflate(inflater, container, false)
        // Scoped to this fragment's ViewModelStore, so the view model and its LiveData outlive a
        // recreated view of the same fragment.
        viewModel = ViewModelProvider(this)[GpaViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onKeypadAttached only logs the screen view here, so the view is logged on resume only
        // when the host reports it is idle.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching before the observers are attached loses nothing, because LiveData delivers its
        // latest value once an observer becomes active.
        viewModel.fetchAll()

        viewModel.gpaList.observe(viewLifecycleOwner) { gpaList ->
            gpaAdapter = GpaAdapter(gpaList, listener2)
            // A fresh adapter and layout manager replace the earlier ones on every full list, so
            // the adapter only holds the items of the latest fetch.
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = gpaAdapter
            }
            // Totals are computed from the adapter's items rather than from the delivered list, so
            // the adapter is the single source for both the rows and the summary.
            viewModel.calculateSummary(gpaAdapter.items)
            updateEmptyState()
        }

        // The incremental observers change the existing adapter in place and then repeat the same
        // two steps, so the labels and the empty view always match what the list shows.
        viewModel.addedItem.observe(viewLifecycleOwner) {
            gpaAdapter.addItem(it)
            viewModel.calculateSummary(gpaAdapter.items)
            updateEmptyState()
        }

        viewModel.updatedItem.observe(viewLifecycleOwner) {
            gpaAdapter.replaceItem(it)
            viewModel.calculateSummary(gpaAdapter.items)
            updateEmptyState()
        }

        viewModel.clearedEvent.observe(viewLifecycleOwner) {
            gpaAdapter.clearItems()
            viewModel.calculateSummary(gpaAdapter.items)
            updateEmptyState()
        }

        viewModel.deletedItem.observe(viewLifecycleOwner) {
            gpaAdapter.removeItem(it)
            viewModel.calculateSummary(gpaAdapter.items)
            updateEmptyState()
        }

        // first goes to label1 with one decimal place. second goes to label3 with 2 places, or 4
        // places below 0.01: 3.456 takes 2 places, 0.005 takes 4. The share text later copies both
        // labels verbatim.
        viewModel.summary.observe(viewLifecycleOwner) {
            binding.label1.text = FormatHelper.formatDecimalPlain(BigDecimal.valueOf(it.first), 1)
            // Very small averages are shown with more decimal places
            binding.label3.text = FormatHelper.formatDecimalPlain(
                BigDecimal.valueOf(it.second),
                if (it.second >= 0.01) 2 else 4
            )
        }

        binding.floatingButton.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Gpa_AddSubject)
            if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
            // Passing null asks the edit dialog for a new entry rather than an existing one.
            showGpaEditDialog(null)
        }

        val contentNativeTemplate = binding.contentNativeTemplate
        // The native ad only appears when the remote config flag for this screen is on.
        showNativeAd(
            contentNativeTemplate,
            isEnableInConfig = AdsRemoteConfig.getInstance().isGpaConverterEnabled(),
            converterDetail = "GPA_CALCULATOR_FRAGMENT"
        )
    }

    /**
     * Shows exactly one of the list and the compatLayoutTwo placeholder, depending on whether the
     * adapter has any rows.
     */
    private fun updateEmptyState() {
        val isEmpty = gpaAdapter.itemCount == 0
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.compatLayoutTwo.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * The same GPADetail object travels through the edit, credit and grade dialogs, so values
     * typed in a sub-dialog show up when the edit dialog reopens. They reach the view model only
     * through onEdit.
     */
    private fun showGpaEditDialog(gpa: GPADetail?) {
        GpaDialogFragment.create(gpa, object : GpaDialogListener {
            // The type string picks the input dialog, and any other string is ignored. Both input
            // dialogs end by calling showGpaEditDialog again.
            override fun onResult(type: String, gpa: GPADetail) {
                if ("TYPE_DIALOG_CREDIT" == type) {
                    showCreditDialog(gpa)
                } else if ("TYPE_DIALOG_GRADE" == type) {
                    showGradeDialog(gpa)
                }
            }

            override fun onEdit(gpa: GPADetail) {
                // Items without a stored id are new
                if (gpa.id <= 0) {
                    // An id of 0 or below is added and any positive id is updated. Each result
                    // comes back through the addedItem or updatedItem observer rather than by
                    // changing the adapter here.
                    viewModel.addItem(gpa)
                } else {
                    viewModel.updateItem(gpa)
                }
            }

            override fun onDelete(gpa: GPADetail) {
                val dialogHelper = DialogHelper.getInstance()
                // The first lambda handles OK and deletes. The trailing lambda handles Cancel and
                // reopens the edit dialog for the same item, so the user lands back where they
                // were.
                dialogHelper.showResourceMessageDialog(
                    requireActivity(),
                    R.string.delete_,
                    R.string.warning_delete_course,
                    {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.Gpa_DeleteGPADialog_OK)
                        // The row leaves the list only when deletedItem fires, not at this call.
                        viewModel.delete(gpa)
                    }
                ) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Gpa_DeleteGPADialog_Cancel)
                    showGpaEditDialog(gpa)
                }
            }
        }).show(requireActivity().supportFragmentManager, GpaDialogFragment::class.java.simpleName)
    }

    private fun showCreditDialog(gpa: GPADetail) {
        // A negative credit shows an empty field. Otherwise the field is prefilled with one
        // decimal place, so 3.0 shows as DecimalRounder's one-place form of 3.0.
        val value = if (gpa.credit >= 0) DecimalRounder.format(BigDecimal.valueOf(gpa.credit), 1) else ""
        val title = getString(R.string.number_credits)
        InputDialogFragment.FACTORY.create(
            "ENTER_AGE",
            true,
            title,
            false,
            value,
            arrayOfNulls(0),
            "",
            3,
            1,
            999.0,
            0.0,
            true
        ).apply {
            setDialogNames("Gpa", "NumberOfCreditsDlg")
            setCallBack(object : InputDialogFragment.Callback {
                // Dismissing without a result still returns to the edit dialog with the item
                // unchanged.
                override fun onDismiss2() {
                    showGpaEditDialog(gpa)
                }

                override fun onValueChanged(typeDialog: String, textValue: String?) = Unit

                // An empty or null result sets credit to -1. Text such as "4" is parsed by
                // parseNumber into 4.0. Both paths then reopen the edit dialog with the updated
                // item.
                override fun onResult(typeDialog: String, result: String?, index: Int) {
                    // -1 marks a value that has not been entered
                    if (result.isNullOrEmpty()) {
                        // The assignment is skipped when credit is already -1, but either way
                        // credit ends at -1.
                        if (gpa.credit != -1.0) {
                            gpa.credit = -1.0
                        }
                    } else {
                        gpa.credit = CalculatorViewHelpers.parseNumber(result)
                    }
                    showGpaEditDialog(gpa)
                }
            })
            // Shown through the inherited addFragment rather than as a standalone dialog show
            // call.
            this@GpaFragment.addFragment(this)
        }
    }

    /**
     * Same flow as showCreditDialog with the same input settings, but it reads and writes grade
     * instead of credit.
     */
    private fun showGradeDialog(gpa: GPADetail) {
        val value = if (gpa.grade >= 0) DecimalRounder.format(BigDecimal.valueOf(gpa.grade), 1) else ""
        val title = getString(R.string.grades)
        InputDialogFragment.FACTORY.create(
            "ENTER_AGE",
            true,
            title,
            false,
            value,
            arrayOfNulls(0),
            "",
            3,
            1,
            999.0,
            0.0,
            true
        ).apply {
            setDialogNames("Gpa", "GradesDlg")
            setCallBack(object : InputDialogFragment.Callback {
                override fun onDismiss2() {
                    showGpaEditDialog(gpa)
                }

                override fun onValueChanged(typeDialog: String, textValue: String?) = Unit

                // An empty or null result sets grade to -1. Otherwise the text is parsed, and the
                // edit dialog reopens either way.
                override fun onResult(typeDialog: String, result: String?, index: Int) {
                    // -1 marks a value that has not been entered
                    if (result.isNullOrEmpty()) {
                        if (gpa.grade != -1.0) {
                            gpa.grade = -1.0
                        }
                    } else {
                        gpa.grade = CalculatorViewHelpers.parseNumber(result)
                    }
                    showGpaEditDialog(gpa)
                }
            })
            this@GpaFragment.addFragment(this)
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread, so dialogs and toasts can be
     * shown directly. Events without a branch below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        when (event) {
            Event.GPA_RESET -> {
                // Confirmation is asked only when rows exist. An empty list gets a toast instead,
                // and nothing is deleted.
                if (gpaAdapter.itemCount > 0) {
                    val dialogHelper = DialogHelper.getInstance()
                    dialogHelper.showOkDialogFromResource(
                        requireActivity(),
                        R.string.tab_dialog_gpa_name,
                        R.string.are_you_sure_delete_gpa,
                        {
                            viewModel.deleteAll()
                        },
                        click_btn_ev_name.GPACalculator_OptionPopup_DeleteDlg_Ok,
                        click_btn_ev_name.GPACalculator_OptionPopup_DeleteDlg_Cancel
                    )
                } else {
                    showToast(getString(R.string.gpa_empty))
                }
            }

            Event.ACTION_SHARE -> shareGpaList()
            Event.ACTION_SHOW_CALCULATION_FORMULA -> showFormulaDialog()
            Event.GPA_SORT -> {
                showSortDialog()
            }

            else -> Unit
        }
    }

    private fun showSortDialog() {
        // The saved field and order are copied into locals that the radio listeners overwrite.
        // Nothing is written back unless OK is pressed, so Cancel discards the choice.
        var sortBy = BaseApplication.preferencesHelper.gpaSort
        var orderByAsc = BaseApplication.preferencesHelper.orderGpaByAsc
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.dlg_sort_gpa, null)

        sortDialog = AlertDialog.AlertDialogBuilder(requireActivity())
            .setView(dialogView, false)
            .setOnShowListener {
                // Runs when the dialog is shown, after create() has assigned sortDialog, so the
                // view lookups below find the inflated sort layout.
                sortDialog?.getDialogView()?.let { dialogView ->
                    // Sort field for each radio button id
                    val mapSortTypes: MutableMap<Int, CourseField> = HashMap()

                    mapSortTypes[R.id.opt_sort_coursename] = CourseField.SUBJECT
                    mapSortTypes[R.id.opt_sort_credits] = CourseField.CREDIT
                    mapSortTypes[R.id.opt_sort_grades] = CourseField.GRADE

                    // Each of the three buttons starts checked only if its field equals the saved
                    // one, and checking a button stores its field and logs which one was chosen.
                    for (idOfView in mapSortTypes.keys) {
                        val radioButton = dialogView.findViewById<RadioButton>(idOfView)
                        radioButton.isChecked = sortBy === mapSortTypes[idOfView]
                        radioButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                            if (isChecked) {
                                // The lookup cannot miss, because idOfView was taken from this
                                // map's own keys.
                                sortBy = mapSortTypes[idOfView]!!
                                when (idOfView) {
                                    R.id.opt_sort_coursename -> {
                                        FirebaseEventLogger.logClickButton(click_btn_ev_name.GPACalculator_SortDlg_By_Subject)
                                    }

                                    R.id.opt_sort_credits -> {
                                        FirebaseEventLogger.logClickButton(click_btn_ev_name.GPACalculator_SortDlg_By_Credit)
                                    }

                                    R.id.opt_sort_grades -> {
                                        FirebaseEventLogger.logClickButton(click_btn_ev_name.GPACalculator_SortDlg_By_Grade)
                                    }
                                }
                            }
                        }
                    }

                    // Same pattern for the order buttons: true means ascending and false means
                    // descending.
                    val mapOrders = HashMap<Int, Boolean>()
                    mapOrders[R.id.opt_sort_asc] = true
                    mapOrders[R.id.opt_sort_desc] = false

                    for (idOfView in mapOrders.keys) {
                        val radioButton = dialogView.findViewById<RadioButton>(idOfView)
                        radioButton.isChecked = orderByAsc == mapOrders[idOfView]
                        radioButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                            if (isChecked) {
                                orderByAsc = mapOrders[idOfView]!!
                                when (idOfView) {
                                    R.id.opt_sort_asc -> {
                                        FirebaseEventLogger.logClickButton(click_btn_ev_name.GPACalculator_SortDlg_By_Asc)
                                    }

                                    R.id.opt_sort_desc -> {
                                        FirebaseEventLogger.logClickButton(click_btn_ev_name.GPACalculator_SortDlg_By_Desc)
                                    }
                                }
                            }
                        }
                    }

                    val btnCancel = dialogView.findViewById<View>(R.id.btn_cancel)
                    btnCancel?.setOnClickListener {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.GPACalculator_SortDlg_Cancel)
                        sortDialog?.cancel()
                    }

                    val btnOk = dialogView.findViewById<View>(R.id.btn_ok)
                    btnOk?.setOnClickListener {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.GPACalculator_SortDlg_Ok)
                        // Both choices are saved before sortItems is called, so the adapter
                        // re-sorts with the newly saved field and order.
                        BaseApplication.preferencesHelper.setGpaSort(sortBy)
                        BaseApplication.preferencesHelper.setGpaOrderByAsc(orderByAsc)
                        gpaAdapter.sortItems(true)
                        sortDialog?.cancel()
                    }
                }
            }.create()
        // The window background is made transparent so only the inflated layout's own background
        // is visible.
        sortDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sortDialog!!.show()
    }

    private fun shareGpaList() {
        // An empty list gets a toast and builds no text.
        if (gpaAdapter.itemCount == 0) {
            showToast(getString(R.string.gpa_empty_share))
            return
        }

        // Builds a title, then one line per item with its credit and grade formatted to one
        // decimal place, then a totals line copied from the on-screen labels, then FormatHelper's
        // share footer.
        val data = StringBuilder()
        data.append(getString(R.string.gpa_calculator)).append("\n\n")

        for (item in gpaAdapter.items) {
            data.append(item.subjectName)
                .append(" - ")
                .append(getString(R.string.number_credit))
                .append(" : ")
                .append(DecimalRounder.format(BigDecimal.valueOf(item.credit), 1))
                .append(" - ")
                .append(getString(R.string.grades))
                .append(" : ")
                .append(DecimalRounder.format(BigDecimal.valueOf(item.grade), 1))
                .append("\n")
        }

        data.append("\n")
            .append(getString(R.string.total).uppercase())
            .append(" - ")
            .append(getString(R.string.number_credit))
            .append(" : ")
            .append(binding.label1.text.toString())
            .append(" - ")
            .append(getString(R.string.grades))
            .append(" : ")
            .append(binding.label3.text.toString())
            .append("\n\n")
            .append(FormatHelper.getShareText(requireContext()))

        // The text is previewed in a dialog first. Only its Share button sets isNetworkFlag on the
        // host and launches the system share intent with the same text.
        DialogHelper.getInstance()
            .showOkDialog(
                requireActivity(),
                R.string.gpa_calculator,
                data.toString(),
                R.string.share,
                {
                    (requireActivity() as BaseActivity).isNetworkFlag = true
                    startActivity(IntentUtils.getShareTextIntent(data.toString()))
                },
                click_btn_ev_name.GPACalculator_ShareDlg_Ok,
                click_btn_ev_name.GPACalculator_ShareDlg_Cancel
            )
    }

    private fun showFormulaDialog() {
        val htmlText = "<font color='${FormatHelper.getThemeColorHex(requireContext())}'> ${getString(R.string.grades_point)} </font> = " +
            "\u2211(" + getString(R.string.grades_point_grade) + " * " + getString(R.string.grades_point_weight) + ") / \u2211" + getString(R.string.grades_point_sum_credits)

        DialogHelper.getInstance()
            .showTextDialog(
                requireActivity(),
                getString(R.string.calculation_formula),
                FormatHelper.fromHtmlText(htmlText),
                getString(R.string.ok),
                click_btn_ev_name.GPACalculator_OptionPopup_CalculationFormulaDlg_Cancel
            )
    }

    /**
     * Logs the GPA screen view with the elapsed seconds taken from the base class; onResume calls
     * this when the host is idle.
     */
    override fun onKeypadAttached() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.GPACalculator, getElapsedSeconds())
    }
}
