/*
 * Shows saved currency-conversion history entries as list rows. Each row has up to four currency
 * labels with amounts, plus a text block of cross rates worked out from the stored rate strings.
 * The host passes in a listener and the currency label entries. setItems replaces the whole
 * backing list and redraws it. onBindViewHolder passes the row index to
 * ItemViewHolder.setPosition, which reads the shared items list directly. Row taps and option-icon
 * taps pass through FormatHelper.isNotDoubleClick, are logged to analytics, and are then forwarded
 * to the listener with the tapped entry.
 */
package alnerix

import analytics.CurrencyUnitHelper
import analytics.FirebaseEventLogger
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.google.gson.JsonElement
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * languageCurrencyData is passed to CurrencyUnitHelper.getLabel for every label this adapter
 * shows.
 */
class AlneRixAdapter(
    private val context: Context,
    private val onListener: ItemListener,
    val languageCurrencyData: Set<Map.Entry<String, JsonElement>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list. setItems copies the caller's elements into it, so later changes
     * to the caller's list appear only after another setItems call.
     */
    private var items: MutableList<CurrencyConvertHistory> = ArrayList()

    /**
     * Both callbacks receive the tapped history entry. onItemOptions also receives the row's root
     * view, to use as a popup anchor.
     */
    interface ItemListener {
        fun onItemClick(unit: CurrencyConvertHistory)
        fun onItemOptions(unit: CurrencyConvertHistory, view: View)
    }

    // A rate that formats as "0" is marked with "~"
    private fun approxPrefix(ratio: String): String {
        // A rate that FormatHelper.formatSmallValue renders exactly as "0" gets "~". Any other
        // rate gets one space, so the line reads "= ~0 X" or "= <rate> X".
        return if (ratio == "0") "~" else " "
    }

    /**
     * Divides two rate strings to 10 decimal places (HALF_UP) and formats the result.
     */
    private fun divideRate(u1: String?, u2: String?): String {
        // Rate strings must parse as BigDecimal. Example: u1 "1" and u2 "3" give 0.3333333333
        // (scale 10, HALF_UP) before formatting.
        val ratio = BigDecimal(u1).divide(BigDecimal(u2), 10, RoundingMode.HALF_UP)
        return FormatHelper.formatSmallValue(ratio)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = HistoryItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<CurrencyConvertHistory>) {
        this.items.clear()
        this.items.addAll(data)
        // The whole list is replaced without diffing, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder's bindingAdapterPosition is used rather than the position parameter.
        // setPosition indexes items with it.
        val pos = viewHolder.bindingAdapterPosition
        if (viewHolder is ItemViewHolder) {
            viewHolder.setPosition(pos)
        }
    }

    /**
     * Holders are recycled, so setPosition resets every visibility, text and listener on each
     * bind.
     */
    inner class ItemViewHolder(private var itemBinding: HistoryItemBinding) :
        LegacyBindingViewHolder<HistoryItemBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            // history entry shown in this row
            val elroRen = items[position]

            // divider is hidden on the last row
            itemBinding.divider.visibility = if (items.size > position + 1
            ) View.VISIBLE
            else View.INVISIBLE

            // value3 receives the rate text assembled further down.
            itemBinding.value3.visibility = View.VISIBLE

            // Row 1
            itemBinding.title.text = CurrencyUnitHelper.getLabel(elroRen.unit1, languageCurrencyData)
            itemBinding.value4.text = FormatHelper.formatSmallValue(BigDecimal(elroRen.valueUnit1))

            // Row 2
            itemBinding.subtitle.text = CurrencyUnitHelper.getLabel(elroRen.unit2, languageCurrencyData)
            itemBinding.value5.text = FormatHelper.formatSmallValue(BigDecimal(elroRen.valueUnit2))

            // Row 3
            val hasUnit3 = elroRen.unit3 != null && elroRen.valueUnit3 != null && elroRen.valueUnit3!!.isNotEmpty()
            itemBinding.row2.visibility = if (hasUnit3) View.VISIBLE else View.GONE

            if (hasUnit3) {
                itemBinding.value1.text = CurrencyUnitHelper.getLabel(elroRen.unit3!!, languageCurrencyData)
                itemBinding.value6.text = FormatHelper.formatSmallValue(BigDecimal(elroRen.valueUnit3))
            }

            // Row 4
            val hasUnit4 = elroRen.unit4 != null && elroRen.valueUnit4 != null && elroRen.valueUnit4!!.isNotEmpty()
            itemBinding.row3.visibility = if (hasUnit4) View.VISIBLE else View.GONE

            if (hasUnit4) {
                itemBinding.value2.text = CurrencyUnitHelper.getLabel(elroRen.unit4!!, languageCurrencyData)
                itemBinding.value7.text = FormatHelper.formatSmallValue(BigDecimal(elroRen.valueUnit4))
            }

            // Rate update time, then one line per target unit: 1 unit1 = rate1 / rateN unitN
            val sb = StringBuilder()
            val rate2 = divideRate(elroRen.rate1, elroRen.rate2)
            val prefix2 = approxPrefix(rate2)
            sb.append(FormatHelper.getRateUpdateText(context, elroRen.rateTime))
            sb.append("\n")
            sb.append("* 1 ${elroRen.unit1} = $prefix2$rate2 ${elroRen.unit2}")
            if(!elroRen.unit3.isNullOrEmpty()) {
                val rate3Raw = elroRen.rate3 ?: "0"
                val rate3 = divideRate(elroRen.rate1!!, rate3Raw)
                val prefix3 = approxPrefix(rate3)
                sb.append("\n")
                sb.append("* 1 ${elroRen.unit1} = $prefix3$rate3 ${elroRen.unit3}")
            }
            if(!elroRen.unit4.isNullOrEmpty()) {
                val rate4Raw = elroRen.rate4 ?: "0"
                val rate4 = divideRate(elroRen.rate1!!, rate4Raw)
                val prefix4 = approxPrefix(rate4)
                sb.append("\n")
                sb.append("* 1 ${elroRen.unit1} = $prefix4$rate4 ${elroRen.unit4}")
            }
            itemBinding.value3.text = sb.toString()

            // Set Item Click
            itemBinding.item.setOnClickListener {
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
                FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_HistoryDlg_ItemClick)
                onListener.onItemClick(elroRen)
            }
            // Long clicks are consumed without action
            itemBinding.item.setOnLongClickListener { true }

            // Set Option Click
            itemBinding.icon.setOnClickListener {
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
                FirebaseEventLogger.logClickButton(click_btn_ev_name.CurrencyConverter_HistoryDlg_ItemOptions)
                // The row's root view is passed as the anchor rather than the tapped icon.
                onListener.onItemOptions(elroRen, itemBinding.item)
            }
        }
    }
}
