/*
 * Shows favorite converters as themed RecyclerView rows and passes user actions to an
 * ItemActionListener. ListAdapter diffs entries by uiName. Each bind sets the label and icon,
 * wires the click handlers, and picks a background and tint from the theme by calculator type. A
 * shared moveMode flag, toggled by setMoveMode, shows the remove icon, mutes normal taps and
 * enables long-press dragging through the optional DragStartListener. Drag moves and swipe
 * dismissals from ItemTouchHelperAdapter go to the listener and are not applied to the list here.
 */
package app.converter.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assets.ResourceHelper
import app.binding.ConstraintItemBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.util.drag.DragStartListener
import app.util.drag.ItemTouchHelperAdapter
import app.theme2.LayoutConfig
import app.theme2.ThemeManager
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.CalculatorType
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.library.theme.models.ThemeMetadata

class FavoriteAdapter(
    private val clickListener: ItemActionListener,
    private val dragStartListener: DragStartListener?
) : ListAdapter<UIDetail, FavoriteAdapter.ItemViewHolder>(
    DIFF_CALLBACK
), ItemTouchHelperAdapter {
    private var moveMode = false
    /**
     * Captured once at construction, so a theme switch after this adapter exists is not reflected
     * in its rows.
     */
    private val themeMetadata: ThemeMetadata = ThemeManager.getCurrentTheme()
    private val resourceHelper: ResourceHelper = ThemeManager.themeResourceProvider

    /**
     * Every row is rebound because icon1 visibility is fixed at bind time, while the click
     * handlers already read the flag when tapped.
     */
    fun setMoveMode(moveMode: Boolean) {
        this.moveMode = moveMode
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val uiItem = getItem(position)
        holder.bind(uiItem, holder.itemView.getContext())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ConstraintItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return ItemViewHolder(binding)
    }

    /**
     * A negative target is rejected with false. Any other move is reported as accepted and left to
     * the listener, so the shown list changes only when a new list is submitted.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (toPosition >= 0) {
            clickListener.onItemMove(fromPosition, toPosition)
            return true
        } else {
            return false
        }
    }

    override fun onItemDismiss(position: Int) {
        clickListener.onItemDismiss(position)
    }

    override fun onDragClear() {
    }

    inner class ItemViewHolder(private val binding: ConstraintItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(current: UIDetail, context: Context) {
            binding.label.setText(current.displayNameId)
            binding.icon2.setImageResource(current.iconId)

            // INVISIBLE rather than GONE keeps the remove icon's space, so the row layout does not
            // shift when move mode toggles.
            if (moveMode) binding.icon1.setVisibility(View.VISIBLE)
            else binding.icon1.setVisibility(View.INVISIBLE)

            binding.icon1.setOnClickListener(View.OnClickListener { v: View ->
                FormatHelper.logFirebaseEvent(
                    subEvent = "AllConverters_" + current.eventClick + "_Remove_Favorite"
                )
                clickListener.onRemoveFavorite(current)
            })
            binding.root.setOnClickListener(View.OnClickListener { v: View? ->
                if (!moveMode) clickListener.onItemClick(
                    current
                )
            })

            if (themeMetadata.isExtendAppTheme()) {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // The margin is one sixteenth of the icon height, then treated as dp. A 64 px icon
                // gives 4, which at density 2.0 becomes 8 px. An icon not yet measured has height
                // 0 and gives no margin.
                var margin = binding.icon2.getHeight() / 16
                margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    margin.toFloat(), context.getResources().getDisplayMetrics()
                ).toInt()
                // Pins the remove icon to the top of its parent and the right edge of
                // constraintLayout, inset by the same margin on both sides.
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp.rightToRight = binding.constraintLayout.getId()
                lp.rightMargin = margin
                lp.topMargin = margin
                binding.icon1.setLayoutParams(lp)
            }

            // A theme with a static background takes the label colour from its formula colour.
            // Failing that, a user photo background with backgrounds enabled uses a fixed settings
            // colour. Otherwise the label keeps its current colour.
            if (!themeMetadata.res_static_background.isNullOrEmpty()) {
                CalculatorViewHelpers.setTextColorSafe(
                    binding.label,
                    ThemeManager.themeResourceProvider
                        .getColor(themeMetadata.res_color_calculator_formula)
                )
            } else if (LayoutConfig.getPhotoPath().isNotEmpty() && LayoutConfig.isBackgroundEnabled()) {
                CalculatorViewHelpers.setTextColorSafe(binding.label, R.color.theme2_settings_14)
            }

            // Each type borrows one theme button style: operation, function, clear or digit. Any
            // other type ends bind here, skipping background, icon tint and the long-press
            // listener.
            val bgDrawable: String?
            val bgColor: String?
            when (current.type) {
                CalculatorType.CONSUME -> {
                    bgDrawable = themeMetadata.res_drawable_bg_button_operation
                    bgColor = themeMetadata.res_color_button_operation
                }

                CalculatorType.CONVERT -> {
                    bgDrawable = themeMetadata.res_drawable_bg_button_function
                    bgColor = themeMetadata.res_color_button_function
                }

                CalculatorType.MONEY -> {
                    bgDrawable = themeMetadata.res_drawable_bg_button_clear
                    bgColor = themeMetadata.res_color_button_clear
                }

                CalculatorType.HEALTH -> {
                    bgDrawable = themeMetadata.res_drawable_bg_button_digit
                    bgColor = themeMetadata.res_color_button_digit
                }

                else -> return
            }
            // "_keep_ratio" and empty drawables fall back to the clear-button background
            if (bgDrawable?.contains("_keep_ratio") != true && !bgDrawable.isNullOrEmpty()) {
                // A name the theme cannot resolve to a drawable leaves the row's existing
                // background in place.
                val drawable = resourceHelper.getDrawable(bgDrawable)
                if (drawable != null) {
                    binding.constraintLayout.setBackground(drawable)
                }
            } else {
                val drawable =
                    resourceHelper.getDrawable(themeMetadata.res_drawable_bg_button_clear)
                if (drawable != null) {
                    binding.constraintLayout.setBackground(drawable)
                }
            }
            // The tint uses the type's button colour even when the background fell back to the
            // clear-button drawable.
            binding.icon2.setColorFilter(resourceHelper.getColor(bgColor))
            if (dragStartListener != null) {
                // Returning false leaves the long press unconsumed. In move mode it first asks the
                // listener to start dragging this holder.
                binding.root.setOnLongClickListener(View.OnLongClickListener obj@{ v: View? ->
                    if (moveMode) {
                        FormatHelper.logFirebaseEvent(subEvent = "AllConverters_" + current.eventClick + "_Start_Move")
                        dragStartListener.onStartDrag(this)
                    }
                    return@obj false
                })
            }
        }
    }

    interface ItemActionListener {
        fun onItemClick(item: UIDetail)
        fun onRemoveFavorite(item: UIDetail)
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onItemDismiss(position: Int)
    }

    companion object {
        /**
         * Rows count as the same item when uiName matches, and they need no rebind when the two
         * entries are equal by ==.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<UIDetail> =
            object : DiffUtil.ItemCallback<UIDetail>() {
                override fun areItemsTheSame(
                    oldItem: UIDetail,
                    newItem: UIDetail
                ): Boolean {
                    return oldItem.uiName == newItem.uiName
                }

                override fun areContentsTheSame(oldItem: UIDetail, newItem: UIDetail): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
