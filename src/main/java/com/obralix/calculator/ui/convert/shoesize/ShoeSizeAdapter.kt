/*
 * Shows a list of SizeDetailData rows in a RecyclerView, drawing each row as a select box with the
 * row's name, one of its values and an optional country icon. setDataList replaces the list and
 * redraws everything. setCountryIconNames and setSelectedIndex only store state that the view
 * holder reads at its next bind, so call them before setDataList or refresh the list afterwards.
 * Taps on a row and on its right icon go to the ShoeSizeListener given at construction.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectBoxBinding
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.calculator.data.models.sizecal.model.SizeDetailData
import com.obralix.calculator.widget.TohSelectBox2

class ShoeSizeAdapter(val context: Context, onListener: ShoeSizeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setDataList runs; getItemCount then reports 0 rows, so nothing is bound.
     */
    private var dataList: ArrayList<SizeDetailData>? = null
    private val listener: ShoeSizeListener
    /**
     * Keyed by the row's name; a null map or a missing key leaves the row without a left icon.
     */
    private var countryIconNames: HashMap<String, SizeCountryIconName>? = null
    /**
     * One index shared by all rows: it picks which entry of each row's valueWithIndexs becomes the
     * subtitle.
     */
    private var selectedIndex: Int = 0

    init {
        listener = onListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = SelectBoxBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ShoeSizeViewHolder(itemBinding)
    }

    /**
     * Keeps a reference to the given list and redraws every row, without per-item change events.
     */
    fun setDataList(data: ArrayList<SizeDetailData>) {
        dataList = data
        notifyDataSetChanged()
    }

    /**
     * Does not notify the list, so new icons show only when rows are bound again.
     */
    fun setCountryIconNames(hashMapCountry: HashMap<String, SizeCountryIconName>?){
        countryIconNames = hashMapCountry
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    inner class ShoeSizeViewHolder(private var itemBinding: SelectBoxBinding) : LegacyBindingViewHolder<SelectBoxBinding>(itemBinding) {
        override fun setPosition(position: Int) {
            // Reads the adapter's current list, so a row binds whatever sits at that position at
            // bind time.
            val data = dataList?.get(position)

            data?.let { topic ->
                itemBinding.selectBox.title = if (topic.name.isNotEmpty()) topic.name else context.getString(R.string.empty)
                // For example, selectedIndex 3 on a row with two values fails this check and shows
                // the first value instead, without the empty-text fallback.
                if (selectedIndex >= 0 && selectedIndex < topic.valueWithIndexs.size) {
                    itemBinding.selectBox.subTitle = if (topic.valueWithIndexs[selectedIndex].value.isNotEmpty()) topic.valueWithIndexs[selectedIndex].value else context.getString(R.string.empty)
                } else {
                    itemBinding.selectBox.subTitle = topic.valueWithIndexs[0].value
                }

                // The lookup uses the raw name, so a row whose name is empty gets no icon unless
                // the map has an empty key.
                val iconRes = countryIconNames?.get(topic.name)?.icon
                if (iconRes == null) {
                    itemBinding.selectBox.leftIcon = null
                } else {
                    itemBinding.selectBox.leftIcon = context.getDrawable(iconRes)
                }

                // onClick item
                itemBinding.selectBox.setOnClickListener {
                    // Taps that FormatHelper.isNotDoubleClick rejects are dropped before reaching
                    // the listener.
                    if (!FormatHelper.isNotDoubleClick()) {
                        return@setOnClickListener
                    }
                    listener.onItemClick(topic)
                }

                // Returning true consumes the long press, so it triggers nothing else.
                itemBinding.selectBox.setOnLongClickListener {
                    true
                }

                itemBinding.selectBox.setCallBackRight(object : TohSelectBox2.OnRightClickListener{
                    override fun onRightClick() {
                        listener.onRightIconClick(topic)
                    }
                })

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds using the holder's bindingAdapterPosition rather than the position argument.
        val pos = holder.bindingAdapterPosition
        if (holder is ShoeSizeViewHolder) {
            holder.setPosition(pos)
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    interface ShoeSizeListener {

        fun onItemClick(item: SizeDetailData)

        fun onRightIconClick(unit: SizeDetailData)
    }

    /**
     * Does not notify; the new index shows only after rows are rebound.
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }
}
