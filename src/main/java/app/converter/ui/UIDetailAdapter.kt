/*
 * Shows a list of UIDetail items in a RecyclerView as three row kinds: section headers, native ad
 * slots and converter entries. getItemViewType maps each item's type to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the item to that
 * holder. Converter rows tint their icon and background from the theme by category. In favorite
 * mode they show an add or remove icon, and clicks on those icons go to the OnItemClickListener.
 */
package app.converter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.StyleConfig
import app.binding.ConstraintIconsBinding
import app.binding.LabelBinding
import app.binding.NativeAdBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.theme2.LayoutConfig
import app.theme2.ThemeManager
import com.google.android.gms.ads.nativead.NativeAd
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.CalculatorType
import com.obralix.calculator.data.models.settings.UIDetail

class UIDetailAdapter(private val onClickListener: OnItemClickListener) :
    ListAdapter<UIDetail, RecyclerView.ViewHolder>(FavoriteAdapter.DIFF_CALLBACK) {

    /**
     * Ad drawn by every AD row. setNativeAd only stores it, so rows already on screen change only
     * when they are next bound.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Theme read once, when the adapter is built. Only the dark-theme check inside bind reads
     * ThemeManager again.
     */
    private val themeMetadata = ThemeManager.getCurrentTheme()
    private val resourceProvider = ThemeManager.themeResourceProvider
    /**
     * When true, converter rows show an add or remove favorite icon, and row taps are ignored.
     */
    private var favoriteMode = false

    /**
     * viewType comes from getItemViewType, so every value other than HEADER or AD yields a
     * converter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CalculatorType.HEADER.value -> {
                val binding = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }

            CalculatorType.AD.value -> {
                val binding = NativeAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdViewHolder(binding)
            }

            else -> {
                val binding = ConstraintIconsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ConverterViewHolder(binding)
            }
        }
    }

    /**
     * Rebinds all rows, because favoriteMode changes icon visibility and click handling in every
     * converter row.
     */
    fun setFavoriteMode(value: Boolean) {
        favoriteMode = value
        notifyDataSetChanged()
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun setNativeAd(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd
    }

    /**
     * Collapses all non-header, non-ad types to CONVERT.value. For example, a MONEY item gets
     * CONVERT.value and so a ConverterViewHolder, which still styles it by its real type during
     * bind.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList[position].type == CalculatorType.HEADER) {
            CalculatorType.HEADER.value
        } else if (currentList[position].type == CalculatorType.AD) {
            CalculatorType.AD.value
        } else {
            CalculatorType.CONVERT.value
        }
    }

    /**
     * The holder class picks the bind path. AD rows ignore the item and draw the adapter's stored
     * ad.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = getItem(position)
        when (holder) {
            is ConverterViewHolder -> holder.bind(current, position)

            is HeaderViewHolder -> holder.bind(current)

            is AdViewHolder -> holder.bindNativeAd(nativeAd)
        }
    }

    inner class ConverterViewHolder(private val binding: ConstraintIconsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets texts, icon, favorite icons, click handlers and theme colors. The handlers are
         * re-created on each bind, so they capture this item and this bind's position.
         */
        fun bind(current: UIDetail, position: Int) {
            binding.label1.setText(current.displayNameId)
            binding.icon3.setImageResource(current.iconId)
            binding.label2.setText(current.groupId)

            // Outside favorite mode both icons are hidden. Inside it exactly one shows: icon2
            // (remove) for an item that is already a favorite, icon1 (add) otherwise.
            if (favoriteMode) {
                if (current.isFavorite) {
                    binding.icon2.visibility = View.VISIBLE
                    binding.icon1.visibility = View.GONE
                } else {
                    binding.icon1.visibility = View.VISIBLE
                    binding.icon2.visibility = View.GONE
                }
            } else {
                binding.icon2.visibility = View.GONE
                binding.icon1.visibility = View.GONE
            }

            // Swaps the icons locally right after the callback, without waiting for a new list to
            // be submitted.
            binding.icon2.setOnClickListener {
                // isNotDoubleClick is checked first, so a repeated tap sends neither the analytics
                // event nor the callback.
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
                FormatHelper.logFirebaseEvent(null, "AllConverters_${current.eventClick}_Remove_Favorite")
                onClickListener.onRemoveFavorite(current, position)
                binding.icon1.visibility = View.VISIBLE
                binding.icon2.visibility = View.GONE
            }

            binding.icon1.setOnClickListener {
                if (!FormatHelper.isNotDoubleClick()) return@setOnClickListener
                FormatHelper.logFirebaseEvent(null, "AllConverters_${current.eventClick}_Add_Favorite")
                // The listener receives the row's current adapter position.
                val currentPosition = bindingAdapterPosition
                // NO_POSITION means the row is no longer tied to adapter data, for example while
                // it is being removed, so the tap is dropped.
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClickListener.onAddFavorite(currentPosition)
                binding.icon2.visibility = View.VISIBLE
                binding.icon1.visibility = View.GONE
            }

            // A row tap opens the item only when the adapter is not in favorite mode.
            binding.root.setOnClickListener {
                if (!favoriteMode) {
                    onClickListener.onItemClick(current)
                }
            }

            // A static theme background takes precedence for the label color. Otherwise an enabled
            // photo background with a non-empty path uses the dynamic-background color. With
            // neither, the label color is left unchanged.
            if (!themeMetadata.res_static_background.isNullOrEmpty()) {
                CalculatorViewHelpers.setTextColorSafe(binding.label1, ThemeManager.themeResourceProvider.getColor(themeMetadata.res_color_calculator_formula))
            } else if (LayoutConfig.getPhotoPath()
                    .isNotEmpty() && LayoutConfig.isBackgroundEnabled()
            ) {
                CalculatorViewHelpers.setTextColorSafe(binding.label1, R.color.color_calculator_formula_dynamic_bg)
            }

            // This dark-theme flag is read from the current theme at bind time, not from
            // themeMetadata.
            val isDarkTheme = ThemeManager.getCurrentTheme().isExtendAppTheme()
            // Each category picks a background drawable name and an icon tint color name from the
            // theme. A name that is empty or contains "_keep_ratio" is replaced by the
            // clear-button drawable, and a drawable that cannot be resolved leaves the background
            // as it is. Types without a branch, such as HEADER, are left unstyled.
            when (current.type) {
                CalculatorType.HEALTH -> {
                    val imageDrawable: String
                    // Both the dark and light paths use the digit-button drawable and differ only
                    // in tint: the operation color in the dark theme, the digit color otherwise.
                    if (isDarkTheme) {
                        imageDrawable = themeMetadata.res_drawable_bg_button_digit
                        val imageColor = themeMetadata.res_color_button_operation
                        if (!imageDrawable.contains("_keep_ratio") && imageDrawable.isNotEmpty()) {
                            resourceProvider.getDrawable(imageDrawable)?.let {
                                binding.constraintLayout.setBackgroundDrawable(it)
                            }
                        } else {
                            resourceProvider.getDrawable(themeMetadata.res_drawable_bg_button_clear)?.let {
                                binding.constraintLayout.setBackgroundDrawable(it)
                            }
                        }
                        binding.icon3.setColorFilter(resourceProvider.getColor(imageColor))
                    } else {
                        imageDrawable = themeMetadata.res_drawable_bg_button_digit
                        val imageColor = themeMetadata.res_color_button_digit
                        if (!imageDrawable.contains("_keep_ratio") && imageDrawable.isNotEmpty()) {
                            resourceProvider.getDrawable(imageDrawable)?.let {
                                binding.constraintLayout.setBackgroundDrawable(it)
                            }
                        } else {
                            resourceProvider.getDrawable(themeMetadata.res_drawable_bg_button_clear)?.let {
                                binding.constraintLayout.setBackgroundDrawable(it)
                            }
                        }
                        binding.icon3.setColorFilter(resourceProvider.getColor(imageColor))
                    }
                }

                CalculatorType.CONSUME -> {
                    val imageDrawable: String
                    val imageColor: String?
                    imageDrawable = themeMetadata.res_drawable_bg_button_operation
                    imageColor = themeMetadata.res_color_button_operation
                    if (!imageDrawable.contains("_keep_ratio") && imageDrawable.isNotEmpty()) {
                        resourceProvider.getDrawable(imageDrawable)?.let {
                            binding.constraintLayout.setBackgroundDrawable(it)
                        }
                    } else {
                        resourceProvider.getDrawable(themeMetadata.res_drawable_bg_button_clear)?.let {
                            binding.constraintLayout.setBackgroundDrawable(it)
                        }
                    }
                    binding.icon3.setColorFilter(resourceProvider.getColor(imageColor))
                }

                CalculatorType.CONVERT -> {
                    val imageDrawable: String
                    val imageColor: String?
                    imageDrawable = themeMetadata.res_drawable_bg_button_function
                    imageColor = themeMetadata.res_color_button_function
                    if (!imageDrawable.contains("_keep_ratio") && imageDrawable.isNotEmpty()) {
                        resourceProvider.getDrawable(imageDrawable)?.let {
                            binding.constraintLayout.setBackgroundDrawable(it)
                        }
                    } else {
                        resourceProvider.getDrawable(themeMetadata.res_drawable_bg_button_clear)?.let {
                            binding.constraintLayout.setBackgroundDrawable(it)
                        }
                    }
                    binding.icon3.setColorFilter(resourceProvider.getColor(imageColor))
                }

                CalculatorType.MONEY -> {
                    val imageDrawable: String
                    val imageColor: String?
                    imageDrawable = themeMetadata.res_drawable_bg_button_clear
                    imageColor = themeMetadata.res_color_button_clear
                    if (!imageDrawable.contains("_keep_ratio") && imageDrawable.isNotEmpty()) {
                        resourceProvider.getDrawable(imageDrawable)?.let {
                            binding.constraintLayout.setBackgroundDrawable(it)
                        }
                    } else {
                        resourceProvider.getDrawable(themeMetadata.res_drawable_bg_button_clear)?.let {
                            binding.constraintLayout.setBackgroundDrawable(it)
                        }
                    }
                    binding.icon3.setColorFilter(resourceProvider.getColor(imageColor))
                }

                else -> {}
            }
        }
    }

    inner class HeaderViewHolder(private val binding: LabelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Header rows only set their text and follow the same label-color precedence as converter
         * rows.
         */
        fun bind(current: UIDetail) {
            binding.textView.setText(current.displayNameId)

            if (!themeMetadata.res_static_background.isNullOrEmpty()) {
                CalculatorViewHelpers.setTextColorSafe(binding.textView, ThemeManager.themeResourceProvider.getColor(themeMetadata.res_color_calculator_formula))
            } else if (LayoutConfig.getPhotoPath()
                    .isNotEmpty() && LayoutConfig.isBackgroundEnabled()
            ) {
                CalculatorViewHelpers.setTextColorSafe(binding.textView, R.color.color_calculator_formula_dynamic_bg)
            }
        }
    }

    inner class AdViewHolder(private val binding: NativeAdBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the ad template's text color using the same background precedence, then shows the
         * ad view with the ad, or hides it when no ad is set.
         */
        fun bindNativeAd(nativeAd: NativeAd?) {
            if (!themeMetadata.res_static_background.isNullOrEmpty()) {
                binding.adView.setStyles(
                    StyleConfig.TemplateStyleBuilder()
                        .setTextColor(
                            ThemeManager.themeResourceProvider.getColor(themeMetadata.res_color_calculator_formula)
                        )
                        .build()
                )
            } else if (LayoutConfig.getPhotoPath()
                    .isNotEmpty() && LayoutConfig.isBackgroundEnabled()
            ) {
                binding.adView.setStyles(
                    StyleConfig.TemplateStyleBuilder()
                        .setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_calculator_formula_dynamic_bg))
                        .build()
                )
            }

            nativeAd?.let {
                CalculatorViewHelpers.showView(binding.adView)
                binding.adView.setNativeAd(it)
            } ?: run {
                CalculatorViewHelpers.hideView(binding.adView)
            }
        }
    }

    /**
     * Positions passed to onRemoveFavorite are those captured when the row was bound; onAddFavorite
     * receives the row's current adapter position.
     */
    interface OnItemClickListener {
        /**
         * Called on a row tap outside favorite mode.
         */
        fun onItemClick(item: UIDetail)
        fun onRemoveFavorite(current: UIDetail, position: Int)
        fun onAddFavorite(position: Int)
    }
}
