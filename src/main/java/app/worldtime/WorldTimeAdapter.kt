/*
 * Shows a list of world clocks, each row giving a city (tagged DST when daylight time applies),
 * its country, the local time with its zone offset, and the date. worldTimes holds everything last
 * set, while filteredTimes is the list actually shown and indexed by position. The text filter and
 * setWorldTimes rebuild filteredTimes, and binding and the summary read from it. Selection mode
 * and edit mode are adapter flags that rows read at bind time; in edit mode every row shows the
 * fixed instant editedTime instead of now. A TickReceiver registered at construction refreshes all
 * rows on each tick.
 */
package app.worldtime

import analytics.FirebaseEventLogger
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obralix.calculator.R
import app.binding.ItemCheckBoxBinding
import app.calc.ui.FormatHelper
import app.receiver.TickReceiver
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.WorldTime
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class WorldTimeAdapter(private val context: Context) : RecyclerView.Adapter<WorldTimeAdapter.ViewHolder>(),
    Filterable {
    /**
     * Shared by every row and by buildSummary, like the two formatters below it; each use first
     * sets the item's time zone on it, so the zone left over from the previous item never applies.
     */
    private var timeFormat = SimpleDateFormat("hh:mm a")
    private val dateFormat = SimpleDateFormat("EEEE, MMM dd")
    private val zoneFormat = SimpleDateFormat("ZZZZ")

    private val worldTimes = ArrayList<WorldTime>()
    private val receiver = TickReceiver()

    private var filter: Filter? = null
    /**
     * Starts as a separate copy, so clearing one list does not clear the other; filterTimes later
     * replaces this reference with a new list.
     */
    private var filteredTimes = worldTimes.toMutableList()
    var selectionMode = false
    var editMode = false
    /**
     * Epoch milliseconds shown in place of the current time, but only while editMode is true.
     */
    var editedTime = 0L
    var longClickEnabled = false
    var listener: SelectionListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return ViewHolder(ItemCheckBoxBinding.inflate(layoutInflater, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Binds by adapterPosition rather than i; setPosition uses it as an index into
        // filteredTimes.
        viewHolder.setPosition(viewHolder.adapterPosition)
    }

    /**
     * Only the displayed items are checked, so an item hidden by the filter is not reported even
     * if its selected flag is still set.
     */
    val selectedIds: List<Int>
        get() = filteredTimes.filter { it.selected }.map { it.id }

    fun isEmpty(): Boolean = filteredTimes.isEmpty()

    /**
     * Both lists get the same items; with isDialog true the incoming order is kept as is.
     */
    fun setWorldTimes(listWorldTime: List<WorldTime>, isDialog: Boolean = false) {
        worldTimes.clear()
        worldTimes.addAll(listWorldTime)
        filteredTimes.clear()
        filteredTimes.addAll(listWorldTime)
        if (!isDialog) {
            // Move the current city to the top of the list
            val currentCity = BaseApplication.database.localCity
            // Only the first item whose mainCity equals localCity is moved, but every entry with
            // its id is removed before it is put back at index 0. Example: [Tokyo, Paris, Lima]
            // with localCity Paris becomes [Paris, Tokyo, Lima]; worldTimes keeps the original
            // order.
            val dst = filteredTimes.firstOrNull { it.mainCity == currentCity }
            if (dst != null) {
                filteredTimes.removeAll {
                    it.id == dst.id
                }
                filteredTimes.add(0, dst)
            }
        }
        notifyDataSetChanged()
    }

    fun clearAll() {
        worldTimes.clear()
        filteredTimes.clear()
        notifyDataSetChanged()
    }

    /**
     * Does not refresh; the new format shows on the next bind or summary.
     */
    fun setTimeFormat(timeFormat: SimpleDateFormat) {
        this.timeFormat = timeFormat
    }

    override fun getItemCount(): Int {
        return filteredTimes.size
    }

    override fun getFilter(): Filter {
        // The filter is created once and reused on later calls.
        if (filter == null) {
            filter = object : Filter() {
                override fun performFiltering(charSequence: CharSequence): FilterResults {
                    // Runs off the UI thread and only trims the query, so no shared list is
                    // touched here.
                    val filterString = charSequence.toString().trim()

                    val results = FilterResults()
                    // The values hold the trimmed query. publishResults applies it to the
                    // displayed list on the UI thread and refreshes the views.
                    results.values = filterString
                    return results
                }

                override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                    if (filterResults.values != null) {
                        val filterString = filterResults.values as String
                        // An empty query restores worldTimes order, so the current-city-first
                        // order from setWorldTimes is not kept. The listener gets the new list
                        // after the views are told to refresh.
                        if (filterString.isEmpty()) {
                            filteredTimes.clear()
                            filteredTimes.addAll(worldTimes)
                        } else {
                            filterTimes(filterString)
                        }
                        notifyDataSetChanged()
                        listener?.onFilterResults(filteredTimes)
                    }
                }
            }
        }
        return filter!!
    }

    /**
     * init already registers the receiver; this pair lets the owner detach and reattach it with
     * its lifecycle.
     */
    fun unregister() {
        receiver.unregisterIfRegistered(context)
    }

    fun register() {
        receiver.register(context)
    }

    /**
     * Leaves the selected flags as they are; the full refresh shows the checkboxes.
     */
    fun startSelection() {
        if (!selectionMode) {
            selectionMode = true
            notifyDataSetChanged()
        }
    }

    /**
     * Leaving selection mode resets the selected flag on the displayed items only.
     */
    fun clearSelection() {
        if (selectionMode) {
            selectionMode = false
            filteredTimes.forEach {
                it.selected = false
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Each displayed item adds a leading newline and then four lines: the city (with " (DST)" in
     * daylight time), the country, the time with its zone, and the date. For two items the text is
     * "\nCity\nCountry\ntime (zone)\ndate\n" twice.
     */
    fun buildSummary(): String {
        val result = StringBuilder()

        filteredTimes.forEach {
            // Some zone ids are mapped to the ids known by TimeZone
            val timeZone =
                if (it.name == "America/Nuuk") {
                    TimeZone.getTimeZone("America/Godthab")
                } else if (it.countryName == "China") {
                    TimeZone.getTimeZone("Asia/Shanghai")
                } else {
                    TimeZone.getTimeZone(it.name)
                }
            // The calendar starts at the current instant in the item's zone; in edit mode
            // editedTime replaces it, so the DST check and the formatted values follow that
            // instant.
            val calendar = Calendar.getInstance(timeZone)
            if (editMode) {
                calendar.timeInMillis = editedTime
            }
            val time = calendar.time

            val daylightTime = timeZone.inDaylightTime(time)

            result.append("\n")

            if (daylightTime) {
                result.append(String.format("%s (DST)", it.mainCity))
            } else {
                result.append(String.format("%s", it.mainCity))
            }
            result.append("\n")

            result.append(String.format("%s", it.countryName))
            result.append("\n")

            timeFormat.timeZone = timeZone
            dateFormat.timeZone = timeZone
            zoneFormat.timeZone = timeZone

            result.append(String.format("%s (%s)", timeFormat.format(time), zoneFormat.format(time)))
            result.append("\n")

            result.append(String.format("%s", dateFormat.format(time)))
            result.append("\n")
        }
        return result.toString()
    }

    interface SelectionListener {
        fun onItemClicked(worldTime: WorldTime)
        /**
         * Has an empty default, so implementers need only the other two methods.
         */
        fun onItemLongClicked(worldTime: WorldTime) {}
        fun onFilterResults(listWorldTime: List<WorldTime>)
    }

    inner class ViewHolder(itemBinding: ItemCheckBoxBinding) : LegacyBindingViewHolder<ItemCheckBoxBinding>(itemBinding) {

        /**
         * The lambdas below capture this position and this item, so a click acts on the item bound
         * at this time.
         */
        override fun setPosition(position: Int) {
            val adapterInstance = this@WorldTimeAdapter
            val worldTime = adapterInstance.filteredTimes[position]

            @Suppress("UNUSED_PARAMETER")
            fun handleClick(view: View) {
                // In selection mode a click toggles the item and redraws only that row, and the
                // event logged matches the new state. The listener is told of every click, in
                // selection mode or not.
                if (adapterInstance.selectionMode) {
                    worldTime.selected = !worldTime.selected
                    adapterInstance.notifyItemChanged(position)
                    if (worldTime.selected) {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_SelectItem)
                    } else {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_UnSelectItem)
                    }
                }
                adapterInstance.listener?.onItemClicked(worldTime)
            }
            itemView.setOnClickListener(::handleClick)
            itemView.setOnLongClickListener { view ->
                if (adapterInstance.editMode && !adapterInstance.selectionMode) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_ItemLongClick)
                    adapterInstance.editMode = false
                    adapterInstance.notifyDataSetChanged()
                } else if (adapterInstance.longClickEnabled) {
                    // The logged event is chosen from the state before the toggle below.
                    if (!worldTime.selected) {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_SelectLongItem)
                    } else {
                        FirebaseEventLogger.logClickButton(click_btn_ev_name.WorldTime_UnSelectLongItem)
                    }
                    // The first long click enters selection mode and selects the item, with a full
                    // refresh so every checkbox appears. Later long clicks toggle the item and
                    // redraw only its row. Both paths return true.
                    if (!adapterInstance.selectionMode) {
                        adapterInstance.selectionMode = true
                        worldTime.selected = true
                        adapterInstance.notifyDataSetChanged()
                    } else {
                        worldTime.selected = !worldTime.selected
                        adapterInstance.notifyItemChanged(position)
                    }
                    adapterInstance.listener?.onItemLongClicked(worldTime)
                    return@setOnLongClickListener true
                }
                false
            }
            // Uses the same zone mapping as buildSummary, so rows and summary agree.
            val timeZone =
                if (worldTime.name == "America/Nuuk")
                    TimeZone.getTimeZone("America/Godthab")
                else if (worldTime.countryName == "China")
                    TimeZone.getTimeZone("Asia/Shanghai")
                else
                    TimeZone.getTimeZone(worldTime.name)

            val calendar = Calendar.getInstance(timeZone)

            if (adapterInstance.editMode) {
                calendar.timeInMillis = adapterInstance.editedTime
            }

            val time = calendar.time

            val daylightTime = timeZone.inDaylightTime(time)

            mBinding.cbSelected.visibility =
                if (adapterInstance.selectionMode) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            mBinding.cbSelected.isChecked = worldTime.selected

            if (daylightTime) {
                mBinding.tvTitle.text = String.format("%s (DST)", worldTime.mainCity)
            } else {
                mBinding.tvTitle.text = String.format("%s", worldTime.mainCity)
            }

            mBinding.tvSubTitle.text = String.format("%s", worldTime.countryName)

            adapterInstance.timeFormat.timeZone = timeZone
            adapterInstance.dateFormat.timeZone = timeZone
            adapterInstance.zoneFormat.timeZone = timeZone

            mBinding.tvTypeName.text =
                String.format(
                    "%s (%s)",
                    adapterInstance.timeFormat.format(time),
                    adapterInstance.zoneFormat.format(time)
                )

            // The date line comes from FormatHelper with the calendar, not from dateFormat, which
            // is used only in buildSummary.
            mBinding.tvTextValue.setText(FormatHelper.formatCalendarDate(adapterInstance.context, calendar))

            // The local city's row gets the green background with all text white. Other rows use
            // colorOnSurface, except in edit mode, where the time and date lines take the theme
            // colour.
            if (BaseApplication.database.localCity == worldTime.mainCity) {
                mBinding.container.background =
                    ContextCompat.getDrawable(adapterInstance.context, R.drawable.sh_rounded_bg_green)

                val color = ContextCompat.getColor(adapterInstance.context, R.color.white)
                mBinding.tvTypeName.setTextColor(color)
                mBinding.tvTextValue.setTextColor(color)
                mBinding.tvTitle.setTextColor(color)
                mBinding.tvSubTitle.setTextColor(color)
            } else {
                mBinding.container.background =
                    ContextCompat.getDrawable(adapterInstance.context, R.drawable.sh_rounded_bg)

                val color = FormatHelper.getThemeAttrColor(R.attr.colorOnSurface, adapterInstance.context)
                val finalColor = if (adapterInstance.editMode) FormatHelper.getThemeColor(adapterInstance.context) else color
                mBinding.tvTypeName.setTextColor(finalColor)
                mBinding.tvTextValue.setTextColor(finalColor)
                mBinding.tvTitle.setTextColor(color)
                mBinding.tvSubTitle.setTextColor(color)
            }
        }
    }

    /**
     * init runs after the property initialisers, so receiver already exists here. Each tick
     * redraws every row, which moves the shown times forward without reloading data.
     */
    init {
        receiver.register(context)
        receiver.setListener(object : TickReceiver.OnTickListener {
            override fun onTick(context: Context, intent: Intent) {
                notifyDataSetChanged()
            }
        })
        longClickEnabled = true
    }

    enum class SortType {
        NAME,
        TIME
    }

    // Matches either the full description or a variant with spaces removed from city and country
    private fun filterTimes(stringFilter: String) {
        // Replaces filteredTimes with a new list. DST is judged at the current time, even in edit
        // mode. Both strings have "GTM" removed and are matched case-insensitively under
        // Locale.ROOT. Only the first string includes countryCode. Example: a row with city "New
        // York" and country "United States" matches the query "newyork" only through the second
        // string, where the spaces are removed.
        filteredTimes = worldTimes.filter { worldTime ->
            val timeZone = TimeZone.getTimeZone(worldTime.name)
            val isDST = timeZone.inDaylightTime(Date())
            val name = (if (isDST) "${worldTime.mainCity}(DST)" else worldTime.mainCity) +
                    (" " + worldTime.countryName) +
                    (" " + worldTime.countryCode) +
                    " (" + worldTime.rawFormat + ")"
            name.replace("GTM", "").lowercase(Locale.ROOT)
                .contains(stringFilter.lowercase(Locale.ROOT)) ||
                    ((if (isDST) "${worldTime.mainCity.replace(" ", "")}(DST)" else worldTime.mainCity.replace(" ", "")) +
                    (" " + worldTime.countryName.replace(" ", "")) +
                    " (" + worldTime.rawFormat + ")")
            .replace("GTM", "").lowercase(Locale.ROOT)
                .contains(stringFilter.lowercase(Locale.ROOT))
        }.toMutableList()

    }
}
