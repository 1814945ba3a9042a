/*
 * Shows a searchable RecyclerView list of units with category header rows and a check mark on the
 * selected unit. setData fills both the shown list and the full list that the Filter reads from;
 * publishResults then swaps in the filtered list, redraws, and passes that list to the listener.
 * Rows are laid out by type: Category items get a title row, all others an icon row.
 * isUnitConverter switches both the row label style and the search rules, and displayType decides
 * whether filtered groups keep their headers.
 */
package ui.convert.unit_convert

import analytics.CurrencyUnitHelper
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding
import app.binding.TitleTextBinding
import app.calc.ui.CalculatorViewHelpers
import app.ui.viewholder.LegacyBindingViewHolder
import com.bumptech.glide.Glide
import com.obralix.calculator.R
import com.obralix.calculator.data.models.unit_convert.Category
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit

class UnitListAdapter(
    private val context: Context,
    private val isUnitConverter: Boolean,
    private var unitSelected: Unit?,
    private val onListener: UnitSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        private const val CATEGORY_TYPE = 0
        private const val UNIT_TYPE = 1
    }

    /**
     * Created on the first getFilter call and reused after that.
     */
    private var filter: Filter? = null
    /**
     * Set by setData; only the value 2 is checked, in filterUnits.
     */
    private var displayType = 0
    /**
     * The rows being shown; a published filter result replaces this list object.
     */
    private var units: MutableList<Unit> = ArrayList()
    /**
     * The unfiltered source for every search, so clearing the query brings back the whole list.
     */
    private var allUnits: MutableList<Unit> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == CATEGORY_TYPE) {
            val itemBinding = TitleTextBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return UnitTextViewHolder(itemBinding)
        }
        val itemBinding = IconRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return UnitViewHolder(itemBinding)
    }

    inner class UnitTextViewHolder(
        private val binding: TitleTextBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindText(pos: Int) {
            // Header rows need a nameId, since the non-null assertion throws without one.
            binding.text.text = context.getString(units[pos].nameId!!)
        }
    }

    inner class UnitViewHolder(
        private val binding: IconRowBinding,
    ) : LegacyBindingViewHolder<IconRowBinding>(binding) {
        /**
         * The check is on when symbol and nameId both equal the selected unit's; units without a
         * symbol compare name and nameId instead.
         */
        override fun setPosition(position: Int) {
            val unit = units[position]

            //set icon
            if (unit.symbol != null) {
                binding.ivCheck.setImageResource(
                    if (unit.symbol == unitSelected?.symbol && unit.nameId == unitSelected?.nameId) R.drawable.icc_check_on else R.drawable.icc_check_off
                )
            } else {
                binding.ivCheck.setImageResource(
                    if (unit.name == unitSelected?.name && unit.nameId == unitSelected?.nameId) R.drawable.icc_check_on else R.drawable.icc_check_off
                )
            }

            //set title
            if (unit is Category) {
                binding.tvName.text =
                    CalculatorViewHelpers.capitalize(context.getString(unit.nameId!!))
                CalculatorViewHelpers.hideView(binding.ivCountry)
            } else {
                if (isUnitConverter) {
                    CalculatorViewHelpers.hideView(binding.ivCountry)
                    val txtName = if (unit.nameId != null) context.getString(unit.nameId!!) else ""
                    // Both gallon units show the symbol "gal". A name "Litre" with symbol "L"
                    // reads "Litre (L)", and an empty name shows the symbol alone.
                    var txtSymbol = if (unit == CurrencyUnitHelper.MeasureUnit.GALLON_UK.unit || unit == CurrencyUnitHelper.MeasureUnit.GALLON_US.unit) {
                        "gal"
                    } else {
                        unit.symbol ?: ""
                    }
                    binding.tvName.text =
                        "${txtName}${if (txtName.isNotEmpty() && txtSymbol.isNotEmpty()) " ($txtSymbol)" else txtSymbol}"
                } else {
                    binding.tvName.text =
                        "${unit.name} (${unit.symbol})"

                    CalculatorViewHelpers.showView(binding.ivCountry)

                    // The flag comes from the app assets by lowercased symbol, so a symbol "USD"
                    // loads flags/usd.png.
                    Glide.with(context).load(Uri.parse("file:///android_asset/flags/" + unit.symbol?.lowercase() + ".png"))
                        .into(binding.ivCountry)
                }
            }

            //set divider
            if (units.size > position + 1 && units[position + 1] !is Category) {
                // The divider shows only when a next row exists and is not a header, so the last
                // row of each group and of the list has none; INVISIBLE keeps its space in the
                // layout.
                binding.viewDivider.visibility = View.VISIBLE
            } else {
                binding.viewDivider.visibility = View.INVISIBLE
            }

            //set event
            binding.layoutItem.setOnClickListener { v ->
                onListener.onUnitClick(unit, position)
            }
        }
    }

    /**
     * Returns the current list object itself; after a filter publishes, units points to a new
     * list, so a reference taken earlier stops matching the display.
     */
    fun getCurrentUnits(): List<Unit> {
        return units
    }

    fun setData(typeDisplay: Int, data: List<Unit>) {
        displayType = typeDisplay
        units.clear()
        units.addAll(data)
        allUnits.clear()
        allUnits.addAll(data)

        // With nothing selected, the third item becomes the selection, so data must then hold at
        // least three items or this throws.
        if (unitSelected == null) unitSelected = units[2]
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = object : Filter() {
                override fun performFiltering(constraint: CharSequence): FilterResults {
                    val input: String = constraint.toString().trim()
                    // An empty query yields a copy of allUnits rather than allUnits itself; if
                    // units and allUnits were the same object, setData's clear of allUnits would
                    // also wipe units after it was refilled.
                    val filteredUnits = if (TextUtils.isEmpty(input)) ArrayList(allUnits) else filterUnits(input)
                    val filterResults = FilterResults()
                    // publishResults makes the results the adapter's own units list and hands
                    // that same list to the listener.
                    filterResults.values = filteredUnits
                    filterResults.count = filteredUnits.size
                    return filterResults
                }

                override fun publishResults(constraint: CharSequence, results: FilterResults) {
                    if (results.values != null) {
                        // The cast holds because both branches of performFiltering build an
                        // ArrayList.
                        units = results.values as ArrayList<Unit>
                        notifyDataSetChanged()
                        onListener.onUnitsFiltered(units)
                    }
                }

            }
        }
        return filter as Filter
    }

    override fun getItemCount(): Int {
        return units.size
    }

    override fun getItemViewType(position: Int): Int {
        if (units[position] is Category) {
            return CATEGORY_TYPE
        }
        return UNIT_TYPE
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Binds by the holder's current adapter position rather than the position argument.
        val bindingAdapterPosition = viewHolder.bindingAdapterPosition

        if (viewHolder is UnitViewHolder) {
            viewHolder.setPosition(bindingAdapterPosition)
        } else if (viewHolder is UnitTextViewHolder) {
            viewHolder.bindText(bindingAdapterPosition)
        }
    }

    /**
     * Callbacks for row clicks and for each published filter result.
     */
    interface UnitSelectionListener {
        fun onUnitClick(item: Unit, pos: Int)
        fun onUnitsFiltered(listMedia: List<Unit>)
    }

    /**
     * The units of allUnits whose name or symbol matches the query without regard to case.
     */
    private fun filterUnits(input: String): ArrayList<Unit> {
        // Regroups matches by category, keeping the order in which each category first appears. A
        // matching header brings in its whole category, its own header included. A matching plain
        // unit opens its group behind the header, and a unit already in its group is not added
        // twice. For example, matches A1, A2 and header B give [A header, A1, A2, B header, every
        // B unit].
        if (isUnitConverter) {
            val filteredList = allUnits.filter { unit ->
                CurrencyUnitHelper.getUnitName(context, unit).lowercase().contains(input.lowercase()) ||
                        CurrencyUnitHelper.getUnitSymbol(unit).lowercase().contains(input.lowercase())
            }
            val categoryList = filteredList.toMutableList()
            val unitLinkedHashMap = LinkedHashMap<CategoryUnit?, MutableList<Unit>>()
            for (item in categoryList) {
                if (item is Category) {
                    unitLinkedHashMap[item.category] = mutableListOf()
                    unitLinkedHashMap[item.category]!!.addAll(allUnits.filter {
                        it.category == item.category
                    }.toMutableList())
                    continue
                }

                if (unitLinkedHashMap[item.category] == null) {
                    // Start a new group, led by its category header unless displayType is 2
                    unitLinkedHashMap[item.category] = if (displayType == 2) mutableListOf() else
                        mutableListOf(allUnits.first { it is Category && it.category == item.category })
                    unitLinkedHashMap[item.category]!!.add(item)
                } else if (!unitLinkedHashMap[item.category]!!.contains(item)) {
                    unitLinkedHashMap[item.category]!!.add(item)
                }
            }
            val result = ArrayList<Unit>()
            unitLinkedHashMap.values.forEach {
                result.addAll(it)
            }
            return result
        } else {
            // A flat list with no regrouping; every unit needs a non-null name here or the
            // assertion throws.
            val filteredList = allUnits.filter { unit ->
                unit.name!!.lowercase().contains(input.lowercase()) ||
                        CurrencyUnitHelper.getUnitSymbol(unit).lowercase().contains(input.lowercase())
            }
            return ArrayList(filteredList)
        }
    }
}
