/*
 * Shows saved unit-price comparisons as a list, one row per history entry, each with up to four
 * slots A to D. The owner pushes a new list through replaceItems, which copies it into the
 * adapter's own list and redraws every row. onBindViewHolder passes the row's position to
 * HistoryViewHolder.setPosition, which reads that entry, picks which slots and sub-rows to show,
 * and wires the row's clicks. Taps on a row or its menu icon go back out through AdapterListener,
 * so the adapter never changes the list itself.
 */
package N5

import app.calc.ui.FormatHelper
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.FirebaseEventLogger
import app.binding.ExpandedPanelBinding
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal

/**
 * context is used only to read label strings, and onListener receives every row and menu tap.
 */
class UnitPriceHistoryAdapter(
    private val context: Context,
    private val onListener: AdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the entries, changed only by replaceItems; getItemCount and every
     * bind read from it.
     */
    private val items: MutableList<UnitPriceHistory> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ExpandedPanelBinding.inflate(
            /* inflater = */ LayoutInflater.from(viewGroup.context),
            /* parent = */ viewGroup,
            /* attachToParent = */ false
        )
        return HistoryViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's bindingAdapterPosition rather than the position parameter, and that
        // value is what indexes items in setPosition.
        val adapterPosition = viewHolder.bindingAdapterPosition

        // Only HistoryViewHolder rows exist here, since onCreateViewHolder creates no other kind.
        if (viewHolder is HistoryViewHolder) {
            viewHolder.setPosition(adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the whole list and redraws all rows, hence the lint suppression. The entries are
     * copied into items, so later changes to the caller's list don't reach the adapter until the
     * next call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(data: List<com.obralix.calculator.data.models.unit_price.UnitPriceHistory>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    inner class HistoryViewHolder(itemBinding: ExpandedPanelBinding) :
        LegacyBindingViewHolder<ExpandedPanelBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            val unitPrice = items[position]
            // The divider shows under every row but the last: with 3 items, position 2 gives 3 >
            // 3, which is false, so it turns INVISIBLE and still keeps its space, unlike GONE.
            mBinding.divider.visibility =
                if (itemCount > position + 1) View.VISIBLE else View.INVISIBLE

            with(mBinding) {
                // A slot shows when its unit price is zero or more, and a negative value such as
                // -1 hides the whole block. compareTo ignores scale, so 0.00 counts the same as 0.
                // Each branch sets visibility both ways because a recycled row keeps the state of
                // the entry it showed before.
                if (BigDecimal(unitPrice.unitPriceA).compareTo(BigDecimal.ZERO) >= 0) {
                    keypadRow1.visibility = View.VISIBLE
                    displayText4.text = context.getString(R.string.unit_price) + " A: "
                    displayText8.text = context.getString(R.string.unit_weight) + " A: "
                    displayText12.text = context.getString(R.string.calculate) + " A: "

                    // Inside a shown slot, the price and quantity sub-rows follow the same rule on
                    // their own values, so a slot can show with either sub-row gone.
                    keypadRow6.visibility =
                        if (BigDecimal(unitPrice.priceA).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    keypadRow10.visibility =
                        if (BigDecimal(unitPrice.quantityA).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    historyText2.text = unitPrice.stringPriceA
                    historyText6.text = unitPrice.stringQuantityA
                    displayText16.text = unitPrice.stringUnitPriceA
                } else {
                    // Hiding the outer row is enough; the texts inside it keep their old values
                    // but can't be seen.
                    keypadRow1.visibility = View.GONE
                }

                // Slots B, C and D repeat slot A's logic with their own rows and text views.
                if (BigDecimal(unitPrice.unitPriceB).compareTo(BigDecimal.ZERO) >= 0) {
                    keypadRow2.visibility = View.VISIBLE
                    displayText5.text = context.getString(R.string.unit_price) + " B: "
                    displayText9.text = context.getString(R.string.unit_weight) + " B: "
                    displayText13.text = context.getString(R.string.calculate) + " B: "

                    keypadRow7.visibility =
                        if (BigDecimal(unitPrice.priceB).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    keypadRow11.visibility =
                        if (BigDecimal(unitPrice.quantityB).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    historyText3.text = unitPrice.stringPriceB
                    displayText1.text = unitPrice.stringQuantityB
                    displayText17.text = unitPrice.stringUnitPriceB
                } else {
                    keypadRow2.visibility = View.GONE
                }

                if (BigDecimal(unitPrice.unitPriceC).compareTo(BigDecimal.ZERO) >= 0) {
                    keypadRow3.visibility = View.VISIBLE
                    displayText6.text = context.getString(R.string.unit_price) + " C: "
                    displayText10.text = context.getString(R.string.unit_weight) + " C: "
                    displayText14.text = context.getString(R.string.calculate) + " C: "

                    keypadRow8.visibility =
                        if (BigDecimal(unitPrice.priceC).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    keypadRow12.visibility =
                        if (BigDecimal(unitPrice.quantityC).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    historyText4.text = unitPrice.stringPriceC
                    displayText2.text = unitPrice.stringQuantityC
                    displayText18.text = unitPrice.stringUnitPriceC
                } else {
                    keypadRow3.visibility = View.GONE
                }

                if (BigDecimal(unitPrice.unitPriceD).compareTo(BigDecimal.ZERO) >= 0) {
                    keypadRow5.visibility = View.VISIBLE
                    displayText7.text = context.getString(R.string.unit_price) + " D: "
                    displayText11.text = context.getString(R.string.unit_weight) + " D: "
                    displayText15.text = context.getString(R.string.calculate) + " D: "

                    keypadRow9.visibility =
                        if (BigDecimal(unitPrice.priceD).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    keypadRow13.visibility =
                        if (BigDecimal(unitPrice.quantityD).compareTo(BigDecimal.ZERO) >= 0) View.VISIBLE else View.GONE
                    historyText5.text = unitPrice.stringPriceD
                    displayText3.text = unitPrice.stringQuantityD
                    displayText19.text = unitPrice.stringUnitPriceD
                } else {
                    keypadRow5.visibility = View.GONE
                }

                // The compare line appears only for a non-empty compare text, shown after the
                // localized label.
                if (unitPrice.compare.isNullOrEmpty()) {
                    historyText1.visibility = View.GONE
                } else {
                    historyText1.visibility = View.VISIBLE
                    historyText1.text = context.getString(R.string.compare) + ": " + unitPrice.compare
                }

                // Listeners are set on every bind and replace the previous ones, so each captures
                // the entry of the current bind, not one from an earlier use of the row.
                container.setOnClickListener {
                    // When FormatHelper.isNotDoubleClick() returns false, the tap is dropped
                    // before any logging or callback.
                    if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener

                    FirebaseEventLogger
                        .logClickButton(click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemClick)
                    onListener.onItemSelected(unitPrice)
                }
                // Returning true consumes long presses, so they trigger nothing further.
                container.setOnLongClickListener { return@setOnLongClickListener true }
                menuIcon.setOnClickListener {
                    if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener

                    FirebaseEventLogger
                        .logClickButton(click_btn_ev_name.UnitPriceCalculator_HistoryDlg_ItemOptions)
                    // The row container, not the icon, is passed as the view for the options
                    // callback.
                    onListener.onItemOptions(
                        unitPrice, /* view = */ container
                    )
                }
            }
        }
    }


    /**
     * Implemented by the host to act on taps; the adapter calls it from its click listeners, so
     * calls arrive on the main thread.
     */
    interface AdapterListener {
        fun onItemSelected(unit: com.obralix.calculator.data.models.unit_price.UnitPriceHistory)
        fun onItemOptions(
            unit: com.obralix.calculator.data.models.unit_price.UnitPriceHistory,
            view: View
        )
    }

}
