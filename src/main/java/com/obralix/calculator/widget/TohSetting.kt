/*
 * A settings row view that inflates its title, subtitle, icon, arrow, switch and checkbox from a
 * layout binding and sets them up from XML attributes. The constructor reads the attributes into
 * fields. onFinishInflate then pushes them into the views and attaches the click and check
 * listeners, so the setters handle changes made after that point. A click toggles whichever of
 * switch or checkbox is active and marks the change as user-caused through byUser, which the check
 * listeners pass to CheckedChangeListener and then clear. The switch takes precedence when both
 * flags are set.
 */
package com.obralix.calculator.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.SettingsItemBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import app.calc.ui.FormatHelper
import com.obralix.calculator.R

class TohSetting @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var clickListener: View.OnClickListener? = null
    private var checkedChangeListener: CheckedChangeListener? = null
    // true while a check change is caused by a click on this view
    private var byUser = false

    private val defaultIconSize: Int = SizeUtils.dp2px(18f)
    private var iconSize: Int = defaultIconSize
    private var showSwitchBox = false
    /**
     * Holds only the initial checked state from attributes; after inflation the live state is read
     * from the switch or checkbox, not from this field.
     */
    private var checked = false
    private var showCheckBox = false
    private var showArrow = false
    private var title: String? = null
    private var subTitle: String? = null
    private var icon: Drawable? = null
    private var showIcon = false

    /**
     * Inflated with attachToParent true, so the item layout's views become children of this
     * RelativeLayout.
     */
    var mBinding: SettingsItemBinding

    init {
        // Attributes are read by position in the TohSetting styleable, so each index must match
        // that styleable's entry order; recycle releases the typed array.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TohSetting, 0, 0)
        showSwitchBox = array.getBoolean(7, false)
        checked = array.getBoolean(6, false)
        showCheckBox = array.getBoolean(0, false)
        showArrow = array.getBoolean(3, false)
        title = array.getString(8)
        subTitle = array.getString(5)
        icon = array.getDrawable(1)
        showIcon = array.getBoolean(4, false)
        iconSize = array.getDimensionPixelSize(2, defaultIconSize)
        array.recycle()
        mBinding = SettingsItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateIcon() {
        // Icon placement depends on the subtitle: it is centred vertically when there is no
        // subtitle and pinned to the top when there is one.
        if (showIcon) {
            val d = mBinding.icon2
            d.setImageDrawable(icon)
            d.visibility = View.VISIBLE
            val params = d.layoutParams as LayoutParams
            if (subTitle.isNullOrEmpty()) {
                params.addRule(CENTER_VERTICAL, -1)
            } else {
                params.addRule(ALIGN_PARENT_TOP, ALIGN_PARENT_TOP)
            }
            d.layoutParams = params
        } else {
            mBinding.icon2.visibility = View.GONE
        }
    }

    private fun updateSubTitle() {
        mBinding.subtitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getChecked(): Boolean {
        // Reads the live widget state; with neither box shown this returns the hidden checkbox's
        // state.
        return if (showSwitchBox) mBinding.toggle.isChecked else mBinding.checkBox.isChecked
    }

    fun getIcon(): Drawable? {
        return icon
    }

    fun getShowCheckBox(): Boolean {
        return showCheckBox
    }

    fun getShowSwitchBox(): Boolean {
        return showSwitchBox
    }

    fun getSubTitle(): String {
        return subTitle.orEmpty()
    }

    fun getTitle(): String {
        return title.orEmpty()
    }

    override fun onClick(v: View?) {
        // Rapid repeated clicks, as judged by FormatHelper, are ignored entirely.
        if (!FormatHelper.isNotDoubleClick())
            return
        // Set before toggling because the isChecked setter runs the checked-change listener
        // synchronously, which then reports the change as user-caused.
        byUser = true
        when {
            showSwitchBox -> mBinding.toggle.isChecked = !mBinding.toggle.isChecked
            showCheckBox -> mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked
        }
        clickListener?.onClick(v)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mBinding.title.text = title
        mBinding.subtitle.text = subTitle
        // The arrow icon1 appears only when showArrow is set and neither the switch nor the
        // checkbox is active.
        mBinding.icon1.visibility = if (showSwitchBox || showCheckBox || !showArrow) View.GONE else View.VISIBLE
        mBinding.toggle.visibility = if (showSwitchBox) View.VISIBLE else View.GONE
        // The initial state is applied before the listeners below are attached, so it does not
        // trigger onCheckedChanged2.
        mBinding.toggle.isChecked = checked
        mBinding.checkBox.isChecked = checked
        mBinding.checkBox.visibility = if (showCheckBox && !showSwitchBox) View.VISIBLE else View.GONE
        updateIcon()
        updateSubTitle()
        setOnClickListener(this)
        mBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
            checkedChangeListener?.onCheckedChanged2(this, isChecked, byUser)
            byUser = false
        }
        mBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkedChangeListener?.onCheckedChanged2(this, isChecked, byUser)
            byUser = false
        }
    }

    /**
     * Programmatic change: byUser is not set, so listeners receive byUser = false. With neither
     * box shown, nothing happens.
     */
    fun setChecked(checked: Boolean) {
        when {
            showSwitchBox -> mBinding.toggle.isChecked = checked
            showCheckBox -> mBinding.checkBox.isChecked = checked
        }
    }

    open fun setCheckedChangeListener(l: CheckedChangeListener) {
        checkedChangeListener = l
    }

    fun setIcon(icon: Drawable?) {
        this.icon = icon
        Glide.with(this).load(icon).into(mBinding.icon2)
    }

    fun setShowCheckBox(show: Boolean) {
        showCheckBox = show
        // Clears the switch flag so only one control is active; turning the checkbox off shows
        // icon1 whatever showArrow was.
        showSwitchBox = false
        if (show) {
            this.mBinding.icon1.visibility = View.GONE
            this.mBinding.toggle.visibility = View.GONE
            this.mBinding.checkBox.visibility = View.VISIBLE
        } else {
            this.mBinding.icon1.visibility = View.VISIBLE
            this.mBinding.toggle.visibility = View.GONE
            this.mBinding.checkBox.visibility = View.GONE
        }
    }

    fun setShowSwitchBox(show: Boolean) {
        showCheckBox = false
        showSwitchBox = show
        if (show) {
            this.mBinding.icon1.visibility = View.GONE
            this.mBinding.checkBox.visibility = View.GONE
            this.mBinding.toggle.visibility = View.VISIBLE
        } else {
            this.mBinding.icon1.visibility = View.VISIBLE
            this.mBinding.checkBox.visibility = View.GONE
            this.mBinding.toggle.visibility = View.GONE
        }
    }

    fun setSubTitle(string: String) {
        subTitle = string
        mBinding.subtitle.text = string
        // Both are re-run because icon alignment and subtitle visibility depend on whether the
        // subtitle is empty.
        updateIcon()
        updateSubTitle()
    }

    fun setTitle(string: String) {
        title = string
        mBinding.title.text = string
    }

    fun setViewOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        clickListener = l
    }

    /**
     * byUser is true when the change came from a click on this row.
     */
    fun interface CheckedChangeListener {
        fun onCheckedChanged2(view: View, checked: Boolean, byUser: Boolean)
    }
}
