/*
 * Selector row with an optional left icon, top and bottom labels, a drop-down icon and a separate
 * right-hand tap target, inflated from RelativeTwoImageBinding. init reads the TohSelectBox2
 * styleable into private fields. onFinishInflate copies them into the views, sets visibility and
 * color, and wires two click paths: taps on the row go to onClick, and taps on binding.container
 * go to the OnRightClickListener given to setCallBackRight. After that, the property setters keep
 * the fields and views in step.
 */
package com.obralix.calculator.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.RelativeTwoImageBinding
import app.calc.ui.FormatHelper
import com.obralix.calculator.R

class TohSelectBox2 @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, set, defStyleAttr), View.OnClickListener {

    private var clickListener: View.OnClickListener? = null
    private var showDropDownValue: Boolean = true
    private var callBackRight: OnRightClickListener? = null
    private var subTitleColor: Int = -1
    private var leftIconValue: Drawable? = null
    private var titleValue: String? = null
    private var subTitleValue: String? = null
    private var subTitleBold: Boolean = false

    var binding: RelativeTwoImageBinding


    init {
        val array: TypedArray =
            context.obtainStyledAttributes(set, R.styleable.TohSelectBox2, 0, 0)
        // Styleable indices: 0 subtitle bold, 1 left icon, 2 show drop-down, 3 subtitle text, 4
        // subtitle color, 5 title text.
        leftIconValue = array.getDrawable(1)
        showDropDownValue = array.getBoolean(2, true)
        titleValue = array.getString(5)
        subTitleValue = array.getString(3)
        subTitleColor = array.getColor(4, -1)
        subTitleBold = array.getBoolean(0, false)
        array.recycle()

        binding = RelativeTwoImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateDropDownVisibility() {
        binding.icon.setVisibility(if (showDropDown) VISIBLE else GONE)
    }

    private fun updateLeftIconVisibility() {
        // With no icon the badge becomes INVISIBLE rather than GONE, so it still takes layout
        // space, and resource 0 clears any earlier image.
        if (leftIcon == null) {
            binding.badge.setVisibility(INVISIBLE)
            binding.badge.setImageResource(0)
        } else {
            binding.badge.setVisibility(VISIBLE)
            binding.badge.setImageDrawable(leftIcon)
        }
    }

    private fun updateSubTitleVisibility() {
        // This is driven by the getter, so both null and empty give GONE for labelTop.
        binding.labelTop.setVisibility(if (subTitle.isNotEmpty()) VISIBLE else GONE)
    }

    override fun onClick(v: View?) {
        if (!FormatHelper.isNotDoubleClick()) return
        clickListener?.onClick(v)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The title fills labelBottom and the subtitle fills labelTop, the same split the title
        // and subTitle setters use.
        binding.labelBottom.text = titleValue
        binding.labelTop.text = subTitleValue
        if (subTitleBold) {
            binding.labelTop.setTypeface(null, Typeface.BOLD)
        }
        updateDropDownVisibility()
        updateSubTitleVisibility()
        updateLeftIconVisibility()
        setSubTitleColor(this.subTitleColor)

        setOnClickListener(this)
        // Container clicks pass the same double-click filter and do nothing until setCallBackRight
        // has supplied a listener.
        binding.container.setOnClickListener {
            if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
            callBackRight?.onRightClick()
        }
    }

    fun setCallBackRight(listener: OnRightClickListener) {
        callBackRight = listener
    }

    fun setSubTitleColor(colorResId: Int) {
        // -1 means no custom color, so the theme attribute is used
        val color = FormatHelper.getThemeAttrColor(2130970198, context)
        // The argument is applied as a color int; -1, which is also opaque white, always selects
        // the theme color instead.
        binding.labelTop.setTextColor(if (colorResId == -1) color else colorResId)
    }


    var leftIcon: Drawable?
        get() = leftIconValue
        set(value) {
            leftIconValue = value
            updateLeftIconVisibility()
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
            binding.labelBottom.text = value
        }

    var subTitle: String
        get() = if (!subTitleValue.isNullOrEmpty()) subTitleValue!! else ""
        set(value) {
            subTitleValue = value
            binding.labelTop.text = value
            binding.labelTop.isSelected = true
            updateSubTitleVisibility()
        }

    interface OnRightClickListener {
        fun onRightClick()
    }
}
