/*
 * Hosts the reorder screen. Once the view exists, it builds an OrderAdapter with itself as the
 * drag listener and attaches an ItemTouchHelper whose callback forwards moves to that adapter.
 * Whenever the fragment stops, the adapter's current order is rebuilt and written back to
 * preferences, with a changed flag raised when that order differs from the stored one.
 */
package app.calc.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment2
import app.binding.ItemHeaderListBinding
import calc.fragment.CalculatorFragment2
import app.util.drag.DragStartListener
import app.util.drag.ItemTouchHelperCallback
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.CalcList
import com.obralix.calculator.ui.main.MainActivity

class OrderFragment : BaseFragment2(), DragStartListener {
    private lateinit var binding: ItemHeaderListBinding
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var adapter: OrderAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemHeaderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includeHeader.toolbar.setTitle(R.string.menu_order)
        binding.includeHeader.toolbar.setNavigationOnClickListener { (requireActivity() as MainActivity).onBackPressed() }
        adapter = OrderAdapter(requireActivity(), this)
        binding.rvList.let {
            it.setHasFixedSize(true)
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(activity)
            itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter))
            itemTouchHelper.attachToRecyclerView(it)
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder != null) {
            // Called from the drag handle's ACTION_DOWN, so a drag begins as soon as the handle is
            // pressed rather than after a long press.
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    init {
        borderType = CalculatorFragment2.BorderStyle.WITH_BORDER
    }

    override fun onStop() {
        super.onStop()
        // If onStop runs before onViewCreated has assigned the lateinit adapter, reading it
        // throws; the catch below swallows that and nothing is saved.
        try {
            val calcList: CalcList = adapter.buildCalcList()
            // This code only ever sets the flag, and only when the rebuilt order differs from the
            // stored one; a flag that is already set is left as it is.
            if (!BaseApplication.preferencesHelper.isCalcListChanged && BaseApplication.preferencesHelper.calcList != calcList) {
                BaseApplication.preferencesHelper.isCalcListChanged = true
            }
            BaseApplication.preferencesHelper.saveCalcList(calcList)
        } catch (e: UninitializedPropertyAccessException) {
            // the adapter has not been created yet
        }
    }
}
