/*
 * An adapter over its own copy of the list: updateData swaps the contents and redraws every row.
 * Each row is a single TextView of newline-separated lines, with the currency symbol of priceUnit
 * in front of the price and the cost. Clicks on the row and on its options view are debounced,
 * logged and passed to the listener.
 */
package ui.fuelcost.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import app.calc.ui.FormatHelper
import com.obralix.calculator.R
import com.obralix.calculator.data.models.fuel_cost.FuelCost
import com.obralix.library.theme.models.analytics.click_btn_ev_name

/**
 * Rows of saved fuel cost calculations: distance, efficiency and price with their units, then the
 * estimated cost and fuel. The list is replaced as a whole through updateData.
 */
class FuelCostHistoryAdapter(private val listener: Listener) : RecyclerView.Adapter<FuelCostHistoryAdapter.ItemViewHolder>() {

    interface Listener {
        fun onItemClick(history: FuelCost)
        fun onItemOptionsClick(history: FuelCost, view: View)
    }

    /**
     * Filled by copying in updateData, so later changes to the caller's list do not reach the
     * adapter.
     */
    private val histories = mutableListOf<FuelCost>()

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text: TextView = itemView.findViewById(R.id.fuelCostHistoryText)

        fun bind(history: FuelCost) {
            val context = itemView.context
            // Read once per bind and used for both the price and the cost.
            val symbol = CurrencyUnitHelper.getUnitSymbol(history.priceUnit)
            text.text = context.getString(R.string.distance) + ": " + history.stringDistance + " " + history.distanceUnit +
                "\n" + context.getString(R.string.fuel_efficiency) + ": " + history.stringFuelEfficiency + " " + history.efficiencyUnit +
                "\n" + context.getString(R.string.fuel_price) + ": " + symbol + " " + history.getStringFuelPrice(history.priceUnit) + "/" + history.volumePriceUnit +
                "\n" + context.getString(R.string.estimate_cost) + ": " + symbol + " " + history.getStringEstimateCost(history.priceUnit) +
                "\n" + context.getString(R.string.estimate_amount_of_fuel) + ": " + history.stringEstimateAmountOfFuel + " " + history.volumePriceUnit
            // The last row has no divider under it.
            itemView.findViewById<View>(R.id.fuelCostHistoryDivider).visibility =
                if (bindingAdapterPosition < histories.size - 1) View.VISIBLE else View.INVISIBLE
            // Listeners are set again on every bind, so they capture the item this holder shows
            // now.
            itemView.setOnClickListener {
                // When isNotDoubleClick returns false, the click is neither logged nor passed on.
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemClick)
                listener.onItemClick(history)
            }
            itemView.findViewById<View>(R.id.fuelCostHistoryOptions).setOnClickListener {
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
                FirebaseEventLogger.logClickButton(click_btn_ev_name.FuelCostCalculator_HistoryDlg_ItemOptions)
                // The whole row, not the options view, goes to the listener with the item.
                listener.onItemOptionsClick(history, itemView)
            }
        }
    }

    fun updateData(data: List<FuelCost>) {
        histories.clear()
        histories.addAll(data)
        // Redrawing every row also refreshes the divider of the row that was last before, since
        // the divider depends on the list size.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fuel_cost_history, parent, false))

    override fun getItemCount() = histories.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(histories[position])
}
