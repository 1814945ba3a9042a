/*
 * Shows a searchable list of units for one category and reports the unit the user picks. onCreate
 * reads the category and the preselected unit from the arguments. onViewCreated then calls
 * setupViews, which builds the adapter and fills it: currencies come from the database on a
 * background thread, and other categories come from CurrencyUnitHelper. Setup then scrolls the
 * list to the preselected unit. Typing in the search field is debounced before it reaches the
 * adapter's filter. The adapter calls back onUnitsFiltered to switch between the list and a
 * no-result view, and onUnitClick to deliver the selection.
 */
package valnoro

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import app.binding.SearchPanelBinding2
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import logging.Logger
import com.blankj.utilcode.util.KeyboardUtils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.event.EventSelectUnit
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import ui.convert.unit_convert.UnitListAdapter

class UnitSubListFragment : Fragment(), View.OnClickListener, UnitListAdapter.UnitSelectionListener {
    companion object {
        fun newInstance(
            categoryUnit: CategoryUnit,
            selectedUnit: Unit?,
            onListener: UnitListDialog.SelectUnitListener
        ): UnitSubListFragment {
            val bundle = Bundle()
            bundle.putSerializable("CATEGORY_UNIT", categoryUnit)
            bundle.putParcelable("SELECTED_UNIT", selectedUnit)
            val fragment = UnitSubListFragment()
            fragment.arguments = bundle
            // The listener lives only on this instance, not in the arguments. A fragment
            // recreated by the system tells the dialog that holds it instead (onUnitClick).
            fragment.listener = onListener
            return fragment
        }
    }

    private var selectedUnit: Unit? = null
    private var listener: UnitListDialog.SelectUnitListener? = null
    private lateinit var binding: SearchPanelBinding2
    private lateinit var adapter: UnitListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays LENGTH only when the fragment has no arguments, because onCreate overwrites it
     * otherwise.
     */
    private var categoryUnit: CategoryUnit = CategoryUnit.LENGTH

    private fun setupViews() {
        // The boolean argument is false only for the CURRENCY category and true for every other
        // category.
        adapter = UnitListAdapter(
            requireContext(),
            categoryUnit != CategoryUnit.CURRENCY,
            selectedUnit,
            this
        )
        layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcvUnit.setLayoutManager(layoutManager)
        binding.rcvUnit.setAdapter(adapter)
        binding.rcvUnit.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag hides the keyboard, so the user can scroll through
                // results without the keyboard covering them.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> FormatHelper.hideKeyboard(
                        requireContext(),
                        binding.edtSearch
                    )
                }
            }
        })

        if (categoryUnit == CategoryUnit.CURRENCY) {
            // The database query runs on the IO dispatcher. The built list is handed back to Main
            // before the adapter or layout manager is touched.
            lifecycleScope.launch(Dispatchers.IO) {
                val currenciesList = BaseApplication.database.currencyDao().getAll()
                val listMedia: MutableList<Unit> = ArrayList()
                for (currency in currenciesList) {
                    listMedia.add(
                        Unit(
                            CategoryUnit.CURRENCY, currency.code, currency.name,
                            null, currency.rate
                        )
                    )
                }
                withContext(Dispatchers.Main) {
                    adapter.setData(0, listMedia)
                    // indexOf returns -1 when selectedUnit is null or not among the loaded
                    // currencies.
                    layoutManager.scrollToPositionWithOffset(
                        adapter.getCurrentUnits().indexOf(selectedUnit),
                        0
                    )
                }
            }
        } else {
            adapter.setData(
                2,
                CurrencyUnitHelper.getUnits(categoryUnit)
            )
            // The scroll runs right after setData, so it searches the list that was just set.
            // indexOf gives -1 for a null or absent selectedUnit.
            layoutManager.scrollToPositionWithOffset(
                adapter.getCurrentUnits().indexOf(selectedUnit),
                0
            )
        }

        binding.clearButton.setOnClickListener(this)
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Layout is suppressed from each keystroke until the delayed filter runs, so the
                // list does not relayout for half-typed text.
                binding.rcvUnit.suppressLayout(true)
                binding.clearButton.visibility = if (editable == null || editable.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                // Debounce filtering while the user is typing
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    binding.rcvUnit.suppressLayout(false)
                    // The query is trimmed, so "  km " filters the same as "km".
                    adapter.filter?.filter(editable.toString().trim())
                }, 200)
            }
        })
        binding.edtSearch.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(
                v,
                hasFocus
            )
        }
    }

    private fun onFocusChanged(
        v: View?,
        hasFocus: Boolean
    ) {
        // Logs only when the field gains focus, not when it loses focus.
        if (hasFocus) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_UnitListDlg_Search)
        }
    }

    private fun hideKeyboard(inputText: AppCompatEditText) {
        KeyboardUtils.hideSoftInput(inputText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchPanelBinding2.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * Hides the keyboard, posts EventSelectUnit on the default EventBus, and then notifies the
     * listener. A listener found on the parent fragment is stored, so later clicks reuse it
     * without another lookup.
     */
    override fun onUnitClick(
        unit: Unit,
        position: Int
    ) {
        FormatHelper.hideKeyboard(
            requireContext(),
            binding.edtSearch
        )
        EventBus.getDefault().post(EventSelectUnit(unit))
        Logger.debug("Alex" + "selectedUnitListener: " + listener)
        if (listener == null) listener = parentFragment as? UnitListDialog.SelectUnitListener
        if (listener != null) {
            listener!!.onUnitSelected(unit)
        }
    }

    override fun onStart() {
        // Reuses the binding created in onCreateView.
        super.onStart()
        val currentFocus = binding.edtSearch
        // Posting to the view's queue delays the hide until the pending view work has run, instead
        // of running it during onStart.
        currentFocus.post { this.hideKeyboard(currentFocus) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onUnitsFiltered(listMedia: List<Unit>) {
        // An empty filter result shows the no-result text in place of the list. Any other result
        // restores the list.
        if (listMedia.isEmpty()) {
            CalculatorViewHelpers.showView(binding.tvNoResult)
            CalculatorViewHelpers.hideView(binding.rcvUnit)
        } else {
            CalculatorViewHelpers.hideView(binding.tvNoResult)
            CalculatorViewHelpers.showView(binding.rcvUnit)
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any check or logging happens.
        if (FormatHelper.isNotDoubleClick()) {
            if (v?.id == binding.clearButton.id) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_UnitListDlg_SearchClose)
                // Setting empty text triggers afterTextChanged, which hides this button and
                // re-filters with an empty query.
                binding.edtSearch.setText("")
            }
        }
    }

    /**
     * Arguments are read here, before onCreateView and onViewCreated. This means setupViews
     * already sees the real category and selected unit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            categoryUnit = bundle.getSerializable("CATEGORY_UNIT") as CategoryUnit
            selectedUnit = bundle.getParcelable("SELECTED_UNIT")
        }
    }
}
