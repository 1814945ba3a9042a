/*
 * Shows unit-conversion history entries in a RecyclerView, with native ad rows mixed in.
 * updateData replaces the adapter's own copy of the list. getItemViewType compares each entry's id
 * with the previous one to pick a history row or an ad row. onBindViewHolder then fills history
 * rows through HistoryViewHolder.setPosition, and gives ad rows one of the two native ads in turn.
 * Taps on a row or on its menu icon go to the OnListener passed in by the owner.
 */
package elroren

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.FirebaseEventLogger
import app.binding.HistoryItemBinding
import app.binding.NativeAdPairBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.data.models.unit_convert.UnitConvertHistory
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.math.BigDecimal
import app.ui.list.ItemType
import ui.history.BaseNativeAdAdapter
import ui.nativead.NativeAdViewHolder

class ElroRenAdapter(
    context: Context,
    private val isUnitConverter: Boolean,
    private val listener: OnListener
) : BaseNativeAdAdapter() {
    /**
     * Adapter-owned copy of the rows. Only updateData changes it, and both item count and view
     * type are read from it.
     */
    private val history: MutableList<UnitConvertHistory> = ArrayList()

    init {
        // Stored in the inherited mContext, which ad binding and unit-name lookup read later.
        this.mContext = context
        loadNativeAds()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.HistoryItem.value) {
            val binding = HistoryItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            HistoryViewHolder(binding)
        } else {
            val adPairBinding = NativeAdPairBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            NativeAdViewHolder(adPairBinding)
        }
    }

    fun updateData(data: List<UnitConvertHistory>) {
        // Clears the list and adds the new rows, so later changes to the caller's list have no
        // effect here. The full notify redraws every row.
        history.clear()
        history.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return history.size
    }

    // An entry that repeats the previous entry's id marks an ad slot
    override fun getItemViewType(position: Int): Int {
        // Position 0 is never an ad, because it has no previous entry. For example, ids [5, 5, 7]
        // give history, ad, history.
        return if (position == 0) {
            ItemType.HistoryItem.value
        } else if (history[position].id == history[position - 1].id) {
            ItemType.AdItem.value
        } else {
            ItemType.HistoryItem.value
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder's current adapter position is used to index the list, not the position
        // parameter.
        val i = viewHolder.bindingAdapterPosition

        if (viewHolder is HistoryViewHolder) {
            viewHolder.setPosition(i)
        } else if (viewHolder is NativeAdViewHolder) {
            // Alternate between the two native ads
            adIndex++
            if (adIndex % 2 == 0) {
                viewHolder.bindNativeAd(mContext, nativeAdOne, hasAd)
            } else {
                viewHolder.bindNativeAd(mContext, nativeAdTwo, hasAd)
            }
        }
    }

    inner class HistoryViewHolder(private val itemBinding: HistoryItemBinding) :
        LegacyBindingViewHolder<HistoryItemBinding>(itemBinding) {

        /**
         * Every view is set on each bind, because holders are recycled and would otherwise keep
         * the visibility or listeners of an earlier row.
         */
        override fun setPosition(position: Int) {
            val history = this@ElroRenAdapter.history[position]
            val binding = itemBinding
            binding.value3.visibility = View.GONE

            // Divider below every item except the last one
            binding.divider.visibility = if (this@ElroRenAdapter.history.size > position + 1)
                // INVISIBLE keeps the divider's space. With 3 rows, position 2 gives 3 > 3, which
                // is false, so the last row hides its divider.
                View.VISIBLE else View.INVISIBLE

            // Setup main units
            binding.title.text = FormatHelper.getUnitDisplayName(mContext, isUnitConverter, history.unit1)
            if (history.valueUnit1.isNotEmpty()) {
                // A non-empty value that is not a valid decimal makes BigDecimal throw a
                // NumberFormatException while binding.
                binding.value4.text = FormatHelper.formatSmallValue(BigDecimal(history.valueUnit1))
            } else {
                binding.value4.text = ""
            }
            binding.subtitle.text = FormatHelper.getUnitDisplayName(mContext, isUnitConverter, history.unit2)
            if (history.valueUnit2.isNotEmpty()) {
                binding.value5.text = FormatHelper.formatSmallValue(BigDecimal(history.valueUnit2))
            } else {
                binding.value5.text = ""
            }

            // Handle third and fourth units
            val hasUnit3 = history.unit3 != null && history.valueUnit3 != null && history.valueUnit3!!.isNotEmpty()
            val hasUnit4 = history.unit4 != null && history.valueUnit4 != null && history.valueUnit4!!.isNotEmpty()

            binding.row2.visibility = if (hasUnit3) View.VISIBLE else View.GONE
            if (hasUnit3) {
                binding.value1.text = FormatHelper.getUnitDisplayName(mContext, isUnitConverter, history.unit3!!)
                if (history.valueUnit3!!.isNotEmpty()) {
                    binding.value6.text = FormatHelper.formatSmallValue(BigDecimal(history.valueUnit3))
                } else {
                    binding.value6.text = ""
                }
            }

            binding.row3.visibility = if (hasUnit4) View.VISIBLE else View.GONE
            if (hasUnit4) {
                binding.value2.text = FormatHelper.getUnitDisplayName(mContext, isUnitConverter, history.unit4!!)
                if (history.valueUnit4!!.isNotEmpty()) {
                    binding.value7.text = FormatHelper.formatSmallValue(BigDecimal(history.valueUnit4))
                } else {
                    binding.value7.text = ""
                }
            }

            // Setup click listeners
            binding.item.setOnClickListener {
                if (FormatHelper.isNotDoubleClick()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitConverter_HistoryDlg_ItemClick)
                    this@ElroRenAdapter.listener.onHistoryItemSelected(history)
                }
            }
            // Returning true consumes the long press, so it does nothing else.
            binding.item.setOnLongClickListener { true }

            // Setup menu option
            binding.icon.setOnClickListener {
                if (FormatHelper.isNotDoubleClick()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.UnitConverter_HistoryDlg_ItemOptions)
                    // binding.item is passed as the anchor, so the popup menu sits at the whole
                    // row and not at the small icon.
                    this@ElroRenAdapter.listener.onHistoryItemOptions(history, binding.item)
                }
            }
        }
    }

    /**
     * Implemented by the owner of the adapter. Calls are made only after
     * FormatHelper.isNotDoubleClick allows the tap.
     */
    interface OnListener {
        fun onHistoryItemSelected(unitConvertHistory: UnitConvertHistory)
        fun onHistoryItemOptions(unitConvertHistory: UnitConvertHistory, anchorView: View)
    }
}
