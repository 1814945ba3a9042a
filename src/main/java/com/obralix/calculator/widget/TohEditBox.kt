/*
 * Clickable row that shows a title, an optional subtitle and a drop-down icon inside an inflated
 * ImageTextBinding2 layout. init reads the TohSelectBox styleable into private fields and inflates
 * the binding. onFinishInflate then copies those fields into the views, applies visibility and
 * color, and registers the row as its own click listener. After that, the title, subTitle and
 * showDropDown properties keep each field and its view in step.
 */
package com.obralix.calculator.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.ImageTextBinding2
import app.calc.ui.FormatHelper
import com.obralix.calculator.R

class TohEditBox @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, set, defStyleAttr), View.OnClickListener {

    private var clickListener: View.OnClickListener? = null
    private var showDropDownValue: Boolean = true
    private var subTitleColor: Int = -1
    private var titleValue: String? = null
    private var subTitleValue: String? = null
    private var subTitleBold: Boolean = false

    var binding: ImageTextBinding2

    init {
        // Styleable indices read here: 0 subtitle bold, 1 show drop-down, 2 subtitle text, 3
        // subtitle color, 5 title text.
        val array: TypedArray = context.obtainStyledAttributes(set, R.styleable.TohSelectBox, 0, 0)
        showDropDownValue = array.getBoolean(1, true)
        titleValue = array.getString(5)
        subTitleValue = array.getString(2)
        subTitleColor = array.getColor(3, -1)
        subTitleBold = array.getBoolean(0, false)
        array.recycle()

        binding = ImageTextBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateDropDownVisibility() {
        binding.icon.setVisibility(if (showDropDown) VISIBLE else GONE)
    }

    private fun updateSubTitleVisibility() {
        // Visibility follows the getter, so both a null and an empty subtitle hide the view.
        binding.titleText.setVisibility(if (subTitle.isNotEmpty()) VISIBLE else GONE)
    }

    override fun onClick(v: View?) {
        // Clicks that FormatHelper.isNotDoubleClick() rejects are dropped before they reach
        // clickListener.
        if (!FormatHelper.isNotDoubleClick()) return
        clickListener?.onClick(v)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The title goes into subtitleText and the subtitle into titleText; the property setters
        // below use the same mapping.
        binding.subtitleText.text = titleValue
        binding.titleText.text = subTitleValue
        if (subTitleBold) {
            binding.titleText.setTypeface(null, Typeface.BOLD)
        }
        updateDropDownVisibility()
        updateSubTitleVisibility()
        setSubTitleColor(this.subTitleColor)
        setOnClickListener(this)
    }

    fun setSubTitleColor(colorResId: Int) {
        // -1 means no custom color, so the theme attribute is used
        val color = FormatHelper.getThemeAttrColor(2130970198, context)
        // The argument is applied as a color int. Because -1 is also opaque white (0xFFFFFFFF),
        // white cannot be set this way and gives the theme color instead.
        binding.titleText.setTextColor(if (colorResId == -1) color else colorResId)
    }


    var showDropDown: Boolean
        get() = showDropDownValue
        set(value) {
            showDropDownValue = value
            updateDropDownVisibility()
        }

    var title: String
        get() = if (!titleValue.isNullOrEmpty()) titleValue!! else ""
        set(value) {
            titleValue = value
            binding.subtitleText.text = value
        }

    var subTitle: String
        get() = if (!subTitleValue.isNullOrEmpty()) subTitleValue!! else ""
        set(value) {
            subTitleValue = value
            binding.titleText.text = value
            binding.titleText.setSelected(true)
            updateSubTitleVisibility()
        }

}
