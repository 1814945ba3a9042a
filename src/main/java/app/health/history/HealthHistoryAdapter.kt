/*
 * Shows Health history records in a RecyclerView, one row per record, with weight, height, age,
 * gender, BMI and BMR. The list is rebuilt only through replaceItems, which swaps in a new list
 * and redraws every row. Each row's clicks are passed to a HealthItemListener supplied by the
 * host, after a double-click guard and an analytics event. The inner view holder reads the
 * adapter's list directly, so a row can only be filled while its position is within that list.
 */
package app.health.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.FirebaseEventLogger
import app.binding.HealthHistoryItemBinding
import app.calc.ui.FormatHelper
import app.health.viewmodel.UnitDefaults
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.calculator.data.models.health.Health
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class HealthHistoryAdapter(private val context: Context, private val listener: HealthItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter; the caller's list is copied in, so later changes to that list do not
     * show until replaceItems is called again.
     */
    private val items: MutableList<Health> = ArrayList()

    fun replaceItems(data: List<Health>) {
        items.clear()
        items.addAll(data)
        // A full refresh with no per-item animations, because no diff between the old and new
        // lists is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = HealthHistoryItemBinding.inflate(inflater, viewGroup, false)
        return HealthViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The index comes from the holder's current binding position and not from the position
        // parameter.
        val viewIndex = viewHolder.bindingAdapterPosition

        if (viewHolder is HealthViewHolder) {
            viewHolder.setPosition(viewIndex)
        }
    }

    interface HealthItemListener {
        fun onItemSelected(item: Health)
        fun onItemOptions(item: Health, view: View)
    }

    inner class HealthViewHolder(private val itemBinding: HealthHistoryItemBinding) : LegacyBindingViewHolder<HealthHistoryItemBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            val item = items[position]

            // The divider is hidden only on the last row: with 3 items, position 2 gives 3 > 3,
            // which is false, so the divider is INVISIBLE but still keeps its space.
            itemBinding.separator.visibility = if (items.size > position + 1) View.VISIBLE else View.INVISIBLE

            // Any weight unit other than the kilogram symbol is shown with the pound label.
            if (item.unitWeight == UnitDefaults.kilogramUnit.symbol) {
                itemBinding.weightText.text = FormatHelper.formatDecimalSix(item.weight) + " " + context.getString(R.string.unit_kg_text)
            } else {
                itemBinding.weightText.text = (FormatHelper.formatDecimalSix(item.weight) + " "
                        + context.getString(R.string.unit_lb_text))
            }

            if (item.unitHeight == UnitDefaults.centimeterUnit.symbol) {
                itemBinding.heightText.text = FormatHelper.formatDecimalSix(item.height) + " " + context.getString(R.string.unit_cm_text)
            } else {
                // For any unit other than centimetres, the separate feet and inch fields are shown
                // and the height field is ignored.
                itemBinding.heightText.text = (FormatHelper.formatDecimalSix(item.feet.toDouble()) + " "
                        + context.getString(R.string.unit_feet_text) + " "
                        + FormatHelper.formatDecimalSix(item.inch.toDouble()) + " " + context.getString(R.string.unit_inch_text))
            }

            // An age of zero or less counts as not entered; GONE removes the row from the layout
            // instead of leaving a gap.
            if (item.age > 0) {
                itemBinding.ageLayout.visibility = View.VISIBLE
                itemBinding.ageText.text = item.age.toString()
            } else {
                itemBinding.ageLayout.visibility = View.GONE
            }

            if (item.gender > 0) {
                itemBinding.genderLayout.visibility = View.VISIBLE
                // A gender of 1 is shown as male, any other positive value as female, and zero or
                // less hides the row.
                itemBinding.genderText.text = if (item.gender == 1) {
                    context.getString(R.string.male_text)
                } else {
                    context.getString(R.string.female_text)
                }
            } else {
                itemBinding.genderLayout.visibility = View.GONE
            }

            val bmi = item.BMI
            // Cleared first, then set only when bmi is non-null. Unlike bmr, no layout is hidden when it is null.
            itemBinding.bmiText.text = ""
            bmi?.let {
                itemBinding.bmiText.text = FormatHelper.formatDouble(it, UnitDefaults.decimalPlaces) + " " + context.getString(FormatHelper.getBmiCategoryRes(it))
            }
            val bmr = item.BMR
            if (bmr != null) {
                itemBinding.bmrLayout.visibility = View.VISIBLE
                // The kcal suffix is a fixed string and is not taken from resources like the other
                // unit labels.
                itemBinding.bmrText.text = FormatHelper.formatDouble(bmr, UnitDefaults.decimalPlaces) + " kcal"
            } else {
                itemBinding.bmrLayout.visibility = View.GONE
            }

            // Each bind replaces the listener, so the lambda always holds the item currently bound
            // to this holder.
            itemBinding.item.setOnClickListener { v ->
                if (FormatHelper.isNotDoubleClick()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.HealthCalculator_HistoryDlg_ItemClick)
                    listener.onItemSelected(item)
                }
            }
            // Returning true consumes the long press, so it triggers nothing else.
            itemBinding.item.setOnLongClickListener { v ->
                true
            }
            itemBinding.optionsButton.setOnClickListener { view ->
                if (FormatHelper.isNotDoubleClick()) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.HealthCalculator_HistoryDlg_ItemOptions)
                    // The whole row, not the options button, is passed as the anchor for the
                    // host's popup.
                    listener.onItemOptions(item, itemBinding.item)
                }
            }
        }

    }
}
